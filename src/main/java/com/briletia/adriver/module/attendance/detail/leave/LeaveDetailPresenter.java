/*
 * Sends the leave detail and cancel requests through UserRepository and routes each response to
 * the view. A response with code 200 (and, for the detail, non-null data) goes to the matching
 * view method, and any other success response is handed to the same callback's onError. View calls
 * happen only while getView() is non-null.
 */
package com.briletia.adriver.module.attendance.detail.leave;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.LeaveDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LeaveDetailPresenter extends BasePresenter<LeaveDetailContract.View2> implements LeaveDetailContract.Presenter {

    public final UserRepository userRepository;

    @Inject
    public LeaveDetailPresenter(@NotNull LeaveDetailContract.View2 view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    @Override
    public void cancelLeave(String leaveId) {
        // A non-200 success, e.g. code 500, reaches onError only while a view is attached, which
        // then calls onCancelFailed and ErrorHandler.handle(500, errMsg).
        userRepository.cancelForLevel(leaveId, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String requestNo, int code, @Nullable String data, String errMsg) {
                if (getView() != null) {
                    if (code == 200) {
                        getView().onCancelSuccess();
                    }else {
                        onError(requestNo, code, errMsg);
                    }
                }
            }

            @Override
            public void onError(String requestNo, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().onCancelFailed(errMsg);
                }
                // Runs whether or not a view is attached when onError is entered.
                ErrorHandler.handle(code, errMsg);
            }
        });
    }

    @Override
    public void loadLeaveDetail(String leaveId) {
        userRepository.queryLeaveDetail(leaveId, getLogTag(), new NetCallback<LeaveDetailEntity>() {
            @Override
            public void onSuccess(String requestNo, int code, @Nullable LeaveDetailEntity data, String errMsg) {
                if(getView() != null){
                    // A 200 response with null data counts as a failure and goes to onError.
                    if(data != null && code == 200){
                        getView().showLeaveDetail(data);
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
