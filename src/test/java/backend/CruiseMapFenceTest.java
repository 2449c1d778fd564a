/*
 * Drives CruiseMapScene on a map view inflated from a ViewStub in a bare FragmentActivity. Each
 * test feeds the backend's fence endpoints through outsideActor, as a caller outside the app
 * would. The first test draws a queue fence, places the device at a fix and routes
 * TrafficFenceManager's queue ranks into the scene. It then reads the car marker's info window and
 * taps it to add the queue-rule dialog. The second test lets a WorkOnPresenter refresh draw task
 * fences into the scene, then taps a marker and reads the URL extra of the activity it starts.
 * tearDown releases the fence manager, the device fix and text-to-speech.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.map.overlay.MapMarker;
import app.storage.SharedPrefsHelper;
import camera.CameraPosition2;
import cruise.CruiseMapScene;

import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.index.fence.TrafficFenceManager;
import com.briletia.car.driver.home.old.WorkOnFragment;
import com.briletia.car.driver.home.old.WorkOnPresenter;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.lib.data.user.UserRepository;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under the app's own start, the work-on page's map (CruiseMapScene on the map view the page
 * inflates): the driver's place in a queue fence shows on the car, and a tap there opens the
 * queue rule; a task's fence shows its marker, and a tap opens the task's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class CruiseMapFenceTest {

    /**
     * Logs drivers in against the backend for each test.
     */
    @Rule
    public final StandInDriver standIn = new StandInDriver();

    private FragmentActivity home;
    private CruiseMapScene scene;
    /**
     * Set only by the queue test, so tearDown releases it only when it is non-null.
     */
    private TrafficFenceManager fences;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can host fragments
        // and views.
        home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(home);
        // The map view is created from this stub, so the stub must already sit in the content
        // view.
        ViewStub stub = new ViewStub(home);
        root.addView(stub);
        home.setContentView(root);
        Fragment page = new Fragment();
        // commitNow adds the fragment synchronously, so it is attached before the scene is given
        // it.
        home.getSupportFragmentManager().beginTransaction().add(page, "work-on").commitNow();
        // The camera is centred on the same point as the queue test's fix, at zoom 13.9.
        scene = new CruiseMapScene(home, T3MapFactory.createMapView(stub, new CameraPosition2(32.0603, 118.7969, 13.9f)), page);
    }

    @After
    public void tearDown() {
        // Stays null in the task-fence test.
        if (fences != null) {
            fences.release();
        }
        // Clears the fix and location updates this test started, using the arrival test's helper.
        CruiseTaskArrivalTest.dropFix();
        // Releases the speech engine only when ensureInitialized reports it ready.
        if (T3TTSManager.INSTANCE.ensureInitialized()) {
            T3TTSManager.INSTANCE.release(); // the rank spoken is not left speaking for the next test
        }
    }

    @Test
    public void queueRankShowsOnTheCarAndItsTapOpensTheRule() {
        // The returned uuid is the driver the fence request is posted for.
        String driverUuid = StandInDriver.login("13800005683");
        CruiseEndpoints.drawFence(outsideActor("/stub/cruise/fence", driverUuid, "name", "T2蓄车池", "queued", 2));
        T3TTSManager.INSTANCE.ensureInitialized(); // as the start's AppInitTask does
        LocationManager2.start(RuntimeEnvironment.getApplication()); // as the start's MapBizInitTask does
        // Places the car at the camera's centre.
        CruiseTaskArrivalTest.fix(32.0603, 118.7969);
        // Refreshes the locator after the fix and before the car marker is read from it.
        scene.refreshLocator();
        MapMarker car = CruiseMapScene.getLocator(scene).getMarker();
        fences = new TrafficFenceManager(home, null);
        // as WorkOnFragment's updateQueueFence hands each rank on
        fences.setQueueHandler(rank -> scene.showQueueRank(rank.fenceName, rank.queueName, rank.position, rank.noticeMsg));

        // The rank reaches the scene through the handler and the info window appears later, hence
        // the poll.
        fences.drawTrafficFenceList();
        StandInDriver.idleUntil(() -> car.isInfoWindowShown());
        // The rank text is the first child of the info window's view.
        TextView rank = (TextView) ((ViewGroup) scene.queuePanel.getInfoWindow(car)).getChildAt(0);
        assertEquals("当前排队3人，T2蓄车池您排第3位", rank.getText().toString());

        // Calls the panel's click callback directly rather than dispatching a touch.
        scene.queuePanel.onInfoWindowClicked(car);
        // The dialog is added later, so the test polls for its tag.
        StandInDriver.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("QueueRuleDialogFragment") != null);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("QueueRuleDialogFragment"));
    }

    @Test
    public void taskFenceMarkerOpensTheTaskDetail() {
        String driverUuid = StandInDriver.login("13800005684");
        CruiseEndpoints.fenceTask(outsideActor("/stub/cruise/fenceTask", driverUuid, "kind", "task", "detailUrl", "https://h5.example.com/task"));
        // A fresh repository over the app's shared preferences.
        UserRepository repository = new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication()));
        // Only showTask is overridden, to hand the fetched tasks to the scene, and the presenter's
        // third argument is null.
        WorkOnPresenter presenter = new WorkOnPresenter(new WorkOnFragment() {
            @Override
            public void showTask(MyTaskEntity tasks, boolean isRefresh) {
                scene.drawTaskFences(tasks); // as the page does on a refresh
            }
        }, repository, null);

        // The only presenter call made before the wait, so it is what leads to showTask and the
        // drawn markers.
        presenter.setButtonEnabled(true);
        StandInDriver.idleUntil(() -> !scene.taskMarkers.isEmpty());
        scene.taskMarkers.get(0).performClick();

        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        StandInDriver.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://h5.example.com/task", detail.getStringExtra("common_key_url"));
        // The single task fence is drawn as exactly one polyline.
        assertEquals(1, scene.taskPolylines.size());
    }

    /** What an outside actor posts to the stand-in: the driver and the given keys and values. */
    private static BackendServer.Request outsideActor(String path, String driverUuid, Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        params.put("driverUuid", driverUuid);
        // Reads the varargs as key, value pairs, two at a time. For ("kind", "task", "detailUrl",
        // url) it adds kind and detailUrl next to driverUuid. An odd count throws on i + 1, and a
        // key that is not a String throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // The third argument is an empty map.
        return new BackendServer.Request(path, params, new HashMap<>());
    }
}
