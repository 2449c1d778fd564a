package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ralvato.CruiseTaskManager;

import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.activity.RalvaToTaskEntity;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskActivity;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskFailDialogFragment;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.lib.utils.gson.GsonUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Under the app's own start: on the task page of an accepted cruise task, the car driving to the
 * task point (device fixes in GPS coordinates, the point in map coordinates) makes the page
 * report its arrival, and the server's task is arrived; the route planned from the car is drawn
 * beyond the car's icon.
 */
@RunWith(RobolectricTestRunner.class)
public class CruiseTaskArrivalTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    private ActivityController<RalvaToTaskActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy(); // the page stops its navigation
        }
        dropFix();
        CruiseTaskManager.INSTANCE.destroy();
        if (T3TTSManager.INSTANCE.ensureInitialized()) {
            T3TTSManager.INSTANCE.release(); // what the task said is not left speaking for the next test
        }
    }

    /** The device is left without a fix, as the next test's start finds it. */
    public static void dropFix() {
        LocationManager2.stop();
        CommonDataCenter.INSTANCE.updateLocation(new Location("none"));
        try {
            java.lang.reflect.Field last = LocationManager2.class.getDeclaredField("lastLocation");
            last.setAccessible(true);
            last.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void drivingToThePointReportsTheArrival() {
        Map<String, Object> task = openTaskPage();

        fix(32.0603, 118.7969); // about 1.5 km away: the route is planned from here
        fix(32.0521, 118.7848); // at the point (GCJ-02 32.05, 118.79)

        StandInDriver.idleUntil(() -> task.get("taskStatus").equals(CruiseEndpoints.ARRIVED));
        assertEquals(CruiseEndpoints.ARRIVED, task.get("taskStatus"));
    }

    /** A task the platform ended (its end time passed) answers the arrival with 10001: the task-failed sheet shows on the screen under the page. */
    @Test
    public void arrivingAtAnEndedTaskShowsTheFailSheet() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        openTaskPage().put("preEndTime", BackendServer.now() - 1);

        fix(32.0603, 118.7969);
        fix(32.0521, 118.7848); // at the point
        StandInDriver.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag(RalvaToTaskFailDialogFragment.TAG) != null);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(RalvaToTaskFailDialogFragment.TAG));
    }

    /** The route planned from the car is drawn beyond the car's icon (the camera follows the car close up). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRouteIsDrawnBeyondTheCar() {
        openTaskPage();
        fix(32.0603, 118.7969); // about 1.5 km away: the route is planned from here

        View map = page.get().findViewById(R.id.map_view);
        Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        long line = Arrays.stream(pixels).filter(pixel -> pixel == Color.rgb(0x2F, 0x80, 0xED)).count();
        assertTrue("route pixels: " + line, line > 16 * 100); // a 16 px line over 100 px long
    }

    /** An accepted task's page, open at its start (no fix yet). */
    private Map<String, Object> openTaskPage() {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", "cruise-1");
        CruiseEndpoints.offer(StandInDriver.login("13800005681"), task);
        task.put("taskStatus", CruiseEndpoints.ACCEPTED);
        T3TTSManager.INSTANCE.ensureInitialized(); // as the start's AppInitTask does
        LocationManager2.start(RuntimeEnvironment.getApplication()); // as the start's MapBizInitTask does
        RalvaToTaskEntity entity = GsonUtils.fromJson("{\"taskId\":\"cruise-1\",\"type\":1,\"taskType\":1,\"pointRange\":200,"
                + "\"targetCoordinate\":{\"lat\":32.05,\"lng\":118.79,\"pointId\":\"p-1\"}}", RalvaToTaskEntity.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RalvaToTaskActivity.class)
                .putExtra(RalvaToTaskActivity.INTENT_AIDISPATCH_TASK, entity);
        page = Robolectric.buildActivity(RalvaToTaskActivity.class, open).setup();
        return task;
    }

    public static void fix(double lat, double lng) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos()); // fixes closer than the update interval are dropped
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
