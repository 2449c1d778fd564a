/*
 * Runs the SMS-code login presenters against a BackendServer started on a free local port. The
 * network client is pointed at that server before each test, and the server is stopped after it.
 * CodeScreen records, in order, which of the screen's callbacks the presenter makes. await polls a
 * condition while running the main looper and fails after ten seconds. codeSent is the shared
 * first step: it requests a code and reads it from the smsCodes table. Other tests cover expiry by
 * moving the server's clock, the login router's single answer to a waiting caller, and the whole
 * activity under the app's own Application.
 */
package com.briletia.car.driver.login.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.login.LoginVerifySmsCodeFragment;
import app.net.NetConfig;
import app.storage.SharedPrefsHelper;
import app.url.UrlConfig;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.adriver.common.T3Application;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.car.driver.login.v2.LoginRouterServiceImpl;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.lib.data.user.UserRepository;
import com.melberen.common.ApplicationKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS-code login against the back-end stand-in: the code screen asks for a code, a wrong code
 * clears the input, the right one stores the session and hands on to the home (the recruit page
 * for a driver not operating); a code used after its five minutes is refused with the server's
 * message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsCodeLoginTest {
    private static final String MOBILE = "13800005678";

    /**
     * Created in setUp for each test and stopped in tearDown, which JUnit runs even when the test
     * fails.
     */
    private BackendServer server;

    /** The code screen as the presenter sees it: what it was told. */
    public static class CodeScreen extends LoginVerifySmsCodeFragment {
        /**
         * Names of the callbacks made, so await can wait for one: countDown after a code is sent,
         * clearInput after a refused code, home after login.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void startCountDown(String msg) {
            calls.add("countDown");
        }

        @Override
        public void clearInput() {
            calls.add("clearInput");
        }

        @Override
        public void navigateToLoginAndQuit() {
            calls.add("home");
        }
    }

    @Before
    public void setUp() throws Exception {
        // Order matters: init comes first, then the tables are reset so no row from another test
        // remains, then port 0 lets the server take any free port, which the client's base URL is
        // built from.
        ApplicationKt.init(RuntimeEnvironment.getApplication());
        BackendServer.reset();
        server = BackendServer.start(0);
        NetProvider.Default.init(new NetConfig.Builder()
                .build("http://127.0.0.1:" + server.port() + "/driver-app-api/"), null);
        // Common headers start empty for each test.
        NetProvider.Default.getClient().setCommonHeaders(new HashMap<>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls instead of sleeping. Each round runs whatever is queued on the main looper, so
     * callbacks posted to the main thread get delivered, then yields to other threads. After ten
     * seconds it stops, and the assert fails with "no reply" if the condition is still false.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no reply", done.getAsBoolean());
    }

    /**
     * Field initialisers run for each new test instance, so every test gets a fresh screen and a
     * fresh presenter that share this repository.
     */
    private final UserRepository users = new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication()));
    private final CodeScreen screen = new CodeScreen();
    private final LoginVerifySmsCodePresenter presenter = new LoginVerifySmsCodePresenter(screen, users);

    /** The code screen asks for a code; answers the code the stand-in sent. */
    private String codeSent() {
        presenter.sendSmsCode(MOBILE);
        await(() -> screen.calls.contains("countDown"));
        // The code comes from the server's table rather than from a message, so the test knows the
        // right answer.
        String code = (String) BackendServer.table("smsCodes").get(MOBILE).get("code");
        assertNotNull(code);
        return code;
    }

    @Test
    public void codeIsSentThenWrongCodeClearsAndRightCodeLogsIn() {
        String code = codeSent();

        // Chooses a six-digit code that differs from the real one: 111111 if the real one is
        // 000000, else 000000.
        presenter.verifySmsCode(MOBILE, code.equals("000000") ? "111111" : "000000");
        await(() -> screen.calls.contains("clearInput"));
        // A null token and an empty token both pass; either way, the refused code stored no
        // session.
        assertEquals("", users.getToken() == null ? "" : users.getToken());

        presenter.verifySmsCode(MOBILE, code);
        await(() -> screen.calls.contains("home"));
        assertTrue(users.getToken() != null && !users.getToken().isEmpty());
        assertEquals(MOBILE, users.getAccount());
    }

    @Test
    public void expiredCodeIsRefusedWithTheServersMessage() {
        String code = codeSent();
        boolean[] advanced = new boolean[1];
        // Asks the server, through the same client, to move its clock on by 360 seconds, past the
        // code's five minutes. The flag is set only on success, so await fails if the move was not
        // accepted.
        ModelNetMap clock = new ModelNetMap("/stub/clock/advance", "test");
        clock.put("seconds", 6 * 60);
        NetProvider.Default.getClient().request(clock, new DownloadListener<Object>() {
            @Override
            public void onSuccess(String requestId, int code, Object data, String message) {
                advanced[0] = true;
            }

            @Override
            public void onError(String requestId, int code, String message) {
            }
        });
        await(() -> advanced[0]);

        presenter.verifySmsCode(MOBILE, code);
        await(() -> screen.calls.contains("clearInput"));
        // The toast shows the server's message word for word.
        assertEquals("验证码已过期，请重新获取", ShadowToast.getTextOfLatestToast());
        assertFalse(users.isLogin());
    }

    /** A page waiting for login is answered by the login, not again at each later token save. */
    @Test
    public void aCallerWaitingForLoginIsAnsweredOnce() {
        // The callback is registered before any token is saved and two saves follow; a single
        // answer means the first save answered it and the second did not call it again.
        LoginRouterServiceImpl login = new LoginRouterServiceImpl();
        login.init(RuntimeEnvironment.getApplication());
        List<Boolean> answers = new ArrayList<>();
        login.checkLogin(RuntimeEnvironment.getApplication(), answers::add);

        login.saveTokens("token-1", "refresh-1");
        login.saveTokens("token-2", "refresh-2");
        assertEquals(1, answers.size());
    }

    /** Under the app: a driver not operating (status 0) logs in by SMS onto the recruit page. */
    @Test
    @Config(application = T3Application.class)
    public void driverNotOperatingGoesToTheRecruitPage() {
        HashMap<String, Object> driver = new HashMap<>();
        driver.put("uuid", "d-recruit");
        driver.put("mobile", MOBILE);
        driver.put("driverStatus", 0);
        BackendServer.table("drivers").put("d-recruit", driver);
        StandInDriver.routeFromThisApp();
        T3LoginActivity login = Robolectric.buildActivity(T3LoginActivity.class).setup().get();
        // Switching to the code fragment is expected to request the code by itself, so the wait is
        // for the smsCodes row rather than for a presenter call.
        LoginVerifySmsCodeFragment codeScreen = LoginVerifySmsCodeFragment.newInstance(MOBILE, "", 0);
        login.switchFragment(codeScreen);
        await(() -> BackendServer.table("smsCodes").containsKey(MOBILE));

        codeScreen.presenter.verifySmsCode(MOBILE, (String) BackendServer.table("smsCodes").get(MOBILE).get("code"));
        // Waits until some activity has been started; that intent must open WebActivity on the
        // recruit URL, and the login activity must be finishing.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UrlConfig.getRecruitRedirectUrl(), next.getStringExtra("common_key_url"));
        assertTrue(login.isFinishing());
    }
}
