/*
 * Loads and cancels time-compensation records through UserRepository and passes the results to the
 * injected fragment. Each callback checks getView() first, and a response that is not code 200 or
 * has no record is routed into that callback's onError.
 */
package com.briletia.adriver.module.attendance.detail.compensation;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.TimeCompensationDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class
CompensationPresenter extends
    BasePresenter<CompensationFragment> implements CompensationContract.Presenter {

  public final UserRepository repository;


  @Inject
  public CompensationPresenter(@NotNull CompensationFragment view,
      UserRepository repository) {
    super(view);
    this.repository = repository;
  }


  @Override
  public void cancelCompensation(String uuid) {
    // A cancel succeeds on code 200 alone, whatever the data. Errors go to the view's showError,
    // which re-enables the cancel button, and not to ErrorHandler.
    repository.cancelForTimeCompensation(uuid, getLogTag(), new NetCallback<String>() {
      @Override
      public void onSuccess(String s, int code, @Nullable String s1, String message) {
        if (getView() != null) {
          if (code == 200) {
            getView().showCancelSuccess();
          } else {
            onError(s, code, message);
          }
        }

      }

      @Override
      public void onError(String s, int code, @Nullable String message) {
        if (getView() != null) {
          getView().showError(message);
        }
      }

    });
  }

  @Override
  public void loadCompensationDetail(String uuid) {
    // Only a non-null record with code 200 reaches showDetail; otherwise, while a view is
    // attached, onError passes the code to ErrorHandler.
    repository.queryTimeCompensationDetail(uuid, getLogTag(), new NetCallback<TimeCompensationDetailEntity>() {
      @Override
      public void onSuccess(
          String s, int code, @Nullable TimeCompensationDetailEntity details, String message) {
        if (getView() != null) {
          if (details != null && code == 200) {
            getView().showDetail(details);
          } else {
            onError(s, code, message);
          }
        }

      }

      @Override
      public void onError(String s, int code, @Nullable String message) {
        // The view does not show load failures; only ErrorHandler handles them.
        ErrorHandler.handle(code, message);
      }
    });
  }


}
