package camera;

import com.briletia.driver.map.bean.T3LatLng;

/**
 * Centre on a point, keeping the zoom.
 */
public class LatLngCameraUpdate extends CameraUpdate3 {
    private final T3LatLng latLng;

    public LatLngCameraUpdate(T3LatLng latLng) {
        this.latLng = latLng;
    }

    public T3LatLng getLatLng() {
        return latLng;
    }
}
