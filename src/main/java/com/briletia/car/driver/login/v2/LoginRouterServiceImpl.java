/*
 * Routes the driver app into login and keeps the session token. checkLogin, tryLogin and
 * loginWithCallback send the user to a login screen when no token exists. saveTokens stores or
 * clears the access and refresh tokens, both in memory and in preferences. isLoggedIn relies on
 * getToken, which reads the in-memory token and falls back to preferences, so init must run before
 * any token lookup or save. A caller waiting in checkLogin is kept in pendingCallback and answered
 * once saveTokens gets a non-empty token; an action given to loginWithCallback waits in
 * pendingAction until clearLoginInfo runs it.
 */
package com.briletia.car.driver.login.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import login.OneKeyLoginManager;

import app.phoneauth.AgreementLinks;
import app.phoneauth.PhoneAuthManager;

import app.storage.Logger;
import app.storage.SharedPrefsHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.ActivityStackUtils;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.route.ILoginRouterService;

import app.analytics.EventTracker;
import app.url.UrlConfig;
import app.login.route.Callback;
import app.login.route.LoginRouterUtil;
import app.router.RouterBody;
import app.router.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;


/**
 * 登录页跳转服务
 */

@Route(path = LoginRouterServiceImpl.LOGIN_ROUTE_PATH)
public class LoginRouterServiceImpl implements ILoginRouterService {

    public static final String LOGIN_ROUTE_PATH = "/login/service";

    public static final int DEFAULT_ONE = 1;

    /**
     * Stays null until init runs; getToken, saveTokens and the Flutter branch of startLogin all
     * read it.
     */
    public SharedPrefsHelper preferences = null;

    /**
     * Bound to the main looper, so startLogin runs on the UI thread even when tryLogin is called
     * from another thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Cached access token, set to an empty string on logout; getToken reloads it from preferences
     * whenever it is empty.
     */
    public String token;

    public String refreshToken;

    public Runnable pendingAction;

    /**
     * Holds one waiting caller, and a second checkLogin replaces the first. The context is held
     * weakly so that a closed activity can still be collected.
     */
    public Pair<WeakReference<Context>, Callback<Boolean>> pendingCallback = null;

    /**
     * When a token exists the callback gets true at once. Otherwise the caller is parked and login
     * opens from the application context, so the passed context is used only as the liveness check
     * in runPendingCallback.
     */
    @Override
    public void checkLogin(@Nullable Context context, @Nullable Callback<Boolean> callback) {
        if (isLoggedIn()) {
            if (callback != null) {
                callback.callback(true);
            }
        } else {
            pendingCallback = new Pair<>(new WeakReference<>(context), callback);
            navigateToLogin(ApplicationKt.getAppContext(), false);
        }
    }

    /**
     * True routes to login in a new task, and false blanks both tokens. In both cases a
     * LOGOUT_SUCCESS body is then dispatched on the router event bus.
     */
    @Override
    public void setLoginState(boolean isLoggedIn) {
        if (isLoggedIn) {
            navigateToLogin(ApplicationKt.getAppContext(), true);
        } else {
            saveTokens("", "");
        }

        EventBus.INSTANCE.dispatch(
                ILoginRouterService.class,
                new RouterBody("LOGOUT_SUCCESS", "")
        );
    }

    /**
     * Both saved tokens are cleared first, so even a call that returns false leaves the user
     * logged out. It returns false when a login screen is already on top; otherwise it schedules
     * startLogin and returns true.
     */
    @Override
    public boolean tryLogin(Context context, String mobilePhone, boolean jumpT3Passenger) {
        saveTokens("", "");
        boolean hasPhone = mobilePhone != null && !mobilePhone.isEmpty();

        final Activity currentActivity = ActivityStackUtils.instance.currentActivity();

        // 已处于登录页时不处理
        if (!DriverAppStrategy.INSTANCE.getConfig().getUseFlutterLogin() && currentActivity instanceof T3LoginActivity) {
            // When the native login page is already open, a supplied number goes into its form
            // instead of opening a second page.
            if (hasPhone) {
                ((T3LoginActivity) currentActivity).updateMobilePhone(mobilePhone);
            }
            Logger.warn("PhoneAuthManager", "当前处于登录页，不处理");
            return false;
        } else if (currentActivity instanceof OneKeyLoginActivity
                || currentActivity instanceof GenLoginAuthActivity) {
            Logger.warn("PhoneAuthManager", "当前处于登录页，不处理");
            return false;
        }

        // Posted rather than run inline, so navigation happens after tryLogin has returned its
        // result.
        mainHandler.post(() -> startLogin(hasPhone, jumpT3Passenger, context, mobilePhone));
        return true;
    }

    /**
     * @param hasPhone 是否传入了手机号
     * @param jumpT3Passenger 为 true 时打开一键登录页
     * @param context 上下文
     * @param mobilePhone 手机号
     */
    private void startLogin(boolean hasPhone, boolean jumpT3Passenger, Context context, String mobilePhone) {
        // The phone-number path is taken when a number was given or one-key login is disabled;
        // otherwise the one-key path runs.
        if (hasPhone || !PhoneAuthManager.getInstance().isOneKeyLoginEnabled()) {
            if (DriverAppStrategy.INSTANCE.getConfig().getUseFlutterLogin()) {
                Map<String, Object> map = new HashMap<>();
                if (hasPhone) {
                    map.put("phone", mobilePhone);
                } else {
                    // Without a given number, the saved login account is sent with the
                    // loginPhonePage event. For example, an empty saved account leaves the map
                    // empty.
                    String phone = preferences.getString("login_account", "");
                    if (phone != null && !phone.isEmpty()) {
                        map.put("phone", phone);
                    }
                }
                EventTracker.logEventWithParams("loginPhonePage", map);
            } else {
                Intent intent = new Intent(context, T3LoginActivity.class);
                if (hasPhone) {
                    intent.putExtra("newMobilePhone", mobilePhone);
                }
                // A non-Activity context, such as the application context, needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ContextCompat.startActivity(context, intent, null);
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(1));
        } else {
            // When true, OneKeyLoginActivity runs its own pre-login. Otherwise PhoneAuthManager
            // requests the auth page directly, using three title and URL agreement pairs.
            if (jumpT3Passenger) {
                Intent intent = new Intent(context, OneKeyLoginActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ContextCompat.startActivity(context, intent, null);
            } else {
                AgreementLinks agreementLinks = new AgreementLinks();
                agreementLinks.operatorTerms = new String[]{"隐私政策", UrlConfig.getPrivacyAgreementUrl()};
                agreementLinks.privacyTerms = new String[]{"平台注册服务协议", UrlConfig.getRegisterAgreementUrl()};
                agreementLinks.serviceTerms = new String[]{"行程录音录像信息采集授权协议", UrlConfig.getServiceAgreementUrl()};
                PhoneAuthManager.getInstance().requestLoginTokenDefault(context, agreementLinks, OneKeyLoginManager.getInstance());
            }
        }
    }

    @Override
    public String getToken() {
        // 优先从内存中取token
        if (TextUtils.isEmpty(token)) {
            // A logged-out state keeps the token empty, so each call in that state re-reads
            // preferences.
            token = RetrofitRequestTool.getToken(preferences);
        }
        return token;
    }

    @Override
    public boolean navigateToLogin(Context context, boolean isNewTask) {
        return LoginRouterUtil.login(this, context, isNewTask);
    }

    /**
     * Logs a login success, opens /home/index with fromLogin set to true, then runs the action
     * saved by loginWithCallback and drops it, so that action fires at most once.
     */
    @Override
    public void clearLoginInfo() {
        LogExtKt.log("Login", "登陆成功");
        ARouter.getInstance().build("/home/index").withBoolean("fromLogin", true).navigation();
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void init(Context context) {
        preferences = new SharedPrefsHelper(context);
    }

    @Override
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(this.getToken());
    }

    /**
     * Replaces any earlier action. The action stays stored even when tryLogin returns false.
     */
    @Override
    public boolean loginWithCallback(Context context, String phone, boolean fromSDKActivity, Runnable action) {
        pendingAction = action;
        return this.tryLogin(context, phone, fromSDKActivity);
    }

    /**
     * Only a false call with a waiting caller does anything: it clears the pair first, then
     * answers true if the context is still alive and a callback exists. For example, checkLogin
     * parks an activity, saveTokens later gets a token and calls this with false, and that
     * activity's callback receives true.
     */
    public void runPendingCallback(boolean success) {
        if (success || pendingCallback == null) {
            pendingCallback = null;
            return;
        }

        Context context = pendingCallback.getFirst().get();
        Callback<Boolean> userCallback = pendingCallback.getSecond();
        pendingCallback = null;
        if (context != null && userCallback != null) {
           userCallback.callback(true);
        }
    }

    /**
     * A null or empty access token means logout and blanks both tokens; otherwise both are kept
     * and a waiting checkLogin caller is answered. Either way both values are written to
     * preferences, which needs init to have run.
     */
    public void saveTokens(String accessToken, String refreshToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            // 退出登录
            token = "";
            this.refreshToken = "";
        } else {
            // 登陆成功
            token = accessToken;
            this.refreshToken = refreshToken;
            runPendingCallback(false);
        }
        RetrofitRequestTool.saveToken(preferences, token);
        RetrofitRequestTool.saveRefreshToken(preferences, this.refreshToken);
    }
}
