/*
 * Checks that reserving navigation on a session that has an order sends exactly one sync, with
 * route status 2, and starts navigation. The anonymous callback stands in for the app: each
 * syncOrder records the route status and runs its continuation, and each location request is
 * answered at once with a fixed fix. The session is built around that callback, initialized, given
 * the order, and then told navigation is reserved. The main looper is idled before the checks, and
 * destroy ends the session.
 */
package com.briletia.driver.map.sctx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briletia.driver.map.bean.OrderSyncReq;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.driver.map.navi.NaviManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import route.RoutePoint;
import syncmodel.MapConfig;
import syncmodel.OrderInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TXDriverSyncManagerTest {

    @Test
    public void pickupSyncsThePhaseAndNavigatesFromTheCurrentFixToThePickup() {
        List<Integer> synced = new ArrayList<>();
        SyncContext.SyncCallback callback = new SyncContext.SyncCallback() {
            @Override
            public void syncOrder(OrderSyncReq req, Function0<Unit> afterSync) {
                // Each sync's route status is kept so the assertion can check both the count and
                // the value of the syncs.
                synced.add(req.getRouteStatus());
                // Running the continuation lets the session go on from the sync, as it would after
                // a real sync.
                if (afterSync != null) afterSync.invoke();
            }

            @Override
            public void requestLocation(Function1<? super T3Location, Unit> onLocation) {
                // The fix (39.90, 116.40) is handed over synchronously, so navigation can start
                // from it with no location provider.
                T3Location fix = new T3Location();
                fix.setLatitude(39.90);
                fix.setLongitude(116.40);
                onLocation.invoke(fix);
            }

            @Override
            public List<T3Location> getPreLocations() {
                // No earlier fixes are supplied.
                return null;
            }

            @Override
            public void onDriverRouteEvent(int code) {
            }
        };
        Application context = RuntimeEnvironment.getApplication();
        TXDriverSyncManager session = new TXDriverSyncManager(callback);
        session.initialize(context, new MapConfig(), null);
        session.setOrderInfo(new OrderInfo("order-1", "chain-1", "passenger-1",
                new RoutePoint(new T3LatLng(39.91, 116.41), "P1", "天安门"),
                new RoutePoint(new T3LatLng(39.99, 116.31), "P2", "中关村"), null, false));

        session.onNaviReserved();
        // Runs the work queued on the main looper, so anything the session posted is done before
        // the checks.
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList(2), synced);
        // Navigation state is read from the NaviManager2 instance obtained for the same
        // application context.
        assertTrue(NaviManager2.getInstance(context).isNavigating());
        session.destroy();
    }
}
