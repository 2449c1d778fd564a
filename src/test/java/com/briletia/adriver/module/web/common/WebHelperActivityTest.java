/*
 * Tests WebHelperActivity against a fresh BackendServer with a driver signed in over the API.
 * setUp points UrlConfig and NetProvider at the server, asks for an SMS code, logs in with the
 * code the server stored, installs the returned token as a common header and saves a manager under
 * the driver's uuid. One test then dials that manager and the other recreates the page. Heard and
 * awaitTrue turn callback requests into blocking steps by idling the main looper until a flag is
 * set or ten seconds pass.
 */
package com.briletia.adriver.module.web.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.net.NetConfig;
import app.url.UrlConfig;
import backend.BackendServer;

import com.briletia.car.driver.order.OrderScreensTest;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.network.NetCallback;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.t3.webview.WebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The help page's "call my manager" button dials the manager the back end names for the driver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrderScreensTest.App.class)
public class WebHelperActivityTest {

    /**
     * The login number for the driver setUp signs in, and the key under which the server stores
     * its SMS code.
     */
    private static final String MOBILE = "13800007777";
    /**
     * Saved as the driver's manager and expected in the dial intent's tel: URI.
     */
    private static final String MANAGER_MOBILE = "13900001111";

    private BackendServer server;

    /** What a request's listener got. */
    private static class Heard<T> extends NetCallback<T> implements DownloadListener<T> {
        boolean done;
        T data;

        @Override
        public void onSuccess(String requestId, int code, @Nullable T data, String msg) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String requestId, int code, @Nullable String msg) {
            // done is set on errors too, leaving data null, so setUp stops at loggedIn.data when
            // the login fails.
            done = true;
        }
    }

    private static void awaitTrue(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling delivers callbacks posted to the main looper, and the yield gives network
            // threads a turn.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Fails with "timed out" if the condition is still false after ten seconds.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        server = BackendServer.start(0);
        String host = "http://127.0.0.1:" + server.port();
        UrlConfig.initApiUrls(host);
        // Requests go to the server's /driver-app-api/ base, so both ModelNetMap paths below
        // resolve under it.
        NetProvider.Default.init(new NetConfig.Builder().build(host + "/driver-app-api/"), null);

        ModelNetMap sms = new ModelNetMap("api/common/v4/identifyCode/send", "test");
        sms.put("mobile", MOBILE);
        Heard<String> sent = new Heard<String>() {
        };
        NetProvider.Default.getClient().request(sms, sent);
        awaitTrue(() -> sent.done);
        ModelNetMap login = new ModelNetMap("api/driver/v4/login/newlogin", "test");
        login.put("mobile", MOBILE);
        // The code is read back from the server's smsCodes table, keyed by the number it was sent
        // to.
        login.put("identifyCode", BackendServer.table("smsCodes").get(MOBILE).get("code"));
        Heard<LoginInfoEntity> loggedIn = new Heard<LoginInfoEntity>() {
        };
        NetProvider.Default.getClient().request(login, loggedIn);
        awaitTrue(() -> loggedIn.done);
        Map<String, Object> headers = new HashMap<>();
        headers.put("token", loggedIn.data.accessToken);
        // From here every request carries the login token, so later calls, the page's included,
        // are made as this driver.
        NetProvider.Default.getClient().setCommonHeaders(headers);

        Map<String, Object> manager = new LinkedHashMap<>();
        manager.put("name", "王司管");
        manager.put("mobile", MANAGER_MOBILE);
        // Keyed by the uuid the login returned, so the manager belongs to exactly this driver.
        BackendServer.table("driverManagers").put(loggedIn.data.uuid, manager);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void managerButtonDialsTheDriversManager() {
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MANAGER_MOBILE));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        dialer.activityInfo.applicationInfo = new ApplicationInfo();
        dialer.activityInfo.applicationInfo.packageName = "com.android.dialer";
        // Registers a handler for this exact dial intent, so the package manager resolves it when
        // the page dials.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebHelperActivity.class)
                .putExtra(WebHelperActivity.URL, "http://127.0.0.1/help")
                .putExtra(WebHelperActivity.SHOW_MANAGER_MOBILE, "1");
        WebHelperActivity activity = Robolectric.buildActivity(WebHelperActivity.class, intent).setup().get();
        // the manager's number arrives from the back end after the page opens
        long end = System.currentTimeMillis() + 5_000;
        // Unlike awaitTrue, this loop has no exit condition and always spends the full five
        // seconds.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        backend.StandInDriver.forgetLastTap();
        activity.findViewById(com.t3.adriver.R.id.manager_phone_view).performClick();

        // Reads the intent the click handed to startActivity; under Robolectric nothing is
        // launched.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:" + MANAGER_MOBILE, started.getDataString());
    }

    @Test
    public void recreatedHelpPageHoldsOneWebPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebHelperActivity.class)
                .putExtra(WebHelperActivity.URL, "http://127.0.0.1/help");
        ActivityController<WebHelperActivity> page = Robolectric.buildActivity(WebHelperActivity.class, intent).setup();

        // On recreate the fragment manager restores the earlier WebFragment, so a count of one
        // shows the activity added no second one on top.
        page.recreate();

        long pages = page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebFragment).count();
        assertEquals(1, pages);
    }
}
