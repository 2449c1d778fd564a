/*
 * Declares the login routing service exposed as an ARouter IProvider. Callers can query and set
 * the login state, read the token and clear login info. They can also open the login screen,
 * optionally with a target path, flags or a Runnable. LOGIN_SUCCESS and LOGOUT_SUCCESS are shared
 * string constants.
 */
package com.briletia.lib.route;

import android.content.Context;

import app.login.route.Callback;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.Nullable;

public interface ILoginRouterService extends IProvider {

    String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";

    boolean isLoggedIn();

    // 设置登录状态，登录成功/失败刷新登录状态
    void setLoginState(boolean isLogin);

    /*
    跳转到登录界面
    */
    boolean navigateToLogin(Context context, boolean needLoginFromMainPage);

    /*
    检查是否已经登录，结果通过回调返回
    */
    void checkLogin(@Nullable Context context, @Nullable Callback<Boolean> loginCallback);


    String getToken();

    void clearLoginInfo();

    /**
     * 登录成功后跳转到A页面
     */
    boolean tryLogin(Context context, String path, boolean finishCurrent);

    boolean loginWithCallback(Context context, String path, boolean goHomePage, Runnable runnable);
}
