/*
 * loadCaptcha asks the repository for the number's picture, decodes the returned Base64 string
 * into a bitmap and hands it to the view. verifyCaptcha sends the typed code. On success, the view
 * receives that same code through onCaptchaPassed. On failure, the message is toasted and
 * loadCaptcha runs again for the same number. Both success paths check that a view is still
 * attached before using it.
 */
package com.briletia.car.driver.login.v2.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import loginui.LoginCaptchaFragment;
import toast.ToastUtils;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import org.jetbrains.annotations.Nullable;

/**
 * Presenter of the picture-code screen: fetches the picture code drawn for a number (a Base64
 * image) and has the typed code checked; a wrong code brings a new picture.
 */
public class LoginCaptchaPresenter extends BasePresenter<LoginCaptchaFragment> {
    public final UserRepository userRepository;

    public LoginCaptchaPresenter(LoginCaptchaFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void loadCaptcha(String mobile) {
        userRepository.getImageCaptcha(mobile, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable String data, String msg) {
                // A detached view or a missing body ends here quietly, with no toast.
                if (getView() == null || data == null) {
                    return;
                }
                // If the decoded bytes are not an image, decodeByteArray returns null, and that
                // null is passed on to showCaptcha.
                byte[] png = Base64.decode(data, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
                getView().showCaptcha(bitmap);
            }

            @Override
            public void onError(String traceId, int code, @Nullable String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void verifyCaptcha(String mobile, String captcha) {
        userRepository.verifyImageCaptcha(mobile, captcha, getLogTag(), new NetCallback<Object>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable Object data, String msg) {
                if (getView() != null) {
                    getView().onCaptchaPassed(captcha);
                }
            }

            @Override
            public void onError(String traceId, int code, @Nullable String msg) {
                ToastUtils.show(msg);
                // A refused code is not retried; instead a new picture is requested for the same
                // number.
                loadCaptcha(mobile);
            }
        });
    }
}
