/*
 * Checks WorkPanelPresenter's task acceptance against BackendServer's driverTasks table, with two
 * fragment callbacks overridden to record in heard what reaches the view. One task belongs to the
 * signed-in driver and one to another uuid. Accepting the other driver's task first shows that a
 * refused task reports nothing. Accepting the driver's own task creates its task instance, and its
 * detail then loads.
 */
package com.briletia.car.driver.home.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.lib.data.entity.TaskInstanceEntity;
import com.briletia.lib.data.user.UserRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A scheduling task the dispatcher gave the driver: accepting it on the home leads to its detail;
 * another driver's task is refused and leads nowhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchTaskTest {

    /**
     * View callbacks in the order they arrived.
     */
    private final List<String> heard = new ArrayList<>();

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void acceptingTheDriversTaskOpensItsDetail() {
        String driverUuid = StandInDriver.login("13800005695");
        task("t-mine", driverUuid);
        task("t-other", "another-driver");
        WorkPanelPresenter presenter = new WorkPanelPresenter(new WorkPanelFragment() {
            @Override
            public void showTaskDetail(String taskUuid) {
                heard.add("accepted " + taskUuid);
            }

            @Override
            public void openTaskInstance(TaskInstanceEntity entity) {
                heard.add("detail " + entity.getInstanceUuid());
            }
        }, new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())));

        // The refused accept is sent first, so any report from it would come ahead of t-mine.
        presenter.acceptTask("t-other", false);
        presenter.acceptTask("t-mine", false);
        StandInDriver.idleUntil(() -> heard.size() == 1);
        assertEquals("accepted t-mine", heard.get(0));
        // Acceptance leaves a record under the task's uuid in taskInstances.
        assertTrue(BackendServer.table("taskInstances").containsKey("t-mine"));

        presenter.loadTaskDetail("t-mine");
        StandInDriver.idleUntil(() -> heard.size() == 2);
        assertEquals("detail t-mine", heard.get(1));
        // The final size check confirms nothing else arrived, such as a late report on t-other.
        assertEquals(2, heard.size());
    }

    /**
     * Each record is keyed by its instanceUuid; taskType and indexType are both 1, as in the
     * idle-task test.
     */
    private static void task(String uuid, String driverUuid) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("instanceUuid", uuid);
        task.put("driverUuid", driverUuid);
        task.put("taskType", 1);
        task.put("indexType", 1);
        BackendServer.table("driverTasks").put(uuid, task);
    }
}
