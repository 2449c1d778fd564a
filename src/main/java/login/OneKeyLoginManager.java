/*
 * Drives the one-tap phone-number login. A lazily created singleton, filled by
 * DaggerLoginComponent, receives PhoneAuthManager callbacks, sends the token to reqLoginV4, and
 * routes by the returned driver status. Request failures count in failureCount, which only a
 * successful login resets; from the second non-blocked failure on, a confirm dialog offering the
 * regular login page replaces the toast. Closing paths hide loading and post ACTION_CLOSE_LOGIN
 * through EventBus. Fallback paths then call navigateToLoginPage, which picks a Flutter or native
 * login screen from DriverAppStrategy.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.url.UrlConfig;

import analytics.SensorsTracker;

import app.phoneauth.PhoneAuthManager;

import cl.ServiceLocator;

import app.storage.Logger;
import app.storage.ResourceUtils;
import app.storage.SharedPrefsHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.ActivityStackUtils;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.briletia.car.driver.R;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.config.BaseConstants;
import com.briletia.lib.data.agreement.AgreementRepository;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.t3_tracking_report.TrackingReporter;

import eb.a_2;

import app.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import com.briletia.lib.common.dialog.TwoButtonDialog;

public class OneKeyLoginManager implements PhoneAuthManager.LoginCallback {
    public static final String TAG = "OneKeyLoginListener";
    public static final String ACTION_HIDE_LOGIN_LOADING = "HIDE_LOGIN_LOADING";
    public static final String ACTION_CLOSE_LOGIN = "CLOSE_LOGIN";
    @Inject
    public UserRepository userRepository;
    @Inject
    public AgreementRepository agreementRepository;
    @Inject
    public SharedPrefsHelper cache;

    /**
     * Shared across attempts because the manager is a singleton; reset to 0 only in the success
     * branch of oneKeyLogin, and left untouched by a block-code error.
     */
    public int failureCount = 0; // 登录失败计数器
    public static final int MAX_LOGIN_FAILURES = 2; // 最大登录失败尝试次数

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile OneKeyLoginManager instance;

    public OneKeyLoginManager() {
        DaggerLoginComponent
                .builder()
                .appComponent(ServiceLocator.getInstance().getAppComponent())
                .build()
                .inject(this);

    }

    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager();
                }
            }
        }
        return instance;
    }

    // 显示确认弹框
    public final void showOneKeyConfirmDialog(String msg) {
        // With no activity on top there is nothing to host a dialog, so the message is only
        // toasted.
        Activity activity = ActivityStackUtils.INSTANCE.getTopActivity();
        if (activity == null) {
            ToastUtils.show(msg);
            return;
        }

        // The dialog shows fixed resource texts, not msg; msg reaches the user only through the
        // toast fallback.
        new TwoButtonDialog(
                activity,
                ResourceUtils.getString(R.string.login_by_one_dialog_content),
                ResourceUtils.getString(R.string.login_by_one_dialog_left_btn),
                ResourceUtils.getString(R.string.login_by_one_dialog_right_btn))
                .setLeftClickListener(dialog -> {
                    // 点击左侧按钮，关闭弹框
                    dialog.dismiss();
                })
                .setRightClickListener(dialog -> {
                    // 点击右侧按钮，关闭弹框并跳转到登录页面
                    onDialogConfirmed(dialog);
                })
                .show();

    }

    /**
     * 处理确认按钮点击事件
     */
    private void onDialogConfirmed(ExSweetAlertDialog alertDialog) {
        // Closes the one-tap UI before opening the login page, then dismisses the dialog.
        closeLoginUi();
        navigateToLoginPage();
        alertDialog.dismiss();
    }

    //司机登录成功处理
    public void handleLoginResult(LoginInfoEntity loginInfoEntity) {
        SensorsTracker.INSTANCE.loginDriver(loginInfoEntity.uuid);
        SensorsTracker.INSTANCE.trackEvent("B_LoginSuccess");
        // Status 0 opens the recruit redirect page, and status 11 only logs an event; both close
        // the login UI and call a_2.s().r() directly. Any other status does the same through
        // routeToHome, then checks agreements.
        if (loginInfoEntity.driverStatus == 0) {//非运营司机
            LogExtKt.log(TAG, "非运营登录成功");
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url",
                            UrlConfig.getRecruitRedirectUrl()
                    )
                    .navigation();
            closeLoginUi();
            a_2.s().r();
        } else if (loginInfoEntity.driverStatus == 11) {//账号注销状态
            LogExtKt.log(TAG, "账号注销状态");
            EventTracker.logEvent("cancelAccountResultPage");

            closeLoginUi();
            a_2.s().r();
        } else {
            LogExtKt.log(TAG, "普通登录成功");
            routeToHome();
            checkSignedAgreements();
        }
    }

    // 显示账号被禁用的对话框
    public final void showAccountDisabledDialog(String msg) {


        // Same fallback as showOneKeyConfirmDialog: the message is toasted when no activity can
        // host the dialog.
        Activity activity = ActivityStackUtils.INSTANCE.getTopActivity();
        if (activity == null) {
            ToastUtils.show(msg);
            return;
        }

        // Only the right button gets a listener, and it just dismisses the dialog.
        new TwoButtonDialog(
                activity,
                "您的账号已被禁用",
                msg,
                "",
                "知道了")
                .setRightClickListener((dialog) -> {
                    dialog.dismiss();
                })
                .show();

    }

    //一键登录方法
    public void oneKeyLogin(String loginToken) {
        // Clears stored user data and then resets the network client's common headers, so the
        // login request goes out after the previous session's data is gone.
        userRepository.clearAllUserData();
        NetProvider
                .Default
                .getInstance()
                .setCommonHeaders(RequestUtil.getCommonHead());
        String yun_xinLoginLine = a_2
                .s()
                .u(ApplicationKt.getAppContext());
        String yourLoginLine = "";
        // Maps codes "1", "2" and "3" to the line names passed to reqLoginV4; any other value,
        // null included, sends an empty string.
        if (TextUtils.equals(yun_xinLoginLine, "1")) {
            yourLoginLine = "mobile";
        } else if (TextUtils.equals(yun_xinLoginLine, "2")) {
            yourLoginLine = "unicom";
        } else if (TextUtils.equals(yun_xinLoginLine, "3")) {
            yourLoginLine = "telecom";
        } else {
            yourLoginLine = "";
        }


        // getLoginEntityKey() is the same constant passed to queryNeedSignAgreements, so both
        // requests use one key.
        userRepository.reqLoginV4(loginToken, yourLoginLine, getLoginEntityKey(), new NetCallback<LoginInfoEntity>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable LoginInfoEntity loginInfoEntity, String msg) {
                // A 200 with a null body is treated as an error, so it goes through onError and
                // counts as a failure.
                if (code == 200 && loginInfoEntity != null) {
                    // Reset before routing so a later failed attempt starts counting from zero
                    // again.
                    OneKeyLoginManager.this.failureCount = 0;
                    Logger.log(GsonUtils.toJson(loginInfoEntity));
                    handleLoginResult(loginInfoEntity);
                    // Saved only after handleLoginResult has already navigated and closed the
                    // login UI.
                    userRepository.saveAccount(loginInfoEntity.mobile);
                    TrackingReporter.reportSuccess("OAUTH_LOGIN", "一键登录成功", "");
                } else {
                    onError(traceId, code, msg);
                }
            }

            @Override
            public void onError(String traceId, int code, @Nullable String msg) {
                hideLoading();

                // A blocked account shows its dialog only when the server sent a message, and this
                // path never increments failureCount.
                if (code == (BaseConstants.BLOCK_STATUS_CODE)) {
                    // 账号被禁用，显示对话框
                    if (!TextUtils.isEmpty(msg)) {
                        showAccountDisabledDialog(msg);
                    }
                } else {
                    // 处理其他登录错误
                    failureCount++;
                    // Example: the first failure makes failureCount 1, below MAX_LOGIN_FAILURES of
                    // 2, so a toast is shown. The second makes it 2 and shows the confirm dialog,
                    // and later failures keep showing it until a success resets the counter.
                    if (failureCount >= MAX_LOGIN_FAILURES) {
                        showOneKeyConfirmDialog(msg);
                    } else {
                        ToastUtils.show(msg);
                    }
                }
                // Reported for every error, blocked or not, including a 200 without a body that
                // onSuccess sends here.
                String additionalInfo = "一键登录：失败 原因：" + msg;
                TrackingReporter.reportFailure("OAUTH_LOGIN", additionalInfo, "", "Oauth_Login_Failure");
            }
        });

    }


    public void routeToHome() {
        // Clears login info held by the routed ILoginRouterService, then closes the login UI.
        ARouter.getInstance().navigation(ILoginRouterService.class).clearLoginInfo();
        closeLoginUi();
        a_2.s().r();
    }

    // 检查需要签署的协议
    public void checkSignedAgreements() {//处理用户协议弹窗
        userRepository.queryNeedSignAgreements(getLoginEntityKey(), new NetCallback<DiverAgreementEntity>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable DiverAgreementEntity data, String msg) {
                // Opens the agreement page only for a 200 response whose agreements list is
                // non-empty; any other result goes to onError.
                if (code == 200 && data != null &&
                        data.getDetail() != null && data.getDetail().getAgreements() != null &&
                        data.getDetail().getAgreements().size() > 0
                ) {
                    // common_key_launch is set only here; the recruit page opened in
                    // handleLoginResult passes just the URL.
                    ARouter.getInstance().build("/web/common")
                            .withString("common_key_url",
                                    UrlConfig.getHomeRuleUrl())
                            .withString("common_key_title", "用户服务协议")
                            .withBoolean("common_key_launch", true)
                            .navigation();
                } else {
                    onError(traceId, code, msg);
                }
            }

            @Override
            public void onError(String traceId, int code, @Nullable String msg) {

            }
        });
    }


    @Override
    public void onLoginStarted() {
        SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformIconClick", "button_name", "本机号码一键登录按钮点击").flushEvents();
    }

    @Override
    public void onSuccess2(String token) {
        // The token handed over by PhoneAuthManager starts the server login.
        oneKeyLogin(token);
    }

    @Override
    public void onHelpClick() {
        EventTracker.logEvent("loginHadProblem");
    }

    @Override
    public void onDismiss() {
        // The authorization page could not be shown, so this falls back to the regular login page,
        // as onFailure does.
        LogExtKt.log("Login", "唤起授权页失败，降级");
        closeLoginUi();
        navigateToLoginPage();
    }

    @Override
    public void onLoginPageClosed() {
        SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformContentExposure", "content_name", "一键登录授权页拉起").flushEvents();
    }

    @Override
    public void onCancelLogin() {
        // Cancelling only closes the one-tap UI; unlike onFailure, it does not open the login
        // page.
        closeLoginUi();
    }



    @Override
    public void onFailure(String msg) {
        closeLoginUi();
        navigateToLoginPage();
    }

    @Override
    public void onOtherLogin() {

    }

    @Override
    public void onSwitchAccount() {
        SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformIconClick", "button_name", "本机号码修改").flushEvents();
        // Opens the regular login page without closing the one-tap UI first.
        navigateToLoginPage();
    }

    /**
     * Hides the loading first, then posts ACTION_CLOSE_LOGIN through the event bus.
     */
    public void closeLoginUi() {
        hideLoading();
        EventBus.getDefault()
                .post(ACTION_CLOSE_LOGIN);
    }

    public final String getLoginEntityKey() {
        return "OneKeyLoginEntity";
    }


    public final String getString2(@StringRes int resId) {
        return ApplicationKt.getAppContext().getResources().getString(resId);
    }

    public void navigateToLoginPage() {
        // The Flutter path only logs a loginPhonePage event, adding phone from the login_account
        // preference when it is non-empty. The native path starts T3LoginActivity.
        if (DriverAppStrategy.INSTANCE.getConfig().getUseFlutterLogin()) {
            Map<String, Object> params = new HashMap<>();
            String account = SharedPrefsHelper.getInstance().getString("login_account", "");
            if (account != null && !account.isEmpty()) {
                params.put("phone", account);
            }
            EventTracker.logEventWithParams("loginPhonePage", params);
        } else {
            Context context = ApplicationKt.getAppContext();
            Intent intent = new Intent(context, T3LoginActivity.class);
            // NEW_TASK is needed because the application context, not an Activity, starts the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextCompat.startActivity(context, intent, null);
        }

    }

    public void hideLoading() {
        // Dismisses PhoneAuthManager's loading dialog and also posts ACTION_HIDE_LOGIN_LOADING for
        // any subscriber that shows its own loading state.
        PhoneAuthManager.getInstance()
                .dismissLoadingDialog();

        EventBus.getDefault()
                .post(ACTION_HIDE_LOGIN_LOADING);
    }
}
