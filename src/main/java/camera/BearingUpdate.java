package camera;

/**
 * Turn to a bearing (degrees), keeping the centre.
 */
public class BearingUpdate extends CameraUpdate3 {
    private final float bearing;

    public BearingUpdate(float bearing) {
        this.bearing = bearing;
    }

    public float getBearing() {
        return bearing;
    }
}
