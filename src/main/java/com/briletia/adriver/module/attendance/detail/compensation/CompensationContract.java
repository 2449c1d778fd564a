/*
 * Pairs the compensation detail screen with its presenter: the presenter loads or cancels a record
 * by uuid and reports results, errors and messages through DetailView.
 */
package com.briletia.adriver.module.attendance.detail.compensation;

import com.briletia.lib.data.entity.TimeCompensationDetailEntity;

public interface CompensationContract {

  interface Presenter {

    void cancelCompensation(String uuid);

    void loadCompensationDetail(String uuid);
  }

  interface DetailView {
    void showCancelSuccess();

    void showDetail(TimeCompensationDetailEntity details);

    void showError(String message);

    void showMessage(String message);
  }
}
