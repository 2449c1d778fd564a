package com.briletia.car.driver.login.v2.fragment;

import app.login.LoginVerifyMobileView;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.user.UserRepository;

/**
 * Presenter of the mobile-number screen: decides whether the number may ask for a code.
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
}
