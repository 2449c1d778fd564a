/*
 * Manages one-key phone-number login through an SDK reached with eb.a_2.s(). preLogin must succeed
 * first, because its success callback is the only place that sets sdkInitialized, and
 * requestLoginToken returns false at once without it. requestLoginToken builds the auth page
 * config, including a custom view whose buttons call back into LoginCallback, then starts a
 * pre-login. On success, PreLoginListener requests the token with that config, and TokenListener
 * forwards the results. The single shared instance also owns the loading dialog, which
 * TokenListener shows and which the fallback cancel path or dismissLoadingDialog closes.
 */
package app.phoneauth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.storage.ResourceUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.ActivityStackUtils;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.R;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.config.AppConfig;

import db.c_2;

import com.briletia.lib.common.dialog.TwoButtonDialog;

import eb.b;

import loading.LoadingDialog;

/**
 * 一键登录管理器
 */
public class PhoneAuthManager {

    public static final String TAG = "PhoneAuthManager";
    /**
     * Volatile so that the double-checked locking in getInstance cannot publish a partly
     * constructed manager to another thread.
     */
    public static volatile PhoneAuthManager instance;
    /**
     * 一键登录SDK是否初始化成功
     */
    public boolean sdkInitialized = false;
    /**
     * Created lazily by showLoadingDialog and reset to null by dismissLoadingDialog, so the next
     * show after a dismiss builds a new dialog.
     */
    public LoadingDialog loadingDialog = null;

    public static PhoneAuthManager getInstance() {
        // The unsynchronized check skips locking once the instance exists. The second check inside
        // the lock stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (PhoneAuthManager.class) {
                if (instance == null) {
                    instance = new PhoneAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断一键登录是否可用
     *
     * @return true-可用 false-不可用
     */
    public boolean isOneKeyLoginEnabled() {
        // Both the pre-login success flag and the strategy config switch must be true; if either
        // is false, one-key login is reported as unavailable.
        if (sdkInitialized && DriverAppStrategy.INSTANCE.getConfig().getEnableOnekeyLogin()) {
            return true;
        }
        return false;
    }

    /**
     * 构建一键登录UI配置
     *
     * @param pactConfig 协议配置
     * @param callback   登录回调（用于注入自定义布局点击事件）
     */
    public b buildAuthConfig(AgreementLinks pactConfig, LoginCallback callback) {
        b.b_2 builder = new b.b_2();
        // 获取自定义布局
        View customView = createCustomView(ApplicationKt.getAppContext(), R.layout.custom_one_key, callback);
        builder.Y(customView);
        builder.a1(-1, true);
        builder.q0(true);

        builder.F0(ContextCompat.getColor(ApplicationKt.getAppContext(), R.color.color_1d2232));
        builder.H0(24, false);
        builder.G0(0);

        builder.D0(190);
        builder.w0(R.drawable.login_btn_bg);
        builder.y0("本机号码一键登录");
        builder.B0(16);
        builder.z0(false);
        builder.C0(-1);
        builder.x0(52);
        builder.A0(-1);
        builder.u0(270);
        builder.s0(28);
        builder.t0(28);
        builder.Y0(false);

        builder.n0("");

        // Each terms array is passed on only when it is non-null and holds at least two entries;
        // shorter or null arrays are skipped here.
        String[] operatorTerms = pactConfig.operatorTerms;
        if (operatorTerms != null && operatorTerms.length >= 2) {//运营商协议
            builder.X0(operatorTerms[0], operatorTerms[1]);
        }
        String[] privacyTerms = pactConfig.privacyTerms;
        if (privacyTerms != null && privacyTerms.length >= 2) {//应用协议
            builder.Z0(privacyTerms[0], privacyTerms[1]);
        }
        String[] serviceTerms = pactConfig.serviceTerms;
        if (serviceTerms != null && serviceTerms.length >= 2) {//服务协议
            builder.e1(serviceTerms[0], serviceTerms[1]);
        }
        // Index 0 of all three arrays is read directly here, so pactConfig must carry three
        // non-empty arrays. For example, first entries A, B and C give the fixed prefix followed
        // by "A、B、C".
        String pact = "我已阅读并同意$$运营商条款$$和" + pactConfig.operatorTerms[0] + "、" + pactConfig.privacyTerms[0] + "、" + pactConfig.serviceTerms[0];
        builder.N0(pact);

        builder.L0(true);
        builder.K0(true);
        builder.M0(ContextCompat.getColor(ApplicationKt.getAppContext(), R.color.color_1d2232), ContextCompat.getColor(ApplicationKt.getAppContext(), R.color.color_text_A5A7AD));
        builder.U0(340);
        builder.O0(30);
        builder.P0(30);
        builder.W0(12);
        builder.r0(false);
        builder.m0(0);
        builder.k0(24);
        builder.l0(24);
        builder.Q0(-1);
        builder.S0(Color.BLACK);
        builder.T0(18);
        builder.R0(R.layout.custom_title_layout);

        //侧滑切换
        builder.Z("activity_right_in", "anim_no");

        builder.a0("anim_no", "activity_right_out");
        builder.i0(false);
        builder.X(0);
        return builder.W();
    }

    /**
     * 创建自定义布局
     */
    public final View createCustomView(final Context context, int layoutId, LoginCallback callback) {
        // The full-size RelativeLayout serves only as the inflate parent, so the layout's root
        // params can be resolved. Because attachToRoot is false, the inflated view is returned
        // without being added to it.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(rllp);

        RelativeLayout customView = (RelativeLayout) LayoutInflater.from(context)
                .inflate(layoutId, relativeLayout, false);
        // Clicks go to static handlers that receive the callback explicitly and check it for null
        // before using it.
        customView.findViewById(R.id.btn_switch).setOnClickListener(v ->onSwitchClick(callback, v));
        customView.findViewById(R.id.rl_image).setOnClickListener(v -> onImageClick(v));
        customView.findViewById(R.id.tv_had_problem).setOnClickListener(v -> onProblemClick(callback, v));

        TextView sloganTv = customView.findViewById(R.id.slogan_tv);
        // The operator code is mapped to a carrier name. Any value other than "1", "2" or "3",
        // including null, leaves the name empty, so the slogan is shown without a carrier.
        String operator = eb.a_2.s().u(ApplicationKt.getAppContext());
        String operatorName = "";
        if (TextUtils.equals(operator, "1")) {
            operatorName = "中国移动";
        } else if (TextUtils.equals(operator, "2")) {
            operatorName = "中国联通";
        } else if (TextUtils.equals(operator, "3")) {
            operatorName = "中国电信";
        }
        sloganTv.setText("认证服务由" + operatorName + "提供");
        return customView;
    }


    /**
     * 获取一键登录Token
     *
     * @param context       Activity
     * @param pactConfig    协议配置
     * @param timeoutMillis 超时时间
     * @param callback      回调
     * @return true-请求已发起 false-SDK未初始化
     */
    public boolean requestLoginToken(Context context,
                                     AgreementLinks pactConfig,
                                     int timeoutMillis,
                                     LoginCallback callback) {
        LogExtKt.log(PhoneAuthManager.TAG,"getOneKeyLoginToken..." + sdkInitialized);
        // Without a successful preLogin nothing is started and the caller gets false, so it can
        // choose another login path.
        if (!sdkInitialized) {
            return false;
        }

        b authConfig = buildAuthConfig(pactConfig, callback);
        Activity activity = ActivityStackUtils.INSTANCE.getTopActivity();
        // A passed Activity is preferred; otherwise the activity currently on top of the stack
        // hosts the SDK page.
        Activity targetActivity = context instanceof Activity ? (Activity) context : activity;

        // The token itself is requested later, inside PreLoginListener.b, once pre-login succeeds.
        // Failures from that point reach the callback through the listeners, not through this
        // return value.
        eb.a_2.s().x(targetActivity,
                new PreLoginListener(this, context, callback, authConfig));

        LogExtKt.log(PhoneAuthManager.TAG,"get login token.");
        // True only means the request was started, not that a token was obtained.
        return true;
    }

    /**
     * 获取登录Token（使用默认超时时间）
     */
    public boolean requestLoginTokenDefault(Context context,
                                            AgreementLinks pactConfig,
                                            LoginCallback callback) {
        return requestLoginToken(context, pactConfig, 5000, callback);
    }

    /**
     * 关闭加载弹窗
     */
    public void dismissLoadingDialog() {
        // A second call finds null and returns, so repeated calls have no further effect.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismissLoading();
        // Cleared so that showLoadingDialog creates a fresh dialog on its next call.
        loadingDialog = null;
    }

    /**
     * 关闭登录授权页
     */
    public void quitLoginPage() {
        LogExtKt.log(PhoneAuthManager.TAG,"quitLoginPage.....");
        eb.a_2.s().r();
    }

    /**
     * 预登录
     */
    public void preLogin(Context context, String reqName) {

        LogExtKt.log(TAG,"preLogin...");
        // Only the success callback a() changes state, by setting sdkInitialized. The failure
        // callback b() only logs, so the flag stays false after a failure, and nothing in this
        // class ever sets it back to false.
        eb.a_2.s().v(context, reqName, new c_2() {
            @Override
            public void a() {
                LogExtKt.log(PhoneAuthManager.TAG,"一键登录SDK初始化成功");

                sdkInitialized = true;
            }

            @Override
            public void b(String msg) {
                LogExtKt.log(PhoneAuthManager.TAG,"一键登录SDK初始化失败");
            }
        }, 5000L);
    }

    //====================================== 内部方法 ======================================

    public final void showLoadingDialog(Context context) {
        // The dialog is reused and built only when none exists. The context is used only on that
        // first build, so a later call with another context still shows the existing dialog.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(context);
        }
        // Returns early so that an already visible dialog is not shown a second time.
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading("");
    }

    public final void showFallbackDialog(LoginCallback callback, String message) {
        Activity activity = ActivityStackUtils.INSTANCE.getTopActivity();
        // With no activity to host the dialog, the failure goes straight to the callback with the
        // same message.
        if (activity == null) {
            callback.onFailure(message);
            return;
        }

        String left = ResourceUtils.getString(R.string.login_by_one_dialog_left_btn);
        String right = ResourceUtils.getString(R.string.login_by_one_dialog_right_btn);
        String content = ResourceUtils.getString(R.string.login_by_one_dialog_content);

        // The left button closes the loading dialog and this dialog without notifying the
        // callback. The right button reports the message through onFailure and closes only this
        // dialog, leaving any loading dialog open.
        new TwoButtonDialog(activity, content, left, right)
                .setLeftClickListener(dialog -> onFallbackCancel(dialog))
                .setRightClickListener(dialog -> onFallbackRetry(callback, message, dialog))
                .show();
    }

    private void onFallbackCancel(ExSweetAlertDialog dialog) {
        dismissLoadingDialog();
        dialog.dismiss();
    }

    public static void onFallbackRetry(LoginCallback callback, String message, ExSweetAlertDialog dialog) {
        callback.onFailure(message);
        dialog.dismiss();

    }

    @SensorsDataInstrumented
    public static void onImageClick(View v) {
        // Fast repeated clicks are dropped, but the tracking call runs before every return, so
        // each click is still recorded.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The debug tool route opens only in debug environment builds; elsewhere the tap is only
        // tracked.
        if (AppConfig.isEnvDebug) {
            ARouter.getInstance().build("/debug/debug_tool").navigation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onProblemClick(LoginCallback callback, View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // With a null callback the click is tracked and otherwise ignored.
        if (callback == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        callback.onHelpClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onSwitchClick(LoginCallback callback, View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // As in onProblemClick, a null callback turns the click into tracking only.
        if (callback == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        callback.onSwitchAccount();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //====================================== 回调接口 ======================================

    public interface LoginCallback {
        /**
         * In the shown code, TokenListener calls onLoginStarted, onSuccess2, onSwitchAccount and
         * onCancelLogin. PreLoginListener and showFallbackDialog call onFailure, and the custom
         * view calls onSwitchAccount and onHelpClick.
         */
        void onLoginStarted();

        void onSuccess2(String token);

        void onOtherLogin();


        void onFailure(String message);

        void onSwitchAccount();

        void onLoginPageClosed();

        void onDismiss();

        void onHelpClick();
        void onCancelLogin();

    }
}
