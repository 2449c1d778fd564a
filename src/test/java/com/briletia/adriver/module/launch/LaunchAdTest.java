package com.briletia.adriver.module.launch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import backend.StandInDriver;
import dl.ComponentProvider;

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
import org.robolectric.android.controller.ActivityController;

/**
 * The launch ad (running for the day in the stand-in): a fresh start's ad, asked for after the
 * location wait, does not answer a launch page already gone.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {
    @Rule
    public final StandInDriver standIn = new StandInDriver();
    private final UserRepository users = ComponentProvider.getBaseComponent().userRepository();

    @Before
    public void setUp() {
        AppExtKt.acceptAgreement();
        users.clearAllUserData();
        Map<String, Object> ad = new HashMap<>();
        ad.put("name", "春季活动");
        ad.put("adUrl", "t3driver://app/attendance");
        ad.put("showTime", 30);
        ad.put("startTime", BackendServer.now());
        ad.put("endTime", BackendServer.now() + 24 * 3600_000L);
        BackendServer.table("launchAds").put("", ad);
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
