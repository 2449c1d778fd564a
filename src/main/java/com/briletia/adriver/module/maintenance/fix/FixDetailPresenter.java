/*
 * Runs the screen's requests through UserRepository, one anonymous NetCallback per call. Each
 * callback forwards a result only when the view is still attached and the code is 200, and routes
 * anything else into its own onError. loadDetail also shows and hides the loading indicator. The
 * confirm calls report failures to the view. The payment calls re-enable the pay button and pass
 * the error to ErrorHandler.
 */
package com.briletia.adriver.module.maintenance.fix;

import androidx.annotation.Nullable;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class FixDetailPresenter extends BasePresenter<FixDetailFragment>
        implements FixDetailContract.FixDetailPresenterContract {
    public final UserRepository userRepository;

    @Inject
    public FixDetailPresenter(@NotNull FixDetailFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    @Override
    public void loadDetail(String orderId) {
        // Loading is shown in onStart and hidden both in onError and in onComplete.
        userRepository.getOrderDetail(orderId, getLogTag(), new NetCallback<FixDetailEntity>(){

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null){
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String logTag, int code, @Nullable FixDetailEntity fixDetailEntity, String msg) {
                // A 200 response with a null entity is treated as an error: loading is hidden,
                // nothing is bound and the previous content stays on screen.
                if (getView() != null && fixDetailEntity != null  && code == 200){
                    getView().bindDetail(fixDetailEntity);
                }else{
                    onError(logTag, code, msg);
                }
            }

            @Override
            public void onError(String logTag, int code, @Nullable String msg) {
                if (getView()!=null){
                   getView().hideLoading();
                }
            }

            @Override
            public void onComplete(String logTag) {
                super.onComplete(logTag);
                if (getView()!=null){
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void confirmLeave(String fixId) {
        userRepository.maintenanceConfirmLeave(fixId, getLogTag(), new NetCallback<String>(){
            @Override
            public void onSuccess(String logTag, int code, @Nullable String message, String msg) {
                if (getView() != null && code == 200){
                    // The dialog shows msg, the last parameter, not the typed payload.
                    getView().showLeaveDialog(msg);
                }else{
                    onError(logTag, code, msg);
                }
            }

            @Override
            public void onError(String logTag, int code, @Nullable String msg) {
                if (getView()!=null){
                    getView().onConfirmLeaveFailed(msg);
                }
            }
        });
    }

    @Override
    public void confirmIn(String fixId) {
        // On success the view shows msg in a dialog; on failure the view re-enables the confirm-in
        // button.
        userRepository.maintenanceConfirmIn(fixId, getLogTag(), new NetCallback<String>(){

            @Override
            public void onSuccess(String logTag, int code, @Nullable String message, String msg) {
                if (getView()!=null&& code == 200){
                    getView().showInDialog(msg);
                }else{
                    onError(logTag, code, msg);
                }
            }

            @Override
            public void onError(String logTag, int code, @Nullable String msg) {
                if (getView()!=null){
                    getView().onConfirmInFailed(msg);
                }
            }
        });
    }

    @Override
    public void prepay(String orderNum) {
        userRepository.pay(orderNum, getLogTag(), new NetCallback<String>(){
            @Override
            public void onSuccess(String logTag, int code, @Nullable String message, String msg) {
                if (getView()!=null&&code == 200){
                    // Here the typed payload, not msg, carries the prepay id that the view passes
                    // on to payOrder.
                    getView().onPrepayResult(message);
                }else{
                    onError(logTag, code, msg);
                }
            }

            @Override
            public void onError(String logTag, int code, @Nullable String msg) {
                if (getView()!=null){
                    getView().enablePayButton();
                }
                // Called even when the view is gone, so the error is still handled.
                ErrorHandler.handle(code, msg);
            }
        });
    }

    @Override
    public void payOrder(String type, String orderId, String prePayId) {
        userRepository.payOrder(type, orderId, prePayId, getLogTag(), new NetCallback<String>(){
            @Override
            public void onSuccess(String logTag, int code, @Nullable String message, String data) {
                if (getView() != null && code == 200){
                    // The payload is the order string the view hands to the Alipay or WeChat SDK;
                    // on failure the fourth argument is passed on as the error message.
                    getView().onPayOrderResult(message);
                }else{
                    onError(logTag, code, data);
                }
            }

            @Override
            public void onError(String logTag, int code, @Nullable String message) {
                if (getView()!=null){
                    getView().enablePayButton();
                }
                ErrorHandler.handle(code, message);
            }
        });
    }
}
