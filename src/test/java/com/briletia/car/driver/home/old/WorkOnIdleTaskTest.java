/*
 * Two WorkOn and WorkOff checks plus a shared fix helper. The first test seeds a taken task and
 * one completed order, then calls showEmptyState directly and reads the banner filled by
 * showDialog. The second counts pool queries from WorkOffPresenter.observeLocation as simulated
 * GPS fixes arrive, before and after onDestroy.
 */
package com.briletia.car.driver.home.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity;
import com.briletia.car.driver.home.widget.task.TaskWorkOnDialogView;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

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
        // A copy in taskInstances marks the task as taken; the separate map keeps the two records
        // from sharing changes.
        BackendServer.table("taskInstances").put("t-rush", new LinkedHashMap<>(task));
        // One completed order (status 4) for this driver counts toward the target.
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

        // showEmptyState is called directly instead of waiting three minutes at work.
        presenter.showEmptyState();
        StandInDriver.idleUntil(() -> banner.getBinding().titleView.getText().length() > 0);

        assertEquals("您正在参与今日冲单，最高获得50元", banner.getBinding().titleView.getText().toString());
        // 10 target orders minus 1 completed leaves 9; the 50.0 reward shows as 50.
        assertEquals("再完成9单，50元", banner.getBinding().contentView.getText().toString());
    }

    /** Off work with no pre-order, each fix asks the pool around the driver once, and none after the page is gone. */
    @Test
    public void offWorkPoolIsAskedOncePerFixUntilThePageIsGone() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted so the presenter can register for fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int[] asked = new int[1];
        // The override counts calls and returns at once, with no network request and no callback.
        UserRepository users = new UserRepository(new SharedPrefsHelper(app)) {
            @Override
            public String queryPreorderPoolOrder(String tag, double latitude, double longitude, int type, NetCallback<List<PreOrderEntity>> callback) {
                asked[0]++;
                return tag;
            }
        };
        WorkOffPresenter presenter = new WorkOffPresenter(new WorkOffFragment(), users, null, null);

        // Observing twice still yields only one query for the single fix below.
        presenter.observeLocation();
        presenter.observeLocation();
        fix(app, 32.0431);
        assertEquals(1, asked[0]);
        // After onDestroy a further fix must not lead to another query.
        presenter.onDestroy();
        fix(app, 32.0500);
        assertEquals(1, asked[0]);
    }

    /** Gives the device a GPS fix past the app's two-second update interval (the home's tests use it too). */
    public static void fix(Application app, double latitude) {
        // The app asks the provider for a fix every two seconds at most.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // Longitude stays at 118.7794, so only the latitude differs between fixes.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(118.7794);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }
}
