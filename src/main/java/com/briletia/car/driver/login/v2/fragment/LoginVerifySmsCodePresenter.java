package com.briletia.car.driver.login.v2.fragment;

import android.text.TextUtils;

import app.analytics.EventTracker;
import app.login.LoginVerifySmsCodeFragment;
import app.url.UrlConfig;
import toast.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.lib.config.BaseConstants;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.melberen.common.utils.OnNextScreen;
import com.melberen.network.NetProvider;

import org.jetbrains.annotations.Nullable;

/**
 * Presenter of the SMS-code screen: sends the code to the number and logs in with it. A good
 * code stores the session (token, refresh token, driver id and status, account) and routes by the
 * driver's status; a blocked account gets the disabled-account dialog; any other refusal clears the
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
                if (getView() == null) {
                    return;
                }
                // Ends as the one-key login does (OneKeyLoginManager.handleLoginResult): a driver
                // not operating goes to the recruit page, a cancelled account only leaves the
                // login, any other goes home and on to the agreements still to sign.
                if (data.driverStatus == 0) {
                    ARouter.getInstance().build("/web/common")
                            .withString("common_key_url", UrlConfig.getRecruitRedirectUrl())
                            .navigation();
                    quitLogin();
                } else if (data.driverStatus == 11) {
                    EventTracker.logEvent("cancelAccountResultPage");
                    quitLogin();
                } else {
                    goHomeAndSignAgreements();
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

    private void quitLogin() {
        ((T3LoginActivity) getView().getActivity()).OneKeyQuit();
    }

    /**
     * Home once the agreements to sign are known (the query ends with this page), then those, over
     * the home once it is created (its navigation ends off the main thread).
     */
    private void goHomeAndSignAgreements() {
        userRepository.queryNeedSignAgreements(getLogTag(), new NetCallback<DiverAgreementEntity>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable DiverAgreementEntity data, String msg) {
                LoginVerifySmsCodeFragment view = getView();
                if (view == null) {
                    return;
                }
                if (data != null && data.getDetail() != null && data.getDetail().getAgreements() != null
                        && data.getDetail().getAgreements().size() > 0) {
                    view.requireActivity().getApplication()
                            .registerActivityLifecycleCallbacks(new OnNextScreen(view::openUserAgreement));
                }
                view.navigateToLoginAndQuit();
            }

            @Override
            public void onError(String traceId, int code, @Nullable String msg) {
                if (getView() != null) {
                    getView().navigateToLoginAndQuit();
                }
            }
        });
    }
}
