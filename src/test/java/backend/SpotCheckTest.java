/*
 * Robolectric tests run the driver's security flows against the local BackendServer, with a driver
 * logged in by SMS code for each test. pushedSpotCheck creates a task on the server and pushes its
 * uuid through the socket handler as opCode 7103. It then waits until the server marks the task
 * started, and returns the task's row. The tests then watch that row, the server's tables or the
 * latest dialog change. The app's work is run by pumping the main looper until a condition holds.
 * Tests that rely on timers swap RxJava's computation scheduler for a TestScheduler and restore it
 * in finally.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.ui.FaceConstants;
import com.baidu.idl.face.platform.ui.FaceLivenessExpActivity;
import com.briletia.driver.security.common.SecurityModuleManager;
import com.briletia.lib.event.SecurityEvent;
import com.briletia.lib.route.ISecurityRouteService;
import com.briletia.lib.socket.SocketData;
import com.google.gson.Gson;

import app.security.SecurityMonitor;
import app.storage.AppManager;
import app.storage.AppStateTracker;
import cl.ServiceLocator;
import driver.socket.DriverSocketServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The face spot check: a task an operator gives the driver comes over the socket (7103), is
 * started on the back end and asked for with the driver's prompt; a passed face check completes it,
 * none by its deadline takes the driver off work, and a face check failed past its retries is kept
 * on the task. A vehicle unit's login code and the answer to a
 * fatigue warning (7007) go to the back end, as does the home's security monitor when the app goes to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotCheckTest {

    /**
     * Each test gets a fresh server on a free port; requests carry no token until
     * StandInDriver.login sets one.
     */
    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void pushedSpotCheckIsStartedPromptedAndCompletedByAPassedFaceCheck() {
        // The returned map is the task's row on the server, so the status changes the app causes
        // show up in it.
        Map<String, Object> task = pushedSpotCheck();
        assertEquals(1, task.get("taskCompleteStatus"));
        assertEquals(1, dialogTexts("立即验证").size());

        // The security module registered in pushedSpotCheck hears this event 1001 with true, which
        // the class comment calls a passed face check; the task moves from 1 to 2.
        EventBus.getDefault().post(new SecurityEvent(1001, true));
        StandInDriver.idleUntil(() -> task.get("taskCompleteStatus").equals(2));
        assertEquals(2, task.get("taskCompleteStatus"));
        // The last idle runs any main-looper work left by the completion, so none of it reaches
        // the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnansweredSpotCheckTakesTheDriverOffAtItsDeadline() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer in the app now moves only when the test advances this
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Map<String, Object> task = pushedSpotCheck();
            // Five minutes and ten seconds on the app's clock and the stand-in's.
            task.put("startTime", ((Number) task.get("startTime")).longValue() - 311_000L);
            clock.advanceTimeBy(311, TimeUnit.SECONDS);
            StandInDriver.idleUntil(() -> task.get("taskCompleteStatus").equals(2));
            assertEquals(2, task.get("taskCompleteStatus"));
        } finally {
            // Reset in finally, so the swapped scheduler does not reach later tests when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aFaceCheckFailedPastItsRetriesIsKeptOnTheTask() {
        Map<String, Object> task = pushedSpotCheck();
        // The intent marks the face page as the security type, so its result belongs to the spot
        // check.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), FaceLivenessExpActivity.class)
                .putExtra(FaceConstants.EXTRA_FACE_TYPE_KEY, FaceConstants.FACE_TYPE_SECURITY);
        FaceLivenessExpActivity page = Robolectric.buildActivity(FaceLivenessExpActivity.class, intent).setup().get();
        // With recognitionCount equal to defectCount, this attempt is the one past the retries.
        page.recognitionCount = page.defectCount;
        // The stand-in does not verify this driver's face: the match fails.
        page.getPresenter().uploadAndMatchFace(FaceCheckTest.PICTURE);
        // Waits for the server to record a failure text on the task, then checks that text.
        StandInDriver.idleUntil(() -> task.get("checkFail") != null);
        assertEquals("抽查任务识别失败", task.get("checkFail"));
    }

    @Test
    public void aVehicleUnitsCodeLogsTheDriverInOnceAndIsRefusedAfter() {
        // Each test logs in with its own mobile number, so the server creates a separate driver.
        StandInDriver.login("13800003334");
        AppManager.getInstance().push(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Map<String, Object> code = new HashMap<>(Map.of("key", "vehicle-1", "plateNum", "沪A12345"));
        // The row's key "vehicle-1" is the same string the scan passes below.
        BackendServer.table("vehicleCodes").put("vehicle-1", code);
        ISecurityRouteService security = new com.briletia.adriver.common.SecurityRouteService();
        security.handleScanResult("vehicle-1");
        StandInDriver.idleUntil(() -> dialogTexts("验证通过，车机登录成功").size() == 1);
        assertEquals(1, dialogTexts("验证通过，车机登录成功").size());
        // The same code scanned again is refused: the server lets it log the vehicle in only once.
        security.handleScanResult("vehicle-1");
        StandInDriver.idleUntil(() -> dialogTexts("二维码无效，请重新扫描").size() == 1);
        assertEquals(1, dialogTexts("二维码无效，请重新扫描").size());
    }

    @Test
    public void aFatigueWarningsAnswerIsKept() {
        StandInDriver.login("13800003335");
        AppManager.getInstance().push(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // Without this registration nothing would handle the 7007 event, and the dialog would
        // never show.
        SecurityModuleManager.INSTANCE.registerEventBus();
        SocketData warning = new SocketData();
        warning.title = "疲劳驾驶提醒";
        warning.content = "您已连续驾驶4小时，请停车休息";
        EventBus.getDefault().post(new SecurityEvent(7007, warning));
        StandInDriver.idleUntil(() -> !dialogTexts("知道了").isEmpty());
        dialogTexts("知道了").get(0).performClick();
        StandInDriver.idleUntil(() -> !BackendServer.table("fatigueAnswers").isEmpty());
        // The answer the server stored under key "1" must have type 1.
        assertEquals(1, ((Number) BackendServer.table("fatigueAnswers").get("1").get("type")).intValue());
    }

    @Test
    public void theHomesMonitorReportsGoingToTheBackgroundWhenItHappens() {
        StandInDriver.login("13800003336");
        ServiceLocator.getAppComponent().getUserRepository().saveToken("token-3336"); // the session the report checks
        AppStateTracker pages = AppStateTracker.getInstance();
        // onActivityStopped is called with null until the tracker reports background, so the count
        // starts at zero.
        while (pages.isForeground()) {
            pages.onActivityStopped(null); // pages earlier tests left started
        }
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SecurityMonitor monitor = new SecurityMonitor();
        try {
            pages.onActivityStarted(null); // the home shows
            monitor.start();
            // Each poll advances the clock one second, so the monitor's timer fires while the
            // looper is pumped.
            StandInDriver.idleUntil(() -> {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                return monitor.inForeground;
            });
            // finishCalls lets requests still running answer first, so an empty table means no
            // event was sent while in the foreground.
            StandInDriver.finishCalls();
            assertEquals(0, BackendServer.table("safeEvents").size());

            pages.onActivityStopped(null); // the driver leaves the app
            StandInDriver.idleUntil(() -> {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                return !monitor.inForeground;
            });
            StandInDriver.idleUntil(() -> !BackendServer.table("safeEvents").isEmpty());
            assertEquals("A001", BackendServer.table("safeEvents").values().iterator().next().get("eventCode"));
        } finally {
            // The monitor is destroyed and the scheduler reset even when an assertion fails.
            monitor.destroy();
            RxJavaPlugins.reset();
        }
    }

    /** A spot-check task given to a logged-in driver and pushed to him: he has started it. */
    private static Map<String, Object> pushedSpotCheck() {
        String me = StandInDriver.login("13800003333");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppManager.getInstance().push(activity);
        SecurityModuleManager.INSTANCE.registerEventBus();
        Map<String, Object> params = new HashMap<>();
        params.put("driverUuid", me);
        // The task is created directly through MessageEndpoints.spotCheck for this driver's uuid,
        // with empty headers, not over HTTP.
        Map<String, Object> task = MessageEndpoints.spotCheck(new BackendServer.Request("/stub/pickcheck", params, new HashMap<>()));
        Map<String, Object> push = new HashMap<>();
        push.put("opCode", 7103);
        push.put("content", task.get("uuid"));
        // The push is the JSON {"opCode":7103,"content":uuid} fed to the socket handler, as a
        // socket message would arrive.
        DriverSocketServer.getInstance().handlePushMessage("m7103", new Gson().toJson(push));
        StandInDriver.idleUntil(() -> task.get("taskCompleteStatus").equals(1));
        return task;
    }

    /**
     * Only the latest dialog is searched; with no dialog shown, the list comes back empty.
     */
    private static ArrayList<View> dialogTexts(String text) {
        ArrayList<View> found = new ArrayList<>();
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found;
    }
}
