/*
 * Pairs the list view with its presenter: pages load by index and size, and a tapped row's detail
 * comes back through showDetail.
 */
package com.briletia.adriver.module.attendance.reset.list;

import com.briletia.lib.data.entity.RestDetailEntity;

/**
 * 休息申请列表
 */
public interface ResetApplyListContract {
    interface View2 {
        void showDetail(RestDetailEntity info);
    }

    interface Presenter {
        void loadResets(int pageIndex, int pageSize, boolean isLoadMore);

        void loadResetDetail(String applyId);
    }
}
