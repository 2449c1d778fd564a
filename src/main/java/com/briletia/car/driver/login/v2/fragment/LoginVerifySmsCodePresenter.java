package com.briletia.car.driver.login.v2.fragment;

import android.text.TextUtils;

import app.login.LoginVerifySmsCodeFragment;
import toast.ToastUtils;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.config.BaseConstants;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.melberen.network.NetProvider;

import org.jetbrains.annotations.Nullable;

/**
 * Presenter of the SMS-code screen: sends the code to the number and logs in with it. A good
 * code stores the session (token, refresh token, driver id and status, account) and hands on to
 * the home; a blocked account gets the disabled-account dialog; any other refusal clears the
 * input.
 */
public class LoginVerifySmsCodePresenter extends BasePresenter<LoginVerifySmsCodeFragment> {
    public final UserRepository userRepository;

    public LoginVerifySmsCodePresenter(LoginVerifySmsCodeFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void sendSmsCode(String mobile) {
        userRepository.sendSmsCode(mobile, getLogTag(), new NetCallback<Object>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable Object data, String msg) {
                if (getView() != null) {
                    getView().startCountDown(msg);
                }
            }

            @Override
            public void onError(String traceId, int code, @Nullable String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void verifySmsCode(String mobile, String smsCode) {
        userRepository.loginByCode(mobile, smsCode, getLogTag(), new NetCallback<LoginInfoEntity>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable LoginInfoEntity data, String msg) {
                if (data == null) {
                    onError(traceId, code, msg);
                    return;
                }
                userRepository.saveToken(data.accessToken);
                userRepository.saveRefreshToken(data.refreshToken);
                userRepository.saveDriverUuid(data.uuid);
                userRepository.saveDriverStatus(data.driverStatus);
                userRepository.saveAccount(TextUtils.isEmpty(data.mobile) ? mobile : data.mobile);
                NetProvider.Default.getInstance().updateCommonHead(com.briletia.lib.network.RequestUtil.getCommonHead());
                if (getView() != null) {
                    getView().navigateToLoginAndQuit();
                }
            }

            @Override
            public void onError(String traceId, int code, @Nullable String msg) {
                if (getView() == null) {
                    return;
                }
                if (code == BaseConstants.BLOCK_STATUS_CODE) {
                    getView().showAccountDisabledDialog(msg);
                } else {
                    ToastUtils.show(msg);
                }
                getView().clearInput();
            }
        });
    }
}
