/*
 * Plans a route through one passing point with T3MapFactory.calcRoute. From the first item of the
 * returned stream, it checks that the path runs start, passing point, destination, and that the
 * path's length and duration follow from those points.
 */
package com.briletia.car.driver.mapbiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briletia.driver.map.bean.T3LatLng;
import com.melberen.common.ApplicationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import navimodel.CalcRouteResult;
import route.RoutePoint;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class T3MapFactoryRouteTest {

    @Test
    public void calcRouteRunsThroughThePassingPointWithLengthAndTime() {
        ApplicationKt.init(RuntimeEnvironment.getApplication());
        RoutePoint start = new RoutePoint(31.20, 121.40);
        RoutePoint passing = new RoutePoint(31.21, 121.40);
        RoutePoint dest = new RoutePoint(31.21, 121.41);

        // blockingFirst holds the test thread until the stream gives its first result.
        CalcRouteResult result = T3MapFactory.calcRoute(start, dest, Collections.singletonList(passing)).blockingFirst();

        // With about 2064 m, 30 km/h gives 2064 × 3600 / 30000 ≈ 248 seconds as the duration.
        assertTrue(result.isSuccess());
        // Exactly three points means the path is the given points with nothing added between them.
        assertEquals(3, result.getPath().getPoints().size());
        assertEquals(new T3LatLng(31.21, 121.40), result.getPath().getPoints().get(1));
        // 0.01 degree north (about 1112 m), then 0.01 degree east at 31.21 N (about 952 m).
        assertEquals(2064, result.getPath().getDistance(), 5);
        // at 30 km/h
        assertEquals(result.getPath().getDistance() * 3600 / 30000, result.getPath().getDuration(), 1);
    }
}
