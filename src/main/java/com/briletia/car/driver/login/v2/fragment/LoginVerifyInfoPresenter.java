package com.briletia.car.driver.login.v2.fragment;

import app.login.LoginVerifyInfoFragment;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import org.jetbrains.annotations.Nullable;

/**
 * Presenter of the known-account screen: the stored driver, and whether that account logs in
 * with a password or with an SMS code (the back end decides; when it can't be asked, SMS).
 */
public class LoginVerifyInfoPresenter extends BasePresenter<LoginVerifyInfoFragment> {
    public final UserRepository userRepository;

    public LoginVerifyInfoPresenter(LoginVerifyInfoFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public DriverEntity getDriverEntity() {
        return userRepository.getDriverEntity();
    }

    public void checkLoginMode(String mobile) {
        userRepository.checkLoginMode(mobile, getLogTag(), new NetCallback<Boolean>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable Boolean hasPassword, String msg) {
                if (getView() != null) {
                    getView().onCheckResult(Boolean.TRUE.equals(hasPassword));
                }
            }

            @Override
            public void onError(String traceId, int code, @Nullable String msg) {
                if (getView() != null) {
                    getView().onCheckResult(false);
                }
            }
        });
    }
}
