/*
 * Pairs the leave-cancel detail screen with its presenter: the presenter loads or cancels a leave
 * by uuid and reports back through DetailView.
 */
package com.briletia.adriver.module.attendance.detail.cancel;

import com.briletia.lib.data.entity.LeaveDetailEntity;

public interface CancelLeaveDetailContract {

  /**
   * 销假
   */
  interface  Presenter{

    void cancelLeave(String uuid);

    void loadLeaveDetail(String uuid);
  }

  interface DetailView {
    void showError(String message);

    void showCancelSuccess();

    void showLeaveDetail(LeaveDetailEntity leaveDetailEntity);
  }


}
