package com.briletia.car.driver.home.old;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity;
import com.briletia.car.driver.home.widget.task.TaskWorkOnDialogView;
import com.briletia.lib.data.user.UserRepository;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Three minutes at work without an order: the work-on page asks for the task the driver has taken
 * up and shows "您正在参与…" with the orders still needed for its reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkOnIdleTaskTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void idleTimeoutShowsTheTakenTaskWithOrdersStillNeeded() {
        String driverUuid = StandInDriver.login("13800005696");
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("instanceUuid", "t-rush");
        task.put("driverUuid", driverUuid);
        task.put("taskType", 1);
        task.put("indexType", 1);
        task.put("taskName", "今日冲单");
        task.put("targetOrders", 10);
        task.put("reward", 50.0);
        BackendServer.table("driverTasks").put("t-rush", task);
        BackendServer.table("taskInstances").put("t-rush", new LinkedHashMap<>(task));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("driverUuid", driverUuid);
        order.put("status", 4);
        BackendServer.table("orders").put("order-a", order);
        Application app = RuntimeEnvironment.getApplication();
        TaskWorkOnDialogView banner = new TaskWorkOnDialogView(app);
        WorkOnPresenter presenter = new WorkOnPresenter(new WorkOnFragment() {
            @Override
            public void showDialog(WorkOnDialogEntity data) {
                banner.setData(data);
            }
        }, new UserRepository(new SharedPrefsHelper(app)), null);

        presenter.showEmptyState();
        StandInDriver.idleUntil(() -> banner.getBinding().titleView.getText().length() > 0);

        assertEquals("您正在参与今日冲单，最高获得50元", banner.getBinding().titleView.getText().toString());
        assertEquals("再完成9单，50元", banner.getBinding().contentView.getText().toString());
    }
}
