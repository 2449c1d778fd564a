package camera;

import com.briletia.driver.map.bean.T3LatLng;

/**
 * Centre on a point and turn to a bearing (degrees).
 */
public class BearingGeoUpdate extends CameraUpdate3 {
    private final T3LatLng latLng;
    private final float bearing;

    public BearingGeoUpdate(T3LatLng latLng, float bearing) {
        this.latLng = latLng;
        this.bearing = bearing;
    }

    public T3LatLng getLatLng() {
        return latLng;
    }

    public float getBearing() {
        return bearing;
    }
}
