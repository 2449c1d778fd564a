/*
 * Walks the picture-code step of login through LoginVerifyMobilePresenter and
 * LoginCaptchaPresenter against BackendServer tables. MobileScreen and CaptchaScreen override the
 * screens' callbacks to record what each presenter reports, and the test polls those lists with
 * StandInDriver.idleUntil. The steps run in order: the mobile check first, then loading a picture,
 * which puts the expected code into the captchas table. The test reads that code to send a wrong
 * answer and then the right one. Both presenters share one UserRepository.
 */
package com.briletia.car.driver.login.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import app.login.LoginVerifyMobileView;
import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;
import loginui.LoginCaptchaFragment;

import com.briletia.lib.data.user.UserRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The picture-code step of the login: a number the back end marks goes to the picture code; a
 * wrong code brings a new picture, the right one goes on to the SMS code with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginCaptchaTest {
    private static final String MOBILE = "13800004321";

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    /** The mobile screen as its presenter sees it. */
    public static class MobileScreen extends LoginVerifyMobileView {
        /**
         * One entry per onPhoneVerifyResult call, so the test can wait for the first reply and
         * read its flag.
         */
        final List<Boolean> needCaptcha = new ArrayList<>();

        @Override
        public void onPhoneVerifyResult(String mobile, boolean need) {
            needCaptcha.add(need);
        }
    }

    /** The picture-code screen as its presenter sees it. */
    public static class CaptchaScreen extends LoginCaptchaFragment {
        /**
         * Every picture shown is kept, so the size counts them: 1 after loading, 2 after a wrong
         * code brings a fresh one.
         */
        final List<Bitmap> pictures = new ArrayList<>();
        final List<String> passed = new ArrayList<>();

        @Override
        public void showCaptcha(Bitmap bitmap) {
            pictures.add(bitmap);
        }

        @Override
        public void onCaptchaPassed(String captcha) {
            passed.add(captcha);
        }
    }

    @Test
    public void markedNumberPassesPictureCodeBeforeSms() {
        UserRepository users = new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication()));
        // An entry for the number in captchaMobiles is what the check answers with "picture code
        // needed"; the empty map holds no other data.
        BackendServer.table("captchaMobiles").put(MOBILE, new LinkedHashMap<>());
        MobileScreen mobileScreen = new MobileScreen();
        new LoginVerifyMobilePresenter(mobileScreen, users).checkPhoneVerify(MOBILE);
        StandInDriver.idleUntil(() -> !mobileScreen.needCaptcha.isEmpty());
        assertEquals(Boolean.TRUE, mobileScreen.needCaptcha.get(0));

        CaptchaScreen screen = new CaptchaScreen();
        LoginCaptchaPresenter presenter = new LoginCaptchaPresenter(screen, users);
        presenter.loadCaptcha(MOBILE);
        StandInDriver.idleUntil(() -> screen.pictures.size() == 1);
        assertNotNull(screen.pictures.get(0));
        String code = (String) BackendServer.table("captchas").get(MOBILE).get("code");

        // Picks a code that cannot match: 1111 when the real one is 0000, otherwise 0000.
        presenter.verifyCaptcha(MOBILE, code.equals("0000") ? "1111" : "0000");
        StandInDriver.idleUntil(() -> screen.pictures.size() == 2);
        assertTrue(screen.passed.isEmpty());

        // Read again after the new picture, so the answer matches the picture now shown rather
        // than the first one.
        String next = (String) BackendServer.table("captchas").get(MOBILE).get("code");
        presenter.verifyCaptcha(MOBILE, next);
        StandInDriver.idleUntil(() -> !screen.passed.isEmpty());
        assertEquals(next, screen.passed.get(0));
    }
}
