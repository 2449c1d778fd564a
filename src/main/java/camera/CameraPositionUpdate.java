/*
 * Carries a full camera position as one CameraUpdate3, so centre, zoom, tilt and bearing travel
 * together to whatever handles the update. All four values are fixed at construction and only read
 * back.
 */
package camera;

import com.briletia.driver.map.bean.T3LatLng;

/**
 * The whole camera: centre, zoom, tilt and bearing (degrees).
 */
public class CameraPositionUpdate extends CameraUpdate3 {
    private final T3LatLng latLng;
    private final float zoom;
    private final float tilt;
    private final float bearing;

    public CameraPositionUpdate(T3LatLng latLng, float zoom, float tilt, float bearing) {
        this.latLng = latLng;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public T3LatLng getLatLng() {
        return latLng;
    }

    public float getZoom() {
        return zoom;
    }

    public float getTilt() {
        return tilt;
    }

    public float getBearing() {
        return bearing;
    }
}
