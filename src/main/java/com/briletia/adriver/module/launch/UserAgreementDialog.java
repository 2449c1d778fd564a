/*
 * Shows a full-screen consent dialog. The agree button stores consent, starts the start-up tasks
 * held for privacy and dismisses it; the disagree button only calls the registered
 * DisagreeListener and leaves the dialog open. Back presses and outside touches cannot close it.
 * Three links open agreement pages in WebCommonActivity, and each click handler ignores fast
 * repeated clicks.
 */
package com.briletia.adriver.module.launch;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.url.UrlConfig;

import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.web.common.WebCommonActivity;
import com.briletia.adriver.startup.StartUpManager;
import com.briletia.lib.base.BaseDialog;

public class UserAgreementDialog extends BaseDialog {
    /**
     * Null until set; with none set, disagree clicks do nothing.
     */
    public DisagreeListener disagreeListener;

    public UserAgreementDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_user_agreement);
        setupWindow();
        // Neither back nor a touch outside closes the dialog, so it is closed only through
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.un_agree).setOnClickListener(this::onDisagreeClick);
        findViewById(R.id.agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.user_privacy).setOnClickListener(this::onPrivacyClick);
        findViewById(R.id.user_service_agreement).setOnClickListener(this::onServiceAgreementClick);
        findViewById(R.id.user_audio_info_agreement).setOnClickListener(this::onAudioAgreementClick);
    }

    private void onDisagreeClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            // 防止快速点击
            return;
        }
        if (disagreeListener != null) disagreeListener.onDisagree(this);
    }

    private void onAgreeClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            // 防止快速点击
            return;
        }
        // Consent is stored before dismiss, so the dismiss listener, which checks the stored
        // acceptance, sees it as accepted.
        AppExtKt.acceptAgreement();
        StartUpManager.instance.startPrivacyTasks();
        dismiss();
    }

    private void onPrivacyClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            // 防止快速点击
            return;
        }
        // Each link opens its page with a title and the value 2, and the dialog stays open
        // underneath.
        WebCommonActivity.start(getContext(), UrlConfig.getPrivacyAgreementUrl(),
                "隐私协议", 2);
    }

    private void onServiceAgreementClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            // 防止快速点击
            return;
        }
        WebCommonActivity.start(getContext(), UrlConfig.getRegisterAgreementUrl(),
                "用户服务协议", 2);
    }

    private void onAudioAgreementClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            // 防止快速点击
            return;
        }
        WebCommonActivity.start(getContext(), UrlConfig.getServiceAgreementUrl(),
                "行程录音录像信息采集授权协议", 2);
    }

    /**
     * Called from the constructor after setContentView: transparent background, full-window size,
     * translucent status and navigation bars, and layout inset within the window decor.
     */
    public final void setupWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
    }

    /**
     * Registered as the dialog's OnDismissListener, so it fires on every dismissal, not only after
     * agree.
     */
    public UserAgreementDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        this.setOnDismissListener(listener);
        return this;
    }

    public UserAgreementDialog setDisagreeListener(DisagreeListener listener) {
        this.disagreeListener = listener;
        return this;
    }

    /**
     * Receives the dialog itself, so the listener can dismiss it or show another dialog over it.
     */
    public interface DisagreeListener {
        void onDisagree(DialogInterface dialog);
    }
}
