package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ralvato.CruiseTaskManager;
import app.ralvato.RalvaToTaskDetailDialogFragment;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskActivity;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskFailDialogFragment;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.event.DispatchEvent;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.car.driver.home.heatmap.DispatchHeatFeature;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under the app's own start (T3Application): a cruise invitation pushed (7108) to a driver at work
 * shows the invite sheet on the top screen; accepting it takes the task on the server and opens
 * the task's navigation screen, and a grabbed order then ends it; a task's pushed result (7106)
 * shows its score.
 */
@RunWith(RobolectricTestRunner.class)
public class CruiseInviteSheetTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @After
    public void tearDown() {
        CruiseTaskManager.INSTANCE.destroy();
        if (T3TTSManager.INSTANCE.ensureInitialized()) {
            T3TTSManager.INSTANCE.release(); // what the task said is not left speaking for the next test
        }
        DriverWorkManager.INSTANCE.setOnLineStatus(OnLineStatus.UNKNOWN);
        RxJavaPlugins.reset();
    }

    @Test
    public void pushedInviteShowsTheSheetAndAcceptingTakesTheTask() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, Object> task = acceptPushedInvite(home, "13800005680");

        assertEquals(CruiseEndpoints.ACCEPTED, task.get("taskStatus"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RalvaToTaskActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(sheet(home) == null || !sheet(home).isAdded());
    }

    @Test
    public void grabbingAnOrderEndsTheAcceptedCruise() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DriverWorkManager.INSTANCE.setOnLineStatus(OnLineStatus.ONLINE);
        CruiseTaskManager.INSTANCE.init(null); // as the work-on page does: it hears grabbed orders
        acceptPushedInvite(home, "13800005685");
        assertEquals(1, CruiseTaskManager.INSTANCE.getRalvaToTaskFromCache().getTaskStatus());

        NewGrabOrderEntity grabbed = GsonUtils.fromJson("{\"uuid\":\"order-1001\"}", NewGrabOrderEntity.class);
        OrderOptManager.getInstance().notifyGrabSuccess(grabbed, 1);
        StandInDriver.idleUntil(() -> CruiseTaskManager.INSTANCE.getRalvaToTaskFromCache() == null);
        assertNull(CruiseTaskManager.INSTANCE.getRalvaToTaskFromCache());
    }

    /**
     * 取消 on the sheet declines the invitation at once and once: its countdown stops (the task
     * leaves the map) and no second decline follows when the 40 seconds would have run out.
     */
    @Test
    public void decliningOnTheSheetDeclinesOnceAndEndsTheCountdown() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, Object> task = showPushedInvite(home, "13800005686");

        sheet(home).getView().findViewById(R.id.btn_cancel).performClick();
        StandInDriver.idleUntil(() -> task.get("answers") != null);
        assertFalse(CruiseTaskManager.INSTANCE.isTaskActive());
        assertNull(CruiseTaskManager.INSTANCE.getRalvaToTaskFromCache());
        clock.advanceTimeBy(40, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        StandInDriver.finishCalls();
        assertEquals(Collections.singletonList(false), task.get("answers"));
    }

    /**
     * A driver at work with no order in service is pushed a cruise invitation (7108) and accepts
     * it on the sheet; the server has taken it and the task page is opening.
     */
    private static Map<String, Object> acceptPushedInvite(FragmentActivity home, String mobile) {
        Map<String, Object> task = showPushedInvite(home, mobile);
        sheet(home).getView().findViewById(R.id.btn_confirm).performClick();

        StandInDriver.idleUntil(() -> task.get("taskStatus").equals(CruiseEndpoints.ACCEPTED)
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return task;
    }

    /** The invitation (7108) pushed to a driver at work with no order in service, its sheet shown. */
    private static Map<String, Object> showPushedInvite(FragmentActivity home, String mobile) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", "cruise-1");
        CruiseEndpoints.offer(StandInDriver.login(mobile), task);
        DriverWorkManager.INSTANCE.setOnLineStatus(OnLineStatus.ONLINE); // as the work panel does at work
        OrderOptManager.getInstance().clearServingOrderState(); // with no order in service
        T3TTSManager.INSTANCE.ensureInitialized(); // as the start's AppInitTask does
        SocketData push = new SocketData();
        push.content = "{\"taskId\":\"cruise-1\",\"type\":1,\"taskType\":1,\"targetCoordinate\":{\"lat\":32.07,\"lng\":118.80}}";
        push.report = "为您推荐巡游点";

        DispatchHeatFeature.INSTANCE.onDispatchEvent(new DispatchEvent(7108, push));
        StandInDriver.idleUntil(() -> sheet(home) != null && sheet(home).getView() != null);
        return task;
    }

    @Test
    public void pushedResultShowsTheScore() {
        OrderOptManager.getInstance().clearServingOrderState(); // with no order in service
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SocketData push = new SocketData();
        push.content = "{\"score\":\"12\"}";

        DispatchHeatFeature.INSTANCE.onDispatchEvent(new DispatchEvent(7106, push));
        StandInDriver.idleUntil(() -> compensation(home) != null && compensation(home).getView() != null);

        TextView score = compensation(home).getView().findViewById(R.id.tv_score);
        assertTrue(score.getText().toString().contains("12"));
    }

    @Test
    public void failSheetSaysTheTaskWasNotCompleted() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RalvaToTaskFailDialogFragment.Companion.showOnTopActivity(); // as the task page's exit does
        Fragment[] sheet = new Fragment[1];
        StandInDriver.idleUntil(() -> (sheet[0] = home.getSupportFragmentManager().findFragmentByTag(RalvaToTaskFailDialogFragment.TAG)) != null
                && sheet[0].getView() != null);
        assertEquals("很遗憾，本次巡游任务未完成", ((TextView) sheet[0].getView().findViewById(R.id.tv_reason)).getText().toString());
    }

    private static Fragment compensation(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("RalvaToTaskCompensateDialogFragment");
    }

    private static Fragment sheet(FragmentActivity home) {
        Fragment found = home.getSupportFragmentManager().findFragmentByTag(RalvaToTaskDetailDialogFragment.TAG);
        return found instanceof RalvaToTaskDetailDialogFragment ? found : null;
    }
}
