/*
 * Feeds simulated GPS fixes through Robolectric's shadow LocationManager to a CarLocation drawn on
 * a TextureMapView map. After the first fix, the marker must sit at LocationManager2's last
 * location with a rotate angle of 270, and the camera must center on it. After the tracker's mode
 * is set to 1, a second fix must move the marker but leave the camera on the first position.
 */
package app.map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.TextureMapView;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.driver.map.bean.T3Location;
import com.melberen.common.ApplicationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarLocationTest {

    @Test
    public void theCarFollowsTheFixesAndTheCameraOnlyWhileTracking() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.init(app);
        // The permission and the enabled GPS provider are both set before refresh is called, so
        // the locator is refreshed with them already in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager system = app.getSystemService(LocationManager.class);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapDelegate map = new MapViewHolder(new TextureMapView(Robolectric.buildActivity(Activity.class).get())).getMap();
        CarLocation locator = new CarLocation(app, map, new CarLocation.CarLocationOptions());
        locator.refresh();

        shadowOf(system).simulateLocation(fix(31.23, 121.47, 90f));
        // Advances the main looper's clock by three seconds so work delayed up to then runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        T3Location car = LocationManager2.lastLocation();
        assertNotNull(locator.getMarker());
        assertEquals(car.getLatLng(), locator.getMarker().getPosition());
        // For the bearing of 90 passed to fix, the marker's rotate angle must be exactly 270, with
        // zero tolerance.
        assertEquals(270f, locator.getMarker().getRotateAngle(), 0f);
        assertEquals(car.getLatitude(), map.getCameraPosition().getTarget().getLatitude(), 1e-6);

        // The user moved the map: the car moves on, the camera stays.
        locator.getTracker().setMode(1);
        // The second fix is 0.02 degrees of latitude north of the first, with bearing 0.
        shadowOf(system).simulateLocation(fix(31.25, 121.47, 0f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(LocationManager2.lastLocation().getLatLng(), locator.getMarker().getPosition());
        // Compares with car, the location read after the first fix, so the camera must not have
        // followed the second fix.
        assertEquals(car.getLatitude(), map.getCameraPosition().getTarget().getLatitude(), 1e-6);
    }

    private static Location fix(double latitude, double longitude, float bearing) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setBearing(bearing);
        // Both the wall-clock time and the elapsed-realtime stamp are set to the current time, so
        // the fix carries present timestamps rather than zero.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }
}
