/*
 * A Robolectric test drives the map page's presenter against the local BackendServer, one request
 * at a time, and checks what comes back. A HeardMap page only records the lists the presenter
 * hands it. The SignedInDriver rule gives each test a fresh server and a signed-in driver. The
 * test asks for the navigation types, then the driver stations, then the charge stations around
 * one point. After each request it pumps the main looper until the matching field is set, then
 * checks the first entries.
 */
package backend;

import static org.junit.Assert.assertEquals;

import com.briletia.adriver.module.heatmap.HeatMapFragment;
import com.briletia.adriver.module.heatmap.HeatMapPresenter;
import com.briletia.car.driver.order.OrderScreensTest;
import com.briletia.lib.data.entity.DriverStationEntity;
import com.briletia.lib.data.entity.PoiTypeEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dl.ComponentProvider;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The service map ("/app/heat_map") on the stand-in: its place types, then the driver stations and
 * the charge stations nearest the searched point first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrderScreensTest.App.class)
public class ServiceMapTest {

    /** The map page, keeping what its presenter hands it. */
    public static class HeardMap extends HeatMapFragment {
        /**
         * Each list stays null until the presenter calls the matching show method; the test's
         * waits poll for it to become non-null.
         */
        List<PoiTypeEntity> types;
        List<DriverStationEntity> driverStations;
        List<ChargeStationEntity> chargeStations;

        @Override
        public void showNavigationTypes(List<PoiTypeEntity> list) {
            types = list;
        }

        /**
         * Only the list is kept; fitBounds is ignored, so the test does not check whether the view
         * would zoom.
         */
        @Override
        public void showDriverStations(List<DriverStationEntity> list, boolean fitBounds) {
            driverStations = list;
        }

        @Override
        public void showChargeStations(List<ChargeStationEntity> list, boolean fitBounds) {
            chargeStations = list;
        }

        /**
         * Loading calls do nothing here, because this page is created with new and never attached
         * to an activity.
         */
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }

    /**
     * Each test gets a fresh server, a "driver-1" row and the session "token-driver-1", sent as
     * the common "token" header.
     */
    @Rule
    public final SignedInDriver standIn = new SignedInDriver("driver-1");

    @Test
    public void typesThenNearestStationsFirst() {
        HeardMap map = new HeardMap();
        UserRepository users = ComponentProvider.getBaseComponent().userRepository();
        // The OrderRepository is built on the same UserRepository the presenter gets from the base
        // component.
        HeatMapPresenter presenter = new HeatMapPresenter(map, users, new OrderRepository(users));

        presenter.loadNavigationTypes("320100");
        // await pumps the main looper for up to 10 seconds, then fails with "timed out" if the
        // list never came.
        SignedInDriver.await(() -> map.types != null);
        // Index 1, not 0: the type checked is the second one the server returns.
        assertEquals("司机之家", map.types.get(1).getNavName());
        assertEquals(8, map.types.get(1).getNavType());

        // The page hands these loaders the longitude first.
        presenter.loadDriverStations(8, 118.7977, 32.0877, "320100", true);
        SignedInDriver.await(() -> map.driverStations != null);
        assertEquals("司机之家(南京站)", map.driverStations.get(0).name);
        // The first driver station is expected at distance 0 from the searched point, so the
        // nearest station comes first.
        assertEquals(0, map.driverStations.get(0).distance);

        // Unlike the loaders above, this constructor is given 32.0702 first and 118.7921 second,
        // and the same point is passed as both search arguments.
        ReqChargeStationLatLng lake = new ReqChargeStationLatLng(32.0702, 118.7921);
        presenter.searchChargeStations(lake, lake, true);
        SignedInDriver.await(() -> map.chargeStations != null);
        assertEquals(3, map.chargeStations.size());
        assertEquals("玄武湖充电站", map.chargeStations.get(0).getStationName());
    }
}
