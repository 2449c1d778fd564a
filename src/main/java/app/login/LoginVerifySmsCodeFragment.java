/*
 * Runs the SMS-code step of login. On view creation it binds the views, logs an exposure event,
 * stores an empty token, reads the mobile argument and asks the presenter to send a code.
 * startCountDown shows the send tip and starts a 60-second timer that relabels the resend control
 * every second; the control becomes clickable only at zero, and tapping it clears the input and
 * goes back. When every digit is entered, the keyboard hides and the presenter verifies the mobile
 * and the entered code.
 */
package app.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.storage.SharedPrefsHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.view.VerifyEditText;

import analytics.SensorsTracker;

import app.url.UrlConfig;

import dialog.DialogBuilder;

import app.format.MobileFormatter;

import java.util.Objects;

import javax.inject.Inject;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

public class LoginVerifySmsCodeFragment extends BaseMvpFragment<LoginVerifySmsCodePresenter> {

    public TextView sendTip;

    public TextView countDownTip;

    public RelativeLayout questionTipsLayout;

    public RelativeLayout countDownTipsLayout;

    public VerifyEditText codeInput;

    public ImageView questionMark;

    @Inject
    public SharedPrefsHelper tokenHolder;
    @Inject
    public UserRepository userRepository;
    /**
     * Read from the "mobile" argument in initData and null if that key is absent. The presenter
     * calls and the send tip both use it.
     */
    public String mobile;

    /**
     * Set by startCountDown, then cancelled and cleared in onDestroyView so that ticks stop
     * updating views that are gone.
     */
    public CountDownTimer countDownTimer;

    /**
     * Arguments go under "mobile", "bitmapCode" and "typeIndex". Only "mobile" is read in this
     * class.
     */
    public static LoginVerifySmsCodeFragment newInstance(String param1, String param2, int param3) {
        LoginVerifySmsCodeFragment fragment = new LoginVerifySmsCodeFragment();
        Bundle args = new Bundle();
        args.putString("mobile", param1);
        args.putString("bitmapCode", param2);
        args.putInt("typeIndex", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle bundle) {
        // initView runs first because initListener uses the bound views.
        initView(view);
        initData();
        initListener();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_login_sms_code;
    }

    public void initData() {
        SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformContentExposure",
                "content_name", "验证码输入").flushEvents();
        // Clear the stored token before requesting a new code
        RetrofitRequestTool.saveToken(tokenHolder, "");
        // getArguments is non-null when the fragment comes from newInstance, which always sets a
        // Bundle.
        mobile = getArguments().getString("mobile", null);
        presenter.sendSmsCode(mobile);
    }

    public final void initListener() {
        codeInput.setInputType(1);
        // Fires once every cell is filled and hands off to onCodeInputComplete.
        codeInput.setInputCompleteListener(this::onCodeInputComplete);

        // The resend label stays unclickable until updateCountDown(0) enables it.
        countDownTip.setOnClickListener(this::onResendClick);
        questionMark.setOnClickListener(this::onQuestionMarkClick);
    }

    public final void initView(View view) {
        codeInput = view.findViewById(R.id.et_verify_code);
        sendTip = view.findViewById(R.id.verify_code_send_tip);
        countDownTip = view.findViewById(R.id.count_down_tip);
        questionTipsLayout = view.findViewById(R.id.rl_login_question_tips);
        countDownTipsLayout = view.findViewById(R.id.rl_count_down_tips);
        questionMark = view.findViewById(R.id.iv_questionmark);

        view.findViewById(R.id.id_top_back).setOnClickListener(this::onBackClick);

        // The keyboard opens 500 ms after the view is built. showKeyboard skips the call if the
        // fragment has lost its activity by then.
        codeInput.postDelayed(this::showKeyboard, 500);
    }

    public void showAccountDisabledDialog(String content) {
        new DialogBuilder.Builder(requireActivity())
                .setTitle("您的账号已被禁用")
                .setMessage(content)
                .setCancelable(false)
                .setPositiveText("确定")
                .setPositiveTextColor(R.color.color_FF8533)
                .show();
    }

    public void resetAndGoBack() {
        codeInput.clearAllContent();
        // The digits are cleared before popping back, so the view is empty if it is shown again.
        getActivity().onBackPressed();
    }

    public void navigateToLoginAndQuit() {
        // Saved login info is cleared through the router service before the activity's OneKeyQuit
        // runs.
        ARouter.getInstance()
                .navigation(ILoginRouterService.class)
                .clearLoginInfo();
        ((T3LoginActivity) getActivity()).OneKeyQuit();
    }

    public final void updateCountDown(int seconds) {
        // Timer ticks can arrive after the fragment is detached, and getString would throw then,
        // so updates stop here.
        if (!this.isAdded()) {
            return;
        }
        countDownTip.setVisibility(View.VISIBLE);
        // Zero or less gives the orange, clickable "obtain again" text. Any positive count, such
        // as 42, shows the grey "after 42 s" text and disables clicks.
        if (seconds <= 0) {
            countDownTip.setText(R.string.re_obtain_again);
            countDownTip.setTextColor(Color.parseColor("#FF8533"));
            countDownTip.setClickable(true);
        } else {
            countDownTip.setText(getString(R.string.login_after_second_obtain_again, seconds));
            countDownTip.setTextColor(Color.parseColor("#777A84"));
            countDownTip.setClickable(false);
        }
    }

    public void clearInput() {
        codeInput.clearAllContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppExtKt.hideSoftInput(codeInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the cell that holds focus gets the keyboard back. If no cell has focus, nothing is
        // shown.
        EditText focusedEdit = codeInput.getFocusedEdit();
        if (null != focusedEdit) {
            AppExtKt.showSoftInput(focusedEdit);
        }
    }

    private void showKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(codeInput, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    private void onCodeInputComplete(VerifyEditText editText, String input) {
        SensorsTracker.INSTANCE
                .putEventParam("B_DriverPlatformIconClick", "button_name", "验证码输入完成")
                .flushEvents();
        AppExtKt.hideSoftInput(codeInput);
        // The code is read back from codeInput, not from the callback's input argument, and is
        // sent with the mobile stored in initData.
        presenter.verifySmsCode(mobile, codeInput.getContent());
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Objects.requireNonNull(getActivity()).onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onResendClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        SensorsTracker.INSTANCE
                .putEventParam("B_DriverPlatformIconClick", "button_name", "验证码重新发送")
                .flushEvents();
        // Resend does not request a new code from here. It clears the input and returns to the
        // previous screen.
        resetAndGoBack();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQuestionMarkClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The tips panel is only shown here. Nothing in this class hides it again.
        questionTipsLayout.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void openUserAgreement() {
        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", UrlConfig.getHomeRuleUrl())
                .withString("common_key_title", "用户服务协议")
                .withBoolean("common_key_launch", true)
                .navigation();
    }

    public void startCountDown(String msg) {
        countDownTipsLayout.setVisibility(View.VISIBLE);
        sendTip.setVisibility(View.VISIBLE);
        // The tip embeds the mobile as formatted by MobileFormatter.forSendTip.
        sendTip.setText(String.format(getString(R.string.verify_code_send_tip), MobileFormatter.forSendTip(mobile)));

        countDownTimer =
                new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        updateCountDown((int) (millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        updateCountDown(0);
                    }
                }.start();

        // A null msg skips the toast, while the countdown still starts.
        if (msg != null) {
            ToastUtils.show(msg);
        }
    }
}
