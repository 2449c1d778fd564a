package com.briletia.car.driver.mapbiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.LocationManager;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.briletia.car.driver.order.OrderScreensTest;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviListener;
import com.briletia.driver.map.navi.NaviManager;
import com.briletia.driver.map.navi.NaviRouteControllerTest;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.entity.OrderDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An order's pickup on the AMap shared display: the route from the car to the pickup is planned,
 * drawn on the order's navigation view and navigated until the car is there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrderScreensTest.App.class)
public class OrderPickupNaviTest {

    /** The order's session ends (its navigation with it) and the device stops, as the page's close does. */
    @org.junit.After
    public void tearDown() {
        DriverSyncManager.INSTANCE.destroyAll();
        LocationManager2.stop();
    }

    @Test
    public void thePickupRouteIsDrawnFromTheCarAndNavigatedToThePickup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager device = activity.getSystemService(LocationManager.class);
        LocationManager2.start(activity.getApplication());
        NaviRouteControllerTest.fix(device, 31.22, 121.46);
        FrameLayout screen = new FrameLayout(activity);
        ViewStub mapStub = new ViewStub(activity);
        mapStub.setId(1);
        ViewStub naviStub = new ViewStub(activity);
        naviStub.setId(2);
        screen.addView(mapStub);
        screen.addView(naviStub);
        activity.setContentView(screen);
        NaviView naviView = T3MapFactory.createNaviView(mapStub, naviStub, 2);
        naviView.onCreate(null);
        boolean[] arrived = {false};
        NaviManager.addNaviListener(new NaviListener() {
            @Override
            public void onArriveDestination() {
                arrived[0] = true;
            }
        });
        T3LatLng pickup = T3MapFactory.convertFromGps(31.23, 121.46);
        OrderDetailEntity order = new OrderDetailEntity();
        order.orderUuid = "order-1";
        order.originLat = pickup.getLatitude();
        order.originLng = pickup.getLongitude();

        DriverSyncManager.INSTANCE.initNormalSync(activity, order, naviView);
        DriverSyncManager.INSTANCE.setPickUpStatus(order);
        naviView.showRouteOverview();

        // The camera fits the drawn line: its middle is halfway between the car and the pickup.
        T3LatLng car = LocationManager2.lastLocation().getLatLng();
        assertEquals((car.getLatitude() + pickup.getLatitude()) / 2,
                naviView.getMap().getCameraPosition().getTarget().getLatitude(), 1e-4);
        NaviRouteControllerTest.fix(device, 31.23, 121.46);
        assertTrue(arrived[0]);
    }
}
