/*
 * Checks LocationManager2.CurrentLocation's one-shot request on Robolectric's LocationManager with
 * GPS enabled and fine location granted. The main looper's idleFor moves time forward, so the
 * timeout passes without real waiting. A request that gets no fix is answered once, with
 * lastLocation, when the time runs out. A request that sees a fix is answered once, with that
 * first fix in map coordinates. Later fixes still update the cached list, lastLocation and
 * CommonDataCenter's shared location.
 */
package com.briletia.car.driver.mapbiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.driver.map.bean.T3Location;
import com.melberen.common.ApplicationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationManager2Test {

    @Test
    public void currentLocationAnswersOnceWithTheNextFixInMapCoordinates() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager system = app.getSystemService(LocationManager.class);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // No fix in time: the request is answered with the last known one (none yet).
        T3Location known = LocationManager2.lastLocation();
        List<T3Location> unanswered = new ArrayList<>();
        LocationManager2.CurrentLocation.requestLocation(unanswered::add);
        // No answer after 5 s and one answer after 11 s in all, so the timeout falls between 5 and
        // 11 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(unanswered.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, unanswered.size());
        assertSame(known, unanswered.get(0));

        List<T3Location> answers = new ArrayList<>();
        LocationManager2.CurrentLocation.requestLocation(answers::add);
        // Two fixes three seconds apart: only the first answers the request, and the second, 0.01
        // degree further north, goes only to the cache.
        shadowOf(system).simulateLocation(fix(31.23, 121.47));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(system).simulateLocation(fix(31.24, 121.47));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        assertEquals(1, answers.size());
        T3Location answer = answers.get(0);
        // GPS coordinates in China are shifted onto the maps' grid, by some hundreds of metres.
        assertTrue(Math.abs(answer.getLongitude() - 121.47) > 0.001);
        // Latitude stays within 0.01 degree of the first fix's 31.23, while longitude has moved by
        // more than 0.001, as the shift onto the map grid does.
        assertTrue(Math.abs(answer.getLatitude() - 31.23) < 0.01);
        assertEquals(90f, answer.getBearing(), 0f);
        List<T3Location> cached = LocationManager2.getCachedLocations();
        // The answer is second to last in the cache; the later fix is last and is what
        // lastLocation returns, and its higher latitude confirms which is which.
        assertSame(answer, cached.get(cached.size() - 2));
        assertSame(cached.get(cached.size() - 1), LocationManager2.lastLocation());
        assertTrue(LocationManager2.lastLocation().getLatitude() > answer.getLatitude());
        // The app's shared fix (the route page's distance checks) is the last one, in map coordinates.
        assertEquals(LocationManager2.lastLocation().getLongitude(), CommonDataCenter.INSTANCE.getLocation().getLongitude(), 1e-9);
    }

    /**
     * Each fix carries the current wall-clock time, the elapsed-realtime nanos and a bearing of 90
     * degrees, which the answer keeps unchanged.
     */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setBearing(90f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }
}
