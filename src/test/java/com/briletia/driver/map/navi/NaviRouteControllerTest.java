package com.briletia.driver.map.navi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import navimodel.CalcRouteResult;
import route.RoutePoint;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviRouteControllerTest {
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
    private final INaviListener naviListener = new NaviListener() {
        @Override
        public void onNaviStopped(int reason) {
            stops.add(reason);
        }
    };

    @After
    public void tearDown() {
        NaviManager.removeRouteCalcListener(calcListener);
        NaviManager.removeNaviListener(naviListener);
    }

    @Test
    public void aTaskRouteIsPlannedReplannedAndStoppedThroughTheNavigationListeners() {
        NaviRouteController engine = new GDNaviEngine(RuntimeEnvironment.getApplication());
        NaviManager.addRouteCalcListener(calcListener);
        NaviManager.addNaviListener(naviListener);

        engine.calculateRoute(new RoutePoint(31.20, 121.40), new RoutePoint(31.21, 121.41),
                Collections.singletonList(new RoutePoint(31.21, 121.40)), new RouteCalcOptions(2, true, false), null);
        engine.recalculateRoute(3);
        engine.stopNavi(2);

        assertEquals(2, results.size());
        assertTrue(results.get(0).isSuccess());
        assertEquals(1, results.get(0).getCalcType());
        // the passing point is the route's second point
        assertArrayEquals(new int[]{1}, results.get(0).getPath().getWayPointIndexes());
        assertEquals(3, results.get(1).getCalcType());
        assertEquals(results.get(0).getPath().getDistance(), results.get(1).getPath().getDistance());
        assertEquals(Collections.singletonList(2), stops);
    }
}
