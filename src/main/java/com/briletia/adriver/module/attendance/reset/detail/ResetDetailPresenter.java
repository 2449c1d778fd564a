/*
 * Runs the detail screen's two network calls through UserRepository and routes results back to
 * ResetDetailFragment. Each callback that touches the view checks getView() first and ignores the
 * result when it is null. onStart and onComplete wrap each request with the fragment's loading
 * indicator. Load failures are only logged, while cancel failures go to ErrorHandler.
 */
package com.briletia.adriver.module.attendance.reset.detail;

import androidx.annotation.Nullable;

import app.storage.ErrorHandler;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.RestDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * 休息申请详情
 */
public class ResetDetailPresenter extends BasePresenter<ResetDetailFragment>
        implements ResetDetailContract.Presenter {
    public static final String TAG = "ResetDetailPresenter";
    /**
     * Injected along with the view; both requests go through it.
     */
    public UserRepository userRepository;

    @Inject
    public ResetDetailPresenter(@NotNull ResetDetailFragment view,  UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    @Override
    public void loadResetDetail(String applyId) {
        userRepository.queryResetDetail(applyId, getLogTag(), new NetCallback<RestDetailEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable RestDetailEntity response, String message) {
                if (getView() == null) return;
                // A null body or any code other than 200 counts as failure and goes to onError,
                // which here only logs, so the screen keeps the argument copy it already painted.
                if (response == null || code != 200) {
                    onError(tag, code, message);
                    return;
                }
                getView().showDetail(response);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                // hideLoading pairs with the showLoading in onStart.
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                LogExtKt.log(TAG, "queryResetDetail error,code:" + code + ",message:" + message);
            }

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) {
                    getView().showLoading();
                }
            }
        });
    }

    @Override
    public void cancelResetApply(String applyId) {
        userRepository.cancelResetApply(applyId,getLogTag(), new NetCallback<String>() {
            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // A failed cancel is passed to ErrorHandler with its code and message, rather than
                // only logged as a failed load is.
                ErrorHandler.handle(code, message);
            }

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String response, String message) {
                if (getView() == null) return;
                // Only the code decides here; a null body with code 200 still counts as success,
                // and the response string is never read.
                if (code != 200){
                    onError(tag,code,message);
                    return;
                }
                getView().showSubmitSuccess();
            }
        });
    }
}
