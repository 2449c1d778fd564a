/*
 * Pairs the detail view with its presenter: loading an application by id ends in showDetail, and
 * cancelling it ends in showSubmitSuccess.
 */
package com.briletia.adriver.module.attendance.reset.detail;

import com.briletia.lib.data.entity.RestDetailEntity;

/**
 * 休息申请详情
 */
public interface ResetDetailContract {
    interface View2 {
        void showDetail(RestDetailEntity info);

        void showSubmitSuccess();
    }

    interface Presenter {
        void loadResetDetail(String applyId);

        void cancelResetApply(String applyId);
    }
}
