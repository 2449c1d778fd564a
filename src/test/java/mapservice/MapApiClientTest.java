/*
 * Three Robolectric tests call MapApiClient's reverse geocoding, route planning and keyword search
 * against a BackendServer started for each test, with AppConfig.GIS_HOST pointed at its /gis path.
 * Each call answers through a Kotlin callback that stores its result in an AtomicReference, and
 * await polls it while idling the main looper. Because GIS_HOST is a static field, it keeps the
 * last port set after a test ends.
 */
package mapservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import kotlin.Unit;
import route.RoutePath;
import route.RoutePoint;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapApiClientTest {
    /**
     * A new server is started before each test and stopped after it.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Port 0 is passed, and the port the server actually got is read back through port() for
        // the GIS host.
        server = BackendServer.start(0);
        AppConfig.GIS_HOST = "http://127.0.0.1:" + server.port() + "/gis";
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * At most 100 rounds of 50 ms, about 5 seconds, are spent; each round idles the main looper so
     * callbacks posted there can run, and null comes back on timeout, which the callers'
     * assertNotNull then fails on.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 100 && ref.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ref.get();
    }

    @Test
    public void reverseGeocodingGivesTheNearestPlacesAddress() throws Exception {
        AtomicReference<T3Address> address = new AtomicReference<>();
        // The callback returns Unit.INSTANCE because it implements a Kotlin function type from
        // Java.
        MapApiClient.INSTANCE.reverseGeocode(RuntimeEnvironment.getApplication(), 39.9087, 116.3975, 250, a -> {
            address.set(a);
            return Unit.INSTANCE;
        });

        T3Address a = await(address);
        assertNotNull(a);
        assertEquals("天安门", a.getAddress());
        assertEquals("110101", a.getAreaCode());
    }

    @Test
    public void drivingRouteRunsThroughTheWayPointsWithItsLength() throws Exception {
        AtomicReference<RoutePath> path = new AtomicReference<>();
        MapApiClient.INSTANCE.planRoute(RuntimeEnvironment.getApplication(), new RoutePoint(39.90, 116.40),
                new RoutePoint(39.90, 116.46), Collections.singletonList(new T3LatLng(39.93, 116.43)), p -> {
                    path.set(p);
                    return Unit.INSTANCE;
                });

        RoutePath p = await(path);
        assertNotNull(p);
        // Three points mean start, way point and end, with the way point at index 1.
        assertEquals(3, p.getPoints().size());
        assertEquals(39.93, p.getPoints().get(1).getLatitude(), 1e-9);
        // The start and end alone lie about 5.1 km apart (0.06 degrees of longitude at latitude
        // 39.9), so a route through the way point exceeds 5000 if the distance is in metres.
        assertTrue(p.getDistance() > 5000);
    }

    @Test
    public void keywordSearchGivesThePlacesOfTheAreaAsked() throws Exception {
        AtomicReference<poi.PoiPageResult> page = new AtomicReference<>();
        // The stand-in has two places in area 320104 whose address holds 秦淮区.
        MapApiClient.INSTANCE.searchPoi(RuntimeEnvironment.getApplication(), "秦淮区", null, 0, "320104", "南京市", 0, r -> {
            page.set(r);
            return Unit.INSTANCE;
        });

        poi.PoiPageResult result = await(page);
        assertNotNull(result);
        assertEquals(2, result.getPoiList().size());
        // The first place in the list is expected to be 新街口.
        assertEquals("新街口", result.getPoiList().get(0).getName());
    }
}
