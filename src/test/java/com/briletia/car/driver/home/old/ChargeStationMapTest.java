/*
 * Builds the home map's charge-station loop by hand. ChargeStationDataLooper asks WorkOnPresenter
 * for the stations around a fixed car position and hands them to ChargeStationMarkerManager, which
 * draws them on a laid-out TextureMapView. RxJava's computation scheduler is swapped for a
 * TestScheduler so the test moves time itself, and I/O work runs on the calling thread; tearDown
 * undoes both. A touch on a drawn marker then reaches the click filter, which records the station
 * it carries.
 */
package com.briletia.car.driver.home.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.map.overlay.MapControllerTest;
import app.map.overlay.MapDelegate;
import app.map.overlay.MapViewHolder;
import app.storage.SharedPrefsHelper;
import backend.StandInDriver;
import camera.CameraUpdate2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.TextureMapView;
import com.briletia.adriver.common.RouteTables;
import com.briletia.car.driver.home.old.modules.ChargeStationDataLooper;
import com.briletia.car.driver.home.old.modules.ChargeStationMarkerManager;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * At work, the home map asks the back end for the charge stations around the car once the refresh
 * interval has passed; they show as markers, and a tap on one hands its station to the home's card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeStationMapTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();
    /**
     * Virtual clock: work scheduled on the computation scheduler runs only when advanceTimeBy
     * moves this clock past it.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Clearing the scheduler handlers keeps the virtual clock and trampoline out of later
        // tests in the same process.
        RxJavaPlugins.reset();
    }

    @Test
    public void stationsShowAfterTheIntervalAndATapPicksOne() {
        StandInDriver.login("13800005697");
        Application app = RuntimeEnvironment.getApplication();
        // Routes are registered and ARouter initialised before the presenter and marker manager
        // are built.
        RouteTables.register();
        ARouter.init(app);
        // The handler ignores the real scheduler it is given and returns the test clock in its
        // place.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The view is laid out first, since the tap below goes through the map's projection to
        // screen pixels.
        TextureMapView view = MapControllerTest.laidOut(new TextureMapView(Robolectric.buildActivity(Activity.class).get()));
        MapDelegate map = new MapViewHolder(view).getMap();
        // The camera centres on the same coordinates that are projected for the tap further down.
        map.moveCamera(new CameraUpdate2(32.0431, 118.7794, 15f), false);
        ChargeStationMarkerManager markers = new ChargeStationMarkerManager(app, map);
        List<ChargeStationEntity> picked = new ArrayList<>();
        // Each tapped marker's element is the station entity it was drawn for.
        markers.setMarkerClickFilter(marker -> picked.add((ChargeStationEntity) marker.getElement()));
        UserRepository users = new UserRepository(new SharedPrefsHelper(app));
        WorkOnPresenter presenter = new WorkOnPresenter(new WorkOnFragment(), users, new OrderRepository(users));
        // The car sits close to the camera centre; this is the position the presenter asks about.
        Location car = new Location("car");
        car.setLatitude(32.0440);
        car.setLongitude(118.7800);
        new ChargeStationDataLooper(new ChargeStationDataLooper.ChargeStationListener() {
            @Override
            public void fetchStations(Function1<? super List<ChargeStationEntity>, Unit> callback) {
                // callback::invoke adapts the looper's Kotlin Function1 to the presenter's
                // callback.
                presenter.loadNearbyChargeStations(car, callback::invoke);
            }

            @Override
            public void onStationsLoaded(List<ChargeStationEntity> stations) {
                markers.drawStations(stations);
            }
        }).startLoop();

        // At 299 seconds the loop has not fetched yet, so no draw has begun and getDrawDisposable
        // stays null.
        clock.advanceTimeBy(299, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(null, markers.getDrawDisposable());
        // The 300th second lets the fetch run, and the draw then sets the disposable.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        StandInDriver.idleUntil(() -> markers.getDrawDisposable() != null);
        assertNotNull(markers.getDrawDisposable());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);

        // The tap lands 10 pixels above the station's projected point, on its marker.
        Point p = map.getProjection().toScreenLocation(new T3LatLng(32.0431, 118.7794));
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
        // Idling a second lets the click handling posted to the main looper run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Exactly one station is picked, with the name and free fast-charger count from the back
        // end's record.
        assertEquals(1, picked.size());
        assertEquals("新街口充电站", picked.get(0).getStationName());
        assertEquals(6, (int) picked.get(0).getFreeFast());
    }
}
