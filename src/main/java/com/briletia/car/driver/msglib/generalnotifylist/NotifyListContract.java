/*
 * Declares the calls between the notice list presenter and its view: marking read, batch deletion,
 * and the view's callbacks for their outcomes.
 */
package com.briletia.car.driver.msglib.generalnotifylist;

import java.util.List;

public interface NotifyListContract {
    interface Presenter {
        void markAsRead(String uuid, int noticeType);

        /**
         * 批量删除通知
         */
        void deleteNotices(List<String> uuidList);
    }

    interface View2 {
        void updateUnreadNum();

        void onDeleteSuccess(List<String> uuidList);

        void onDeleteFailed(List<String> uuidList);
    }
}
