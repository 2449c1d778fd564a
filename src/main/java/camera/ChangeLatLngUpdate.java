package camera;

import com.briletia.driver.map.bean.T3LatLng;

/**
 * Move the centre to a point, keeping the zoom.
 */
public class ChangeLatLngUpdate extends CameraUpdate3 {
    private final T3LatLng latLng;

    public ChangeLatLngUpdate(T3LatLng latLng) {
        this.latLng = latLng;
    }

    public T3LatLng getLatLng() {
        return latLng;
    }
}
