/*
 * Drives WebActivity's script bridge from the test side. call() finds the WebView in the decor
 * tree, takes the object registered as _dsbridge and invokes its call method reflectively with the
 * JSON wrapped as data, as the page's script would. Results are read from started intents, the
 * back end's tables, messages sent to the Flutter engine or, in answer(), the last JavaScript the
 * WebView evaluated. started() drains started intents until one of the wanted class appears and
 * drops the rest, so the order of starts matters.
 */
package com.briletia.adriver.module.web.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.login.LoginVerifySmsCodeFragment;
import app.storage.PreferenceStore;
import app.storage.SharedPrefsHelper;
import app.url.UrlConfig;
import backend.BackendServer;
import backend.StandInDriver;
import bridge.BridgeManager;
import cl.ServiceLocator;

import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.RetrofitRequestTool;

import io.flutter.plugin.common.MethodCall;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under the app, the common web page's calls from its script: the agreement a driver is given
 * opens over the home at an SMS-code login and agreeDriverProtocol signs it; openOrderSetting hands the Flutter order-setting
 * page the pre-check's answer; driverContractSign opens the contract's signing page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageAgreementTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void agreementGivenOpensAtLoginAndThePageSignsIt() throws Exception {
        String mobile = "13800002468";
        Map<String, Object> driver = new HashMap<>();
        driver.put("uuid", "d-agree");
        driver.put("mobile", mobile);
        driver.put("driverStatus", 1);
        BackendServer.table("drivers").put("d-agree", driver);
        Map<String, Object> agreement = new HashMap<>();
        agreement.put("agreementCode", "c-8");
        agreement.put("agreementType", 8);
        // The row is keyed by uuid and code and the test keeps the same map, so it gains signedAt
        // when the page signs.
        BackendServer.table("agreements").put("d-agree/c-8", agreement);
        T3LoginActivity login = Robolectric.buildActivity(T3LoginActivity.class).setup().get();
        LoginVerifySmsCodeFragment codeScreen = LoginVerifySmsCodeFragment.newInstance(mobile, "", 0);
        login.switchFragment(codeScreen);
        // Showing the code screen requests a code, so the wait ends once smsCodes holds one for
        // this number.
        StandInDriver.idleUntil(() -> BackendServer.table("smsCodes").containsKey(mobile));
        // Its presenter (injected on attach) keeps the session in this test's preferences, which
        // the requests' common head reads (the app's component may hold an earlier test's).
        codeScreen.presenter = new LoginVerifySmsCodePresenter(codeScreen,
                new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())));

        // Verifying with the stored code completes the login, which starts the home.
        codeScreen.presenter.verifySmsCode(mobile, (String) BackendServer.table("smsCodes").get(mobile).get("code"));
        // The home first; the agreement page only once the home is created, over it.
        Intent home = started(HomeActivityNew.class);
        // A second of idling must leave no further start queued while the home does not exist yet.
        for (long end = System.currentTimeMillis() + 1_000; System.currentTimeMillis() < end; Thread.yield()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Robolectric.buildActivity(Activity.class, home).create(); // a plain page: the home needs the signed-in services
        Intent opened = started(WebActivity.class);
        assertEquals("用户服务协议", opened.getStringExtra("common_key_title"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        // Passes the agreement's code and type the way the page's script would; signing is
        // expected to finish the page.
        call(page, "agreeDriverProtocol", "{\"agreementCode\":\"c-8\",\"agreementType\":8}");

        StandInDriver.idleUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        // agreement is the map stored in the table, so a signedAt the server writes shows on it
        // here.
        assertNotNull(agreement.get("signedAt"));
    }

    @Test
    public void openOrderSettingHandsTheFlutterPageThePreCheck() throws Exception {
        StandInDriver.login("13800002469");
        Map<String, Object> driver = BackendServer.table("drivers").values().iterator().next();
        // Set on the driver row before the call, so the pre-check answer is built from them.
        driver.put("byWayOn", 1);
        driver.put("autoGrabSavedOld", true);
        BridgeManager.init(RuntimeEnvironment.getApplication()); // as the start's FlutterInitializer does
        // Counts messages already sent to Dart, so the wait reacts only to new ones.
        int sent = BridgeManager.getEngine().getDartExecutor().getSentToDart().size();

        call(page(), "openOrderSetting", "{}");

        StandInDriver.idleUntil(() -> BridgeManager.getEngine().getDartExecutor().getSentToDart().size() > sent);
        List<Object[]> events = BridgeManager.getEngine().getDartExecutor().getSentToDart();
        // Each sent entry is an array whose second element is the MethodCall; the last entry is
        // the event this call produced.
        MethodCall event = (MethodCall) events.get(events.size() - 1)[1];
        assertEquals("orderSettingPage", event.method);
        assertEquals(false, event.argument("isNew"));
        assertEquals(true, event.argument("backOffLast"));
    }

    @Test
    public void driverContractSignOpensTheContractsSigningPage() throws Exception {
        StandInDriver.login("13800002470");

        call(page(), "driverContractSign", "{\"driverType\":2}");

        Intent sign = started(WebActivity.class);
        assertEquals(UrlConfig.getContractUrl(), sign.getStringExtra("common_key_url"));
        assertTrue(sign.getBooleanExtra("common_key_sign", false));
        assertTrue(sign.getBooleanExtra("isUpDriver", false));
    }

    @Test
    public void theLoginTokenGoesOnlyToTheAppsOwnPages() throws Exception {
        StandInDriver.login("13800002471");
        // Kept where the page's two calls read it (the app's component may hold an earlier test's store).
        ServiceLocator.getAppComponent().getUserRepository().saveToken("token-2471");
        RetrofitRequestTool.saveToken(PreferenceStore.getInstance(), "token-2471");
        // A page on another host, as the back end links a fence task's detail.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("common_key_url", "https://h5.example.com/task");

        // The two calls run on a page at the app's own rule URL, where the token must appear in
        // the answer, and on a fresh page at the other host, where it must not; each foreign check
        // builds its own activity.
        assertTrue(answer(page(), "nativeInfo").contains("token-2471"));
        assertTrue(answer(page(), "getVerifyInfo").contains("token-2471"));
        assertFalse(answer(Robolectric.buildActivity(WebActivity.class, other).setup().get(), "nativeInfo").contains("token-2471"));
        assertFalse(answer(Robolectric.buildActivity(WebActivity.class, other).setup().get(), "getVerifyInfo").contains("token-2471"));
    }

    /** The page's script calls the app and gets its answer (window._dsbridgeReturn). */
    private static String answer(WebActivity page, String method) throws Exception {
        call(page, method, "{}");
        // Idling lets the bridge post its reply; the shadow keeps only the latest evaluated
        // script, so each answer must be read before the next call.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView(page.getWindow().getDecorView())).getLastEvaluatedJavascript();
    }

    private static WebActivity page() {
        // Opens at UrlConfig.getHomeRuleUrl, one of the app's own pages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("common_key_url", UrlConfig.getHomeRuleUrl());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** The next activity started of that class (those before it passed over). */
    private static Intent started(Class<?> page) {
        // found keeps a match across idleUntil's repeated polls; a non-matching intent is consumed
        // and lost.
        Intent[] found = new Intent[1];
        StandInDriver.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && page.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        // Fails naming the class if idleUntil gave up before it was started.
        assertNotNull("not started: " + page.getSimpleName(), found[0]);
        return found[0];
    }

    /** The page's script calls the app: window._dsbridge.call(method, {"data": json}). */
    private static void call(WebActivity page, String method, String json) throws Exception {
        WebView web = webView(page.getWindow().getDecorView());
        // Takes whatever object the activity registered under _dsbridge on this WebView.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the invoke go through even when the bridge's class is not public.
        call.setAccessible(true);
        // The json becomes the value of data, so "{}" is sent as {"data":{}}.
        call.invoke(bridge, method, "{\"data\":" + json + "}");
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null; a view that is not a
     * ViewGroup ends the loop at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
