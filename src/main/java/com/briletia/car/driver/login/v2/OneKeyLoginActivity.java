/*
 * Hosts one-key phone-number login. On create and on each new intent, it reads the app config and
 * either pre-logs-in with OneKeyAuthSdk and opens the auth page, or falls back to SMS login. Auth
 * page callbacks drive three dialogs: a spinner while the page opens, a non-cancellable dialog
 * while login runs, and a choice dialog when the token request fails. A received token goes to
 * OneKeyLoginManager. String events on the default EventBus hide the loading dialogs or close the
 * page, which is why the activity registers in onCreate and unregisters in onDestroy.
 */
package com.briletia.car.driver.login.v2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.phoneauth.AgreementLinks;
import app.phoneauth.PhoneAuthManager;

import app.storage.ActivityChecks;
import app.storage.ResourceUtils;
import app.storage.SharedPrefsHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.melberen.common.utils.ActivityStackUtils;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.R;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;

import analytics.SensorsTracker;
import app.analytics.EventTracker;
import app.url.UrlConfig;
import login.OneKeyLoginManager;

import callback.AuthPageCallback;
import callback.PreLoginCallback;

import eb.b;
import onekey.OneKeyAuthSdk;

import loading.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import com.briletia.lib.common.dialog.TwoButtonDialog;

@Route(path = "/user/login")
public class OneKeyLoginActivity extends Activity {

    public static final String TAG = "OneKeyLoginActivity";

    /**
     * Spinner shown while the auth page opens. It is created once and reused with a new message
     * each time.
     */
    public ProgressDialog loadingDialog;
    /**
     * Set back to null on dismiss, so the next showAuthDialog builds a fresh dialog with the
     * context it is given.
     */
    public LoadingDialog authDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        checkOneKeyLogin();
        // Without this registration, onEvent would never receive HIDE_LOGIN_LOADING or
        // CLOSE_LOGIN.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The spinner is dismissed before the activity is torn down, so it does not outlive its
        // window.
        hideLoadingDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Other strings are ignored. HIDE_LOGIN_LOADING closes both the local auth dialog and
     * PhoneAuthManager's loading dialog, and CLOSE_LOGIN finishes this activity and also quits the
     * SDK auth page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message){
        if (TextUtils.equals(message, "HIDE_LOGIN_LOADING")) {
            dismissAuthDialog();
            PhoneAuthManager.getInstance().dismissLoadingDialog();
        } else if (TextUtils.equals(message, "CLOSE_LOGIN")) {
            finish();
            LogExtKt.log(TAG, "quitLoginPage.....");
            quitAuthPage();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // The new intent is kept, and the login choice is made again, so a reused instance
        // restarts the flow.
        setIntent(intent);
        checkOneKeyLogin();
    }

    /**
     * 按配置选择一键登录或短信登录
     */
    public final void checkOneKeyLogin(){
        if (!DriverAppStrategy.INSTANCE.getConfig().getEnableOnekeyLogin()) {
            openPhoneLogin();
            return;
        }
        oneKeyLogin();
    }

    public void oneKeyLogin() {
        // A pre-login failure drops straight to SMS login. On success, the three agreement title
        // and URL pairs are built into a config and the auth page is opened with the callbacks
        // below.
        OneKeyAuthSdk.getInstance().preLogin(this, new PreLoginCallback() {
            @Override
            public void onFailure(String error) {
                LogExtKt.log(TAG, "预登录失败：" + error);
                openPhoneLogin();
            }

            @Override
            public void onSuccess() {
                LogExtKt.log(TAG, "预登录成功");

                AgreementLinks agreementLinks = new AgreementLinks();
                agreementLinks.operatorTerms = new String[]{"隐私政策", UrlConfig.getPrivacyAgreementUrl()};
                agreementLinks.privacyTerms = new String[]{"平台注册服务协议", UrlConfig.getRegisterAgreementUrl()};
                agreementLinks.serviceTerms = new String[]{"行程录音录像信息采集授权协议", UrlConfig.getServiceAgreementUrl()};
                b authConfig = PhoneAuthManager.getInstance().buildAuthConfig(agreementLinks,
                        OneKeyLoginManager.getInstance());

                OneKeyAuthSdk.getInstance().openAuthPage(
                        OneKeyLoginActivity.this,
                        new AuthPageCallback() {
                            @Override
                            public void onOpen(Context context, JSONObject ext) {

                            }

                            @Override
                            public void onClose() {
                                // Closing the auth page also finishes this host activity.
                                finish();
                            }

                            @Override
                            public void onLoginStart(Context context, JSONObject ext) {
                                // 展示等待弹窗
                                showAuthDialog(context);
                            }

                            @Override
                            public void onLoginEnd(Context context, JSONObject ext) {

                            }

                            @Override
                            public void onCancel() {

                            }

                            // Only the spinner is hidden here. The auth dialog opened in
                            // onLoginStart stays up until a HIDE_LOGIN_LOADING event arrives.
                            @Override
                            public void onTokenSuccess(String accessToken, String expireAt) {
                                // 关闭等待弹窗
                                hideLoadingDialog();
                                LogExtKt.log(TAG, "获取token成功");
                                //一键登录按钮点击
                                SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformIconClick", "button_name",
                                        "本机号码一键登录按钮点击").flushEvents();
                                OneKeyLoginManager.getInstance().oneKeyLogin(accessToken);
                            }

                            // On failure, the user is asked in a dialog whether to switch to SMS
                            // login.
                            @Override
                            public void onTokenFailed(String error) {
                                // 关闭等待弹窗
                                hideLoadingDialog();
                                LogExtKt.log(TAG, "获取token失败：" + error);
                                showLoginChoiceDialog(error);
                            }
                        },
                        authConfig
                );
                // The spinner appears once the auth page has been requested, and either token
                // callback hides it.
                showLoadingDialog("正在唤起一键登录授权页");
                LogExtKt.log(TAG, "唤起授权页成功");
                //一键登录授权页拉起
                SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformContentExposure", "content_name",
                        "一键登录授权页拉起").flushEvents();
            }
        });
    }

    /**
     * 拉起短信登录
     * */
    public final void openPhoneLogin() {
        // With Flutter login enabled, it logs the loginPhonePage event carrying the saved account
        // if there is one; otherwise it starts T3LoginActivity. Either way, this activity finishes
        // and the SDK auth page quits, so no one-key screen is left behind.
        if (DriverAppStrategy.INSTANCE.getConfig().getUseFlutterLogin()) {
            Map<String, Object> map = new HashMap<>();
            String phone = SharedPrefsHelper.getInstance().getString("login_account", "");
            if (phone != null && !phone.isEmpty()) {
                map.put("phone", phone);
            }
            EventTracker.logEventWithParams("loginPhonePage", map);
        } else {
            ContextCompat.startActivity(this, new Intent(this, T3LoginActivity.class), null);
        }
        finish();
        quitAuthPage();
    }

    /**
     * 关闭授权页
     * */
    public final void quitAuthPage() {
        OneKeyAuthSdk.getInstance().quit();
    }

    /**
     * loading
     * */
    public void showLoadingDialog(String message) {
        // Skipped when ActivityChecks reports this activity unavailable, so that no dialog is
        // attached to it.
        if (!ActivityChecks.isAvailable(this)) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        loadingDialog.setMessage(message);
        // Set on every show, so the user can always cancel the spinner.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 一键登录loading
     * */
    public final void showAuthDialog(Context context) {
        if (authDialog == null) {
            authDialog = new LoadingDialog(context);
        }

        // Repeated onLoginStart calls reuse the showing dialog instead of stacking another one.
        if (authDialog.isShowing()) {
            return;
        }

        authDialog.setCancelable(false);
        authDialog.showLoading("");
    }

    public final void dismissAuthDialog() {
        if (authDialog == null) {
            return;
        }
        authDialog.dismissLoading();
        authDialog = null;
    }

    /**
     * 登录失败提示
     * */
    public final void showLoginChoiceDialog(String error) {

        // The error is tracked before the activity check, so a failure is counted even when it
        // leads straight to SMS login.
        SensorsTracker.INSTANCE.putEventParam("B_109901300000102",
                        "ext0", error)
                .flushEvents();

        Activity activity = ActivityStackUtils.instance.currentActivity();
        // With no activity on top to host the dialog, it falls back to SMS login directly.
        if (activity == null) {
            openPhoneLogin();
            return;
        }

        new TwoButtonDialog(activity,
                ResourceUtils.getString(R.string.login_by_one_dialog_content),
                ResourceUtils.getString(R.string.login_by_one_dialog_left_btn),
                ResourceUtils.getString(R.string.login_by_one_dialog_right_btn)
        ).setLeftClickListener(this::onLeftButtonClick)
                .setRightClickListener(this::onRightButtonClick)
                .show();
    }

    /**
     * 用户取消
     * */
    private void onLeftButtonClick(ExSweetAlertDialog ndialog) {
        // Cancelling closes only the dialogs; this activity and the auth page stay open.
        dismissAuthDialog();
        ndialog.dismiss();
    }

    /**
     * 用户去登录
     * */
    private void onRightButtonClick(ExSweetAlertDialog ndialog) {
        openPhoneLogin();
        ndialog.dismiss();
    }

}
