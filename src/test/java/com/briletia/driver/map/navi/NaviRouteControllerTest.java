/*
 * Drives GDNaviEngine through the NaviRouteController interface, while listeners registered on
 * NaviManager record route results, stop reasons, guidance and arrivals into this instance's
 * lists. One test plans, replans and stops a route with a passing point. The other plans a route
 * from GPS-converted points and feeds the device location fixes along it. NaviManager holds its
 * listeners statically, so tearDown stops the running engine and removes both listeners; otherwise
 * later tests would keep filling these lists.
 */
package com.briletia.driver.map.navi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.melberen.common.ApplicationKt;

import geo.CoordinateUtils;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.time.Duration;

import navimodel.CalcRouteResult;
import navimodel.NaviInfo;
import route.RoutePoint;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviRouteControllerTest {
    /**
     * Success and failure results share one list, in the order the engine reports them.
     */
    private final List<CalcRouteResult> results = new ArrayList<>();
    private final List<Integer> stops = new ArrayList<>();
    private final RouteCalcListener calcListener = new RouteCalcListener() {
        @Override
        public void onCalculateSuccess(@NotNull CalcRouteResult result) {
            results.add(result);
        }

        @Override
        public void onCalculateFailure(@NotNull CalcRouteResult result) {
            results.add(result);
        }
    };
    private final List<NaviInfo> guidance = new ArrayList<>();
    private final List<String> arrivals = new ArrayList<>();
    /**
     * Only four callbacks are overridden. Arrivals are recorded as "way point i" and "end" so the
     * second test can compare them as one list.
     */
    private final INaviListener naviListener = new NaviListener() {
        @Override
        public void onNaviStopped(int reason) {
            stops.add(reason);
        }

        @Override
        public void onNaviInfoUpdate(@NotNull NaviInfo naviInfo) {
            guidance.add(naviInfo);
        }

        @Override
        public void onArriveWayPoint(int index) {
            arrivals.add("way point " + index);
        }

        @Override
        public void onArriveDestination() {
            arrivals.add("end");
        }
    };

    @Before
    public void setUp() {
        ApplicationKt.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Only the second test assigns this field; the first uses a local of the same name and stops
     * its engine itself.
     */
    private NaviRouteController engine;

    @After
    public void tearDown() {
        if (engine != null) {
            // Stops with reason 2, after the test's assertions have already read stops.
            engine.stopNavi(2);
        }
        NaviManager.removeRouteCalcListener(calcListener);
        NaviManager.removeNaviListener(naviListener);
    }

    @Test
    public void aTaskRouteIsPlannedReplannedAndStoppedThroughTheNavigationListeners() {
        NaviRouteController engine = new GDNaviEngine(RuntimeEnvironment.getApplication());
        NaviManager.addRouteCalcListener(calcListener);
        NaviManager.addNaviListener(naviListener);

        // A start, an end and one passing point between them, planned with the options given here.
        engine.calculateRoute(new RoutePoint(31.20, 121.40), new RoutePoint(31.21, 121.41),
                Collections.singletonList(new RoutePoint(31.21, 121.40)), new RouteCalcOptions(2, true, false), null);
        // Replans with calc type 3; the same points give the same distance as the first plan.
        engine.recalculateRoute(3);
        engine.stopNavi(2);

        assertEquals(2, results.size());
        assertTrue(results.get(0).isSuccess());
        assertEquals(1, results.get(0).getCalcType());
        // the passing point is the route's second point
        assertArrayEquals(new int[]{1}, results.get(0).getPath().getWayPointIndexes());
        assertEquals(3, results.get(1).getCalcType());
        assertEquals(results.get(0).getPath().getDistance(), results.get(1).getPath().getDistance());
        // Only the explicit stop is heard, carrying the reason given to stopNavi.
        assertEquals(Collections.singletonList(2), stops);
    }

    @Test
    public void aRoutePlannedToStartIsNavigatedFixByFixToItsEnd() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager device = app.getSystemService(LocationManager.class);
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // No route-calc listener is added here; only guidance, arrivals and stops are read.
        NaviManager.addNaviListener(naviListener);
        // The device gives GPS fixes; the route is in map coordinates.
        T3LatLng passing = T3MapFactory.convertFromGps(31.205, 121.40);
        // All three points share longitude 121.40, so the route runs due north: start 31.20,
        // passing point 31.205, end 31.21.
        T3LatLng end = T3MapFactory.convertFromGps(31.21, 121.40);
        engine = new GDNaviEngine(app);
        engine.calculateRoute(new RoutePoint(T3MapFactory.convertFromGps(31.20, 121.40)), new RoutePoint(end),
                Collections.singletonList(new RoutePoint(passing)), new RouteCalcOptions(1, true, false), null);

        // Each fix's guidance is the last one heard (navigations other tests left running come first).
        fix(device, 31.203, 121.40);
        // The fix at 31.203 lies before the passing point. The remaining distance is therefore fix
        // to passing point plus passing point to end, within 1, and the next way point is index 0.
        NaviInfo first = guidance.get(guidance.size() - 1);
        // A fix on the passing point reaches it: "way point 0" is heard and the next index drops
        // to -1.
        fix(device, 31.205, 121.40);
        NaviInfo second = guidance.get(guidance.size() - 1);
        // A replanned route (off route) keeps the passing point reached.
        engine.recalculateRoute(3);
        // After the replan, the remaining distance is the direct distance to the end, so the
        // passing point already reached is not planned again.
        fix(device, 31.207, 121.40);
        NaviInfo replanned = guidance.get(guidance.size() - 1);
        // The fix at the end gives "end" and the only stop heard, with reason 1, before tearDown
        // stops with reason 2.
        fix(device, 31.21, 121.40);

        assertEquals(CoordinateUtils.distance(T3MapFactory.convertFromGps(31.203, 121.40), passing)
                + CoordinateUtils.distance(passing, end), first.getRemainDistance(), 1);
        assertEquals(0, first.getNextWayPointIndex());
        assertEquals(-1, second.getNextWayPointIndex());
        assertEquals(-1, replanned.getNextWayPointIndex());
        assertEquals(CoordinateUtils.distance(T3MapFactory.convertFromGps(31.207, 121.40), end), replanned.getRemainDistance(), 1);
        assertEquals(java.util.Arrays.asList("way point 0", "end"), arrivals);
        assertEquals(Collections.singletonList(1), stops);
    }

    /** The device gets a GPS fix, and the app three seconds to take it. */
    public static void fix(LocationManager device, double latitude, double longitude) {
        // Both wall time and elapsed realtime are set, since Android treats a Location without
        // them as incomplete.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(device).simulateLocation(fix);
        // Advances the paused main looper's clock by three seconds and runs whatever falls due in
        // that span, such as the guidance for this fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
