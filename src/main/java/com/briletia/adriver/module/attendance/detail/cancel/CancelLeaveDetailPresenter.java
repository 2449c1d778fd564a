/*
 * Fetches and cancels leave records through UserRepository and passes the results to the fragment
 * it receives by injection. Each callback checks getView() first, so nothing reaches a view that
 * has gone. A response that is not code 200, or that carries no data, is routed into the same
 * callback's onError.
 */
package com.briletia.adriver.module.attendance.detail.cancel;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.LeaveDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CancelLeaveDetailPresenter extends
    BasePresenter<CancelLeaveDetailFragment> implements CancelLeaveDetailContract.Presenter {


  public final UserRepository repository;


  @Inject
  public CancelLeaveDetailPresenter(@NotNull CancelLeaveDetailFragment view,
      UserRepository repository) {
    super(view);
    this.repository = repository;
  }

  @Override
  public void cancelLeave(String uuid) {
    // Success needs both code 200 and non-null data; anything else goes to onError, which tells
    // the view and then ErrorHandler. The first callback argument here shadows the method's uuid.
    repository.cancelForLevel(uuid, getLogTag(), new NetCallback<String>() {
      @Override
      public void onSuccess(String uuid, int code, @Nullable String data, String message) {
        if (getView() != null) {
          if (data != null && code == 200) {
            getView().showCancelSuccess();
          } else {
            onError(uuid, code, message);
          }
        }
      }

      @Override
      public void onError(String uuid, int code, @Nullable String message) {
        if (getView() != null) {
          getView().showError(message);
        }

        // Runs whether or not a view is attached.
        ErrorHandler.handle(code, message);
      }

    });
  }

  @Override
  public void loadLeaveDetail(String uuid) {
    // Only a non-null entity with code 200 reaches showLeaveDetail. If the view is gone, a bad
    // response is dropped before it reaches ErrorHandler.
    repository.queryLeaveDetail(uuid, getLogTag(), new NetCallback<LeaveDetailEntity>() {
      @Override
      public void onSuccess(String s, int code, @Nullable LeaveDetailEntity leaveDetailEntity,
          String message) {

        if (getView() != null) {
          if (leaveDetailEntity != null && code == 200) {
            getView().showLeaveDetail(leaveDetailEntity);
          } else {
            onError(s, code, message);
          }
        }

      }

      @Override
      public void onError(String s, int code, @Nullable String message) {
        // Load failures go only to ErrorHandler; the view's showError is not called.
        ErrorHandler.handle(code, message);
      }

    });
  }


}
