/*
 * Tests the rest-day flow two ways: straight through UserRepository calls and through the rest
 * calendar screen, both against a BackendServer started on a free local port before each test.
 * Setup resets the server's tables and points the URL config and network client at it. It then
 * logs in with an SMS code read from the server's own table and sends the returned token as a
 * common header. Screen tests open ResetSettingActivity, whose fragment gets its presenter from
 * App's injector. They tap calendar cells with synthetic touch events and wait with awaitTrue,
 * which idles the main looper until a condition holds or ten seconds pass.
 */
package com.briletia.adriver.module.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.net.NetConfig;
import app.storage.SharedPrefsHelper;
import app.url.UrlConfig;
import backend.BackendServer;

import com.briletia.adriver.module.attendance.calendar.reset.ResetSetingPresenter;
import com.briletia.adriver.module.attendance.calendar.reset.ResetSettingActivity;
import com.briletia.adriver.module.attendance.calendar.reset.ResetSettingFragment;
import com.briletia.base.dagger.AndroidInjectionSupport;
import com.briletia.car.driver.order.OrderScreensTest;

import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.entity.ResetApplyListEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;
import com.t3.adriver.R;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import dialog.DialogBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Rest days against the back-end stand-in, as a logged-in driver: a rest applied for is listed
 * pending and can be revoked once; rest days picked on the rest calendar are applied for, only
 * days without a gap make a range, and a failed apply leaves the form usable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LeaveApplicationTest.App.class)
public class LeaveApplicationTest {

    /** The application's injector, as the component gives it to the rest screen. */
    public static class App extends OrderScreensTest.App {
        /**
         * Built on first request and then reused; the fragment's factory captures this field, so
         * the rest screen is handed this same injector.
         */
        private DispatchingAndroidInjector<Object> injector;

        @Override
        public AndroidInjector<Object> androidInjector() {
            if (injector == null) {
                Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
                // Nested lambdas: the provider yields a factory, the factory takes the fragment
                // and returns an injector, and that injector's body wires the instance. It sets
                // the presenter from the base component's user repository instead of a generated
                // component.
                factories.put(ResetSettingFragment.class, () -> (AndroidInjector.Factory<ResetSettingFragment>) fragment -> instance -> {
                    AndroidInjectionSupport.injectAndroidInjector(instance, injector);
                    instance.presenter = new ResetSetingPresenter(instance, getBaseComponent().userRepository());
                });
                injector = DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
            }
            return injector;
        }
    }

    private static final String MOBILE = "13800005678";

    private BackendServer server;
    private UserRepository repository;

    /** What a callback got. */
    private static class Reply<T> extends NetCallback<T> {
        /**
         * Set last in both callbacks, after code and data, and polled by await.
         */
        boolean done;
        int code;
        T data;

        @Override
        public void onSuccess(String requestId, int code, @Nullable T data, String msg) {
            this.code = code;
            this.data = data;
            done = true;
        }

        /**
         * An error leaves data null, so a caller that reads data after a failure gets null.
         */
        @Override
        public void onError(String requestId, int code, @Nullable String msg) {
            this.code = code;
            done = true;
        }
    }

    /**
     * Returns the same reply so a call can read code or data in the same expression once done is
     * set.
     */
    private static <T> Reply<T> await(Reply<T> reply) {
        awaitTrue(() -> reply.done);
        return reply;
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        // Port 0 lets the system pick a free port, which is then read back from the server to
        // build the base address.
        server = BackendServer.start(0);
        String host = "http://127.0.0.1:" + server.port();
        UrlConfig.initApiUrls(host);
        NetProvider.Default.init(new NetConfig.Builder().build(host + "/driver-app-api/"), null);
        Map<String, Object> headers = new HashMap<>();
        // The login token goes on every later request as a common header, so repository calls in
        // the tests run as this driver.
        headers.put("token", login());
        NetProvider.Default.getClient().setCommonHeaders(headers);
        repository = new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication()));
        // The fast-click guard keeps the JVM's last click: an earlier test's tap would drop the submit.
        backend.StandInDriver.forgetLastTap();
    }

    @After
    public void tearDown() {
        // Null when a test has already stopped the server itself, as the failed-apply test does,
        // so it is not stopped twice.
        if (server != null) {
            server.stop();
        }
    }

    /** What a raw request's listener got; made as an anonymous subclass, so its type is kept. */
    private static class Heard<T> extends Reply<T> implements DownloadListener<T> {
    }

    private static String login() {
        ModelNetMap sms = new ModelNetMap("api/common/v4/identifyCode/send", "test");
        sms.put("mobile", MOBILE);
        Heard<String> sent = new Heard<String>() {
        };
        NetProvider.Default.getClient().request(sms, sent);
        await(sent);
        ModelNetMap login = new ModelNetMap("api/driver/v4/login/newlogin", "test");
        login.put("mobile", MOBILE);
        login.put("identifyCode", BackendServer.table("smsCodes").get(MOBILE).get("code"));
        Heard<LoginInfoEntity> loggedIn = new Heard<LoginInfoEntity>() {
        };
        NetProvider.Default.getClient().request(login, loggedIn);
        return await(loggedIn).data.accessToken;
    }

    @Test
    public void restAppliedForIsListedPendingAndCanBeRevokedOnce() {
        Reply<String> applied = new Reply<>();
        repository.applyReset("2026-12-26", "2026-12-27", 2, Arrays.asList("2026-12-26", "2026-12-27"),
                "test", applied);
        // 200 is the success code here; the new rest is then listed with status 1, and the first
        // revoke also gets 200.
        assertEquals(200, await(applied).code);

        Reply<PageResponse<ResetApplyListEntity>> list = new Reply<>();
        repository.queryResets(1, 10, "test", list);
        ResetApplyListEntity rest = await(list).data.list.get(0);
        assertEquals(1, rest.status);

        Reply<String> revoked = new Reply<>();
        repository.cancelResetApply(rest.uuid, "test", revoked);
        assertEquals(200, await(revoked).code);

        Reply<String> again = new Reply<>();
        repository.cancelResetApply(rest.uuid, "test", again);
        // Revoking the same rest a second time must fail with code 3001 instead of succeeding
        // again.
        assertEquals(3001, await(again).code);
    }

    /** Taps the given days of the month on screen in the rest calendar's month view. */
    private static void tapDays(ResetSettingFragment fragment, int... days) {
        // The library calendar sits inside the form's own calendar view, and its first child is
        // the visible month.
        com.haibin.calendarview.CalendarView calendar = fragment.binding.calendarView.binding.calendarView;
        View month = calendar.getChildAt(0);
        // Gives the month a draw pass into an off-screen bitmap before any touch is sent to it.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(calendar.getCurYear(), calendar.getCurMonth() - 1, 1);
        // Number of blank cells before day 1 in a grid whose weeks start on Sunday. For a month
        // starting on Wednesday, DAY_OF_WEEK is 4 and SUNDAY is 1, so lead is 3.
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        float cellWidth = month.getWidth() / 7f;
        // The month is taken as 7 columns by 6 rows of equal cells.
        float cellHeight = month.getHeight() / 6f;
        for (int day : days) {
            // With lead 3, day 12 is index 14: column 14 % 7 = 0 and row 14 / 7 = 2, so the tap
            // lands at half a cell width across and 2.5 cell heights down.
            int index = lead + day - 1;
            float x = (index % 7 + 0.5f) * cellWidth;
            float y = (index / 7 + 0.5f) * cellHeight;
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point and time make a tap with no movement.
            month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /**
     * Builds the rest activity through setup, then idles the main looper so its fragment is in the
     * container before it is looked up.
     */
    private static ResetSettingFragment openRestForm() {
        ResetSettingActivity activity = Robolectric.buildActivity(ResetSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (ResetSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Ten-second wall-clock limit. Each round runs posted main-thread work and yields so network
     * threads can deliver; the final assertion fails with "timed out" if the condition never held.
     */
    private static void awaitTrue(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void restDaysPickedOnTheCalendarAreAppliedFor() {
        ResetSettingFragment form = openRestForm();
        // Submit stays disabled until at least one day is picked.
        assertFalse(form.binding.btSubmit.isEnabled());
        tapDays(form, 12, 13);
        assertTrue(form.binding.btSubmit.isEnabled());

        form.binding.btSubmit.performClick();
        awaitTrue(() -> !BackendServer.table("rests").isEmpty());
        Map<String, Object> rest = BackendServer.table("rests").values().iterator().next();
        // The stored dates keep the order they were tapped in: the 12th, then the 13th.
        List<?> dates = (List<?>) rest.get("dates");
        assertEquals(2, dates.size());
        assertTrue(dates.get(0).toString().endsWith("-12"));
        assertTrue(dates.get(1).toString().endsWith("-13"));
        // After the save the screen shows a dialog found by DialogBuilder.TAG, and the test waits
        // for it.
        awaitTrue(() -> form.requireActivity().getSupportFragmentManager().findFragmentByTag(DialogBuilder.TAG) != null);
    }

    @Test
    public void pickedDaysMakeARangeOnlyWithoutAGap() {
        ResetSettingFragment form = openRestForm();
        // The 12th and 14th leave a gap, so the picked dates do not form a valid range.
        tapDays(form, 14, 12);
        assertFalse(form.binding.calendarView.isDatesValid());
        tapDays(form, 13);
        assertTrue(form.binding.calendarView.isDatesValid());
        List<String> dates = form.binding.calendarView.getDates();
        // Once the 13th fills the gap, the dates come back in calendar order from the 12th to the
        // 14th, whatever order they were tapped in.
        assertTrue(dates.get(0).endsWith("-12") && dates.get(2).endsWith("-14"));
    }

    @Test
    public void failedRestApplyLeavesTheSubmitButtonUsable() {
        ResetSettingFragment form = openRestForm();
        tapDays(form, 12);
        // Stopping the server makes the apply request fail; clearing the field tells tearDown
        // there is nothing left to stop.
        server.stop();
        server = null;

        form.binding.btSubmit.performClick();
        // The button turns off as soon as it is clicked, before any reply; it must come back on
        // once the failure is handled, with no rest stored.
        assertFalse(form.binding.btSubmit.isEnabled());
        awaitTrue(() -> form.binding.btSubmit.isEnabled());
        assertTrue(BackendServer.table("rests").isEmpty());
    }
}
