/*
 * Drives the smart-cruise presenters against BackendServer's cruiseTasks table and checks what
 * each call leaves behind. offer puts one task row keyed "cruise-1" into that table for the driver
 * StandInDriver logs in, and returns the map it put there, so the tests read the server's later
 * status changes from that map. Each test makes one presenter call, then waits with
 * StandInDriver.idleUntil until the asynchronous reply shows up before asserting.
 */
package com.briletia.car.driver.home.smartcruise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ralvato.RalvaToTaskDetailDialogFragment;
import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.lib.data.user.UserRepository;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Smart-cruise tasks against the back-end stand-in: the invitation sheet's answer reaches the
 * server, and the arrival the task page reports ends the task there and starts the compensation
 * period on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartCruiseTaskTest {

    private static final String MOBILE = "13800005679";
    /**
     * Preference key holding the compensation period's end time in milliseconds; zero means none
     * recorded, and the second test uses that to tell when the reply has arrived.
     */
    private static final String COMPENSATE_END = "key_ai_order_task_compensate_end_time";


    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void invitationAcceptedMarksTheTaskTaken() {
        Map<String, Object> task = offer(0);
        RalvaToTaskDetailDialogPresenter presenter = new RalvaToTaskDetailDialogPresenter(
                new RalvaToTaskDetailDialogFragment(), new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())));
        // The task id matches the row offer seeded; its status 0 is the offered state that this
        // call should move to 1.
        presenter.acceptTask("cruise-1", 1, 1.5f, true);

        // Waits on the status change itself rather than a fixed delay, then checks the new status
        // is exactly 1.
        StandInDriver.idleUntil(() -> ((Number) task.get("taskStatus")).intValue() != 0);
        assertEquals(1, ((Number) task.get("taskStatus")).intValue());
    }

    @Test
    public void arrivalEndsTheTaskAndStartsTheCompensation() {
        Map<String, Object> task = offer(1);
        // Zeroing the stored end time first means the wait below ends only once the arrival's
        // reply writes a new one.
        SharedPrefsHelper.getInstance().put(COMPENSATE_END, 0L);

        RalvaToTaskPresenter presenter = new RalvaToTaskPresenter(new RalvaToTaskFragment());
        // The repository is set on the field directly because this presenter's constructor takes
        // only the fragment.
        presenter.userRepository = new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication()));
        // Taken before the call, so an end time counted from arrival plus the 600_000 ms period
        // (ten minutes) must come out at least before + 600000.
        long before = System.currentTimeMillis();
        presenter.onDispatchArrive("cruise-1", 1, before, 600_000L, "point-1", 0);

        StandInDriver.idleUntil(() -> SharedPrefsHelper.getInstance().getLong(COMPENSATE_END, 0L) != 0L);
        // Status 2 is the ended state, moved on from the 1 that offer(1) seeded.
        assertEquals(2, ((Number) task.get("taskStatus")).intValue());
        assertTrue(SharedPrefsHelper.getInstance().getLong(COMPENSATE_END, 0L) >= before + 600_000L);
    }

    /** A smart-cruise task offered to the logged-in test driver, in the given status. */
    private static Map<String, Object> offer(int status) {
        Map<String, Object> task = new HashMap<>();
        task.put("taskId", "cruise-1");
        task.put("taskType", 1);
        task.put("driverUuid", StandInDriver.login(MOBILE));
        task.put("taskStatus", status);
        BackendServer.table("cruiseTasks").put("cruise-1", task);
        return task;
    }
}
