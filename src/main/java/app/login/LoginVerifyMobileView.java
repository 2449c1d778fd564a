/*
 * Collects a mobile number and keeps the get-code button enabled only while the presenter accepts
 * the number. On a click it passes the number, without spaces, to presenter.checkPhoneVerify. The
 * presenter's answer comes back through onPhoneVerifyResult, which hands the host T3LoginActivity
 * either the picture-code screen or the SMS code screen. The field is prefilled from the mobile
 * argument, and the agreement link opens a web page through ARouter.
 */
package app.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyMobilePresenter;
import com.melberen.common.utils.AppExtKt;

import base.BaseMvpFragment;
import loginui.LoginCaptchaFragment;
import app.url.UrlConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * First login screen: the driver enters a mobile number (prefilled from the arguments) and asks
 * for an SMS code, which the code screen then requests and checks; when the back end asks for it,
 * the picture-code screen comes first.
 */
public class LoginVerifyMobileView extends BaseMvpFragment<LoginVerifyMobilePresenter> {

    public EditText mobileInput;
    public Button getCodeButton;

    public static LoginVerifyMobileView newInstance(String mobile) {
        LoginVerifyMobileView fragment = new LoginVerifyMobileView();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_login_mobile;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle bundle) {
        mobileInput = view.findViewById(R.id.et_phone);
        getCodeButton = view.findViewById(R.id.btn_get_code);
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the number with spaces stripped, so a formatted entry such as 123 4567
                // 8901 is judged as 12345678901.
                getCodeButton.setEnabled(presenter.isMobile(mobile()));
            }
        });
        // setText fires the watcher above, so the button's enabled state also matches a prefilled
        // number; with no arguments the field is set to empty.
        setMobilePhone(getArguments() == null ? "" : getArguments().getString("mobile", ""));
        getCodeButton.setOnClickListener(this::onGetCodeClick);
        // Back on this screen finishes the whole activity rather than returning to an earlier
        // fragment.
        view.findViewById(R.id.id_top_back).setOnClickListener(v -> requireActivity().finish());
        // The web route gets the home rule URL and a fixed title as extras, under the keys
        // common_key_url and common_key_title.
        view.findViewById(R.id.tv_agreement).setOnClickListener(v -> ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", UrlConfig.getHomeRuleUrl())
                .withString("common_key_title", "用户服务协议")
                .navigation());
    }

    /** Fills the field, e.g. when the login page is opened again for another number. */
    public void setMobilePhone(String mobile) {
        // Before afterViewCreate has found the field, the call does nothing, and the number is not
        // kept for later.
        if (mobileInput != null) {
            mobileInput.setText(mobile);
            mobileInput.setSelection(mobileInput.length());
        }
    }

    public String mobile() {
        return mobileInput.getText().toString().replace(" ", "");
    }

    private void onGetCodeClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            return;
        }
        AppExtKt.hideSoftInput(mobileInput);
        presenter.checkPhoneVerify(mobile());
    }

    /** A number the back end wants checked goes through the picture code first. */
    public void onPhoneVerifyResult(String mobile, boolean needCaptcha) {
        ((T3LoginActivity) requireActivity()).switchFragment(needCaptcha
                ? LoginCaptchaFragment.newInstance(mobile)
                : LoginVerifySmsCodeFragment.newInstance(mobile, "", 0));
    }
}
