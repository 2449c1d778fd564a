package camera;

import com.briletia.driver.map.bean.T3LatLng;

import java.util.List;

/**
 * Fit the points into the view less the same padding (pixels) on every side.
 */
public class LatLngBoundsUpdate extends CameraUpdate3 {
    private final List<T3LatLng> latLngs;
    private final int padding;

    public LatLngBoundsUpdate(List<T3LatLng> latLngs, int padding) {
        this.latLngs = latLngs;
        this.padding = padding;
    }

    public List<T3LatLng> getLatLngs() {
        return latLngs;
    }

    public int getPadding() {
        return padding;
    }
}
