/*
 * Immutable camera change that centres the map on a point at a given zoom. The double-based
 * constructor just wraps latitude and longitude in a T3LatLng first.
 */
package camera;

import com.briletia.driver.map.bean.T3LatLng;

/**
 * Centre on a point at a zoom level.
 */
public class CameraUpdate2 extends CameraUpdate3 {
    private final T3LatLng latLng;
    private final float zoom;

    public CameraUpdate2(T3LatLng latLng, float zoom) {
        this.latLng = latLng;
        this.zoom = zoom;
    }

    public CameraUpdate2(double latitude, double longitude, float zoom) {
        this(new T3LatLng(latitude, longitude), zoom);
    }

    public T3LatLng getLatLng() {
        return latLng;
    }

    public float getZoom() {
        return zoom;
    }
}
