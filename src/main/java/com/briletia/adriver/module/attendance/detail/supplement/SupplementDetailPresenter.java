/*
 * Sends the make-up work detail and withdrawal requests through UserRepository and forwards each
 * result to the view. A code 200 response (with non-null data for the detail) reaches the matching
 * view method. Any other success response is handed to the same callback's onError, but only while
 * getView() is non-null.
 */
package com.briletia.adriver.module.attendance.detail.supplement;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.SupplementLeaveDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SupplementDetailPresenter extends BasePresenter<SupplementDetailContract.View2> implements SupplementDetailContract.Presenter {

    public final UserRepository userRepository;

    @Inject
    public SupplementDetailPresenter(@NotNull SupplementDetailContract.View2 view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    @Override
    public void cancelSupplement(String leaveId) {
        // On failure only the view is told, through onCancelFailed with the server message;
        // ErrorHandler is not called, unlike the leave presenter.
        userRepository.cancelForSupplementLevel(leaveId, getLogTag(),  new NetCallback<String>() {
            @Override
            public void onSuccess(String requestNo, int code, @Nullable String data, String errMsg) {
                if(getView() != null){
                    if(code == 200){
                        getView().onCancelSuccess();
                    }else {
                        onError(requestNo, code, errMsg);
                    }
                }
            }

            @Override
            public void onError(String requestNo, int code, @Nullable String errMsg) {
                if(getView() != null){
                    getView().onCancelFailed(errMsg);
                }
            }
        });
    }

    @Override
    public void loadSupplementDetail(String leaveId) {
        userRepository.querySupplementLeaveDetail(leaveId, getLogTag(), new NetCallback<SupplementLeaveDetailEntity>() {
            @Override
            public void onSuccess(String requestNo, int code, @Nullable SupplementLeaveDetailEntity data, String errMsg) {
                if(getView() != null){
                    // A 200 response with null data counts as a failure and goes to onError.
                    if(data != null && code == 200){
                        getView().showSupplementDetail(data);
                    }else {
                        onError(requestNo, code, errMsg);
                    }
                }
            }

            @Override
            public void onError(String requestNo, int code, @Nullable String errMsg) {
                // Load failures reach only ErrorHandler; the view gets no callback.
                ErrorHandler.handle(code, errMsg);
            }
        });
    }
}
