package camera;

/**
 * Zoom to a level, keeping the centre.
 */
public class ZoomCameraUpdate extends CameraUpdate3 {
    private final float zoom;

    public ZoomCameraUpdate(float zoom) {
        this.zoom = zoom;
    }

    public float getZoom() {
        return zoom;
    }
}
