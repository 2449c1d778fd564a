/*
 * Checks that an unanswered cruise invitation is declined only when its countdown reaches forty
 * seconds, with the countdown driven by an RxJava TestScheduler rather than the wall clock. The
 * test offers a task map through CruiseEndpoints and gives CruiseTaskManager a matching invite. It
 * then starts the card timer and steps virtual time, draining the main looper so that the decline
 * shows up in the same task map.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ralvato.CruiseTaskManager;

import com.briletia.car.driver.home.entity.activity.RalvaToTaskEntity;
import com.briletia.car.driver.order.OrderScreensTest;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A smart-cruise invitation left unanswered for its 40 seconds is declined to the server for the
 * driver: the stand-in's task turns from offered to declined then, not before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrderScreensTest.App.class)
public class CruiseInviteTimeoutTest {

    /**
     * Signs in as "driver-1", the same id the task is offered to below.
     */
    @Rule
    public final SignedInDriver standIn = new SignedInDriver("driver-1");
    /**
     * Virtual time: timers on it fire only when advanceTimeBy moves it on.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Every computation-scheduler lookup now returns the virtual clock, so this must run
        // before startCardTimer creates its timer.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Restores the real schedulers for later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void unansweredInviteIsDeclinedAfterFortySeconds() {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", "cruise-1");
        // The endpoint writes into this same map instance, which is why taskStatus and
        // cruiseDistance can be read back from it below.
        CruiseEndpoints.offer("driver-1", task);
        RalvaToTaskEntity invite = new RalvaToTaskEntity();
        invite.setTaskId("cruise-1");
        invite.setTaskType(RalvaToTaskEntity.TASK_TYPE_CRUISE);
        // Given in metres. The final assertion expects the task to hold 1.25, which is 1250 /
        // 1000.
        invite.setCruiseDistance(1250f);
        CruiseTaskManager.INSTANCE.setMRalvaToTask(invite);

        CruiseTaskManager.INSTANCE.startCardTimer();
        // One second short of forty, so the task must still be offered.
        clock.advanceTimeBy(39, TimeUnit.SECONDS);
        // Runs any main-thread work the timer posted before the status is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CruiseEndpoints.OFFERED, task.get("taskStatus"));

        // The fortieth second, which must trigger the decline.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // Polls, because the decline request completes after the timer fires rather than inside
        // advanceTimeBy.
        SignedInDriver.await(() -> task.get("taskStatus").equals(CruiseEndpoints.DECLINED));
        assertEquals(1.25, ((Number) task.get("cruiseDistance")).doubleValue(), 0.001);
    }
}
