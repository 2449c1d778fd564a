/*
 * The fragment reads the mobile number from its arguments, binds the picture, the input field and
 * the confirm button, and asks the presenter for a picture code straight away. Both tapping the
 * picture and confirming pass the same number, so every request concerns one number for the
 * fragment's life. showCaptcha and onCaptchaPassed are the two ways results come back into the
 * screen.
 */
package loginui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.car.driver.login.v2.fragment.LoginCaptchaPresenter;
import com.briletia.lib.data.user.UserRepository;
import com.melberen.common.utils.AppExtKt;

import javax.inject.Inject;

import app.login.LoginVerifySmsCodeFragment;
import base.BaseMvpFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picture-code screen between the mobile number and the SMS code: shows the picture code the
 * back end drew for the number, the driver types it, and a right code goes on to the SMS-code
 * screen with it. Tapping the picture asks for a new one.
 */
public class LoginCaptchaFragment extends BaseMvpFragment<LoginCaptchaPresenter> {

    public ImageView captchaImage;
    public EditText captchaInput;
    public Button confirmButton;

    @Inject
    public UserRepository commonRepository;
    public String mobile;

    /**
     * The number travels in the arguments bundle under "mobile", so it survives the fragment being
     * recreated; afterViewCreate reads it back under the same key.
     */
    public static LoginCaptchaFragment newInstance(String mobile) {
        LoginCaptchaFragment fragment = new LoginCaptchaFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_captcha;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle bundle) {
        // Missing arguments, a missing key or a null value all give "", so the presenter calls
        // below never receive a null number.
        mobile = getArguments() == null ? "" : getArguments().getString("mobile", "");
        captchaImage = view.findViewById(R.id.iv_captcha);
        captchaInput = view.findViewById(R.id.et_captcha);
        confirmButton = view.findViewById(R.id.btn_captcha_confirm);
        captchaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field in showCaptcha also passes through here, so the button is
                // disabled each time a new picture arrives.
                confirmButton.setEnabled(s.length() > 0);
            }
        });
        view.findViewById(R.id.id_top_back).setOnClickListener(v -> requireActivity().onBackPressed());
        captchaImage.setOnClickListener(v -> presenter.loadCaptcha(mobile));
        confirmButton.setOnClickListener(this::onConfirmClick);
        presenter.loadCaptcha(mobile);
    }

    private void onConfirmClick(View v) {
        // A tap that isFastClick flags returns before the keyboard is hidden or anything is sent.
        if (AppExtKt.isFastClick(v)) {
            return;
        }
        AppExtKt.hideSoftInput(captchaInput);
        // Spaces around the typed code are trimmed before it goes to the presenter together with
        // the number.
        presenter.verifyCaptcha(mobile, captchaInput.getText().toString().trim());
    }

    /** A new picture: the typed code no longer fits it, so it is cleared. */
    public void showCaptcha(Bitmap bitmap) {
        captchaImage.setImageBitmap(bitmap);
        captchaInput.setText("");
    }

    /**
     * The cast requires the host to be T3LoginActivity. The SMS-code fragment receives the number,
     * the accepted code and 0.
     */
    public void onCaptchaPassed(String captcha) {
        ((T3LoginActivity) requireActivity())
                .switchFragment(LoginVerifySmsCodeFragment.newInstance(mobile, captcha, 0));
    }
}
