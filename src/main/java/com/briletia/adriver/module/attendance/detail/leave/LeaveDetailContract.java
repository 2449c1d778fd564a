/*
 * Defines the two sides of the leave detail screen: the presenter loads one leave record or
 * cancels it by id, and the view shows the record and the cancel outcome.
 */
package com.briletia.adriver.module.attendance.detail.leave;

import contract.MvpView;

import com.briletia.lib.data.entity.LeaveDetailEntity;

public interface LeaveDetailContract {

    interface Presenter{

        /**
         * 请假详情
         * @param leaveId  请假Id
         */
        void loadLeaveDetail(String leaveId);

        /**
         * 销假
         * @param leaveId  请假Id
         */
        void cancelLeave(String leaveId);

    }

    interface View2 extends MvpView<LeaveDetailPresenter> {
        void showLeaveDetail(LeaveDetailEntity entity);

        void onCancelFailed(String errMsg);

        void onCancelSuccess();
    }

}
