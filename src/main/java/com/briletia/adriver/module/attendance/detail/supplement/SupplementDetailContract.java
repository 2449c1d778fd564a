/*
 * Defines the make-up work detail screen: the presenter loads or withdraws one record by id, and
 * the view shows the record, an empty state, or the withdrawal outcome.
 */
package com.briletia.adriver.module.attendance.detail.supplement;

import contract.MvpView;

import com.briletia.lib.data.entity.SupplementLeaveDetailEntity;

public interface SupplementDetailContract {

    interface Presenter{

        /**
         * 补班详情
         * @param leaveId  请假Id
         */
        void loadSupplementDetail(String leaveId);

        /**
         * 撤销
         * @param leaveId  请假Id
         */
        void cancelSupplement(String leaveId);

    }

    interface View2 extends MvpView<SupplementDetailPresenter> {
        void showSupplementDetail(SupplementLeaveDetailEntity entity);

        void onEmpty();

        void onCancelSuccess();

        void onCancelFailed(String errorMsg);
    }

}
