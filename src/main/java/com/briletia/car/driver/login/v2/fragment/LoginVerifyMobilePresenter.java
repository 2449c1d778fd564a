package com.briletia.car.driver.login.v2.fragment;

import app.login.LoginVerifyMobileView;
import toast.ToastUtils;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import org.jetbrains.annotations.Nullable;

/**
 * Presenter of the mobile-number screen: decides whether the number may ask for a code, and asks
 * the back end whether it must pass the picture code first.
 */
public class LoginVerifyMobilePresenter extends BasePresenter<LoginVerifyMobileView> {
    public final UserRepository userRepository;

    public LoginVerifyMobilePresenter(LoginVerifyMobileView view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public void checkPhoneVerify(String mobile) {
        userRepository.checkPhoneVerify(mobile, getLogTag(), new NetCallback<Boolean>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable Boolean data, String msg) {
                if (getView() != null) {
                    getView().onPhoneVerifyResult(mobile, Boolean.TRUE.equals(data));
                }
            }

            @Override
            public void onError(String traceId, int code, @Nullable String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
