/*
 * Describes a fit-to-points camera change with its own padding on each side, passed on as a
 * CameraUpdate3. It keeps the list reference it was given, not a copy.
 */
package camera;

import com.briletia.driver.map.bean.T3LatLng;

import java.util.List;

/**
 * Fit the points into the view less the padding (pixels) of each side.
 */
public class LatLngBoundsRectUpdate extends CameraUpdate3 {
    private final List<T3LatLng> latLngs;
    private final int paddingLeft;
    private final int paddingRight;
    private final int paddingTop;
    private final int paddingBottom;

    /**
     * The argument order is left, right, top, bottom, not the left, top, right, bottom order of
     * Android's Rect, so callers must match it.
     */
    public LatLngBoundsRectUpdate(List<T3LatLng> latLngs, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        this.latLngs = latLngs;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    public List<T3LatLng> getLatLngs() {
        return latLngs;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
