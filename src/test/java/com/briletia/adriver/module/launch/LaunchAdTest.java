package com.briletia.adriver.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;
import backend.StandInDriver;
import dl.ComponentProvider;

import com.briletia.adriver.module.attendance.calendar.AttendanceCalendarActivity;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.lib.data.user.UserRepository;
import com.melberen.common.utils.AppExtKt;
import com.melberen.network.NetProvider;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The launch ad (running for the day in the stand-in): a signed-in driver opening the app sees it,
 * and its 查看详情 opens the home and then the ad's page over it; a fresh start's ad, asked for
 * after the location wait, does not answer a launch page already gone.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {
    @Rule
    public final StandInDriver standIn = new StandInDriver();
    private UserRepository users;

    @Before
    public void setUp() {
        AppExtKt.acceptAgreement();
        // This test's app's repository (an earlier test's app may have built the component).
        users = ComponentProvider.getBaseComponent().userRepository();
        users.clearAllUserData();
        Map<String, Object> ad = new HashMap<>();
        ad.put("name", "春季活动");
        ad.put("adUrl", "t3driver://app/attendance");
        ad.put("showTime", 30);
        // Running since yesterday: the app's clock under the host can lag the machine's by the minutes the tests ran.
        ad.put("startTime", BackendServer.now() - 24 * 3600_000L);
        ad.put("endTime", BackendServer.now() + 24 * 3600_000L);
        BackendServer.table("launchAds").put("", ad);
    }

    @Test
    public void aSignedInDriverSeesTheAdWhoseDetailOpensOverTheHome() throws Exception {
        StandInDriver.login("13800005801");
        users.saveToken((String) NetProvider.Default.getClient().getCommonHeaders().get("token"));
        users.saveDriverStatus(1);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StandInDriver.idleUntil(() -> launch.launchAd != null);
        // The ad shows 800 ms after the update check answers, which comes over the network (real time).
        for (long end = System.currentTimeMillis() + 10_000;
                launch.binding.layoutAd.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, launch.binding.layoutAd.getVisibility());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // pages other tests started
        }
        StandInDriver.forgetLastTap();
        launch.binding.tvDetail.performClick();
        assertTrue("the click was taken", launch.isFinishing());

        // The home first; the ad's page only once the home is created, over it.
        Intent home = nextStarted(10_000);
        assertEquals(HomeActivityNew.class.getName(), home.getComponent().getClassName());
        assertNull(nextStarted(2_000));
        // The system creates it (a plain page here: the home itself needs the signed-in services).
        Robolectric.buildActivity(Activity.class, home).create();
        assertEquals(AttendanceCalendarActivity.class.getName(), nextStarted(10_000).getComponent().getClassName());
    }

    /** The page the app starts next, within that many milliseconds (the router's interceptors run off the main thread). */
    private static Intent nextStarted(long millis) {
        Intent next = null;
        for (long end = System.currentTimeMillis() + millis; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aFreshStartsAdDoesNotAnswerTheLaunchPageGone() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.pause().stop().destroy();

        // The location wait ends (no fix: its timeout), then the app's requests finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        okhttp3.Dispatcher calls = NetProvider.Default.getClient().getOkHttpClient().dispatcher();
        StandInDriver.idleUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
