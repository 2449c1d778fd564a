// Stand-in for the Tencent map SDK's CameraUpdateFactory (the SDK can't be had here): builds camera changes; a bounds
// update fits the box into the view less its padding (left, right, top, bottom).
package com.tencent.tencentmap.mapsdk.maps;

import com.autonavi.base.ae.gmap.GLMapState;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

/**
 * Builds camera updates that derive a new position from the current one, keeping whatever they
 * don't set. A bounds update projects the box at world size 1, takes the zoom at which it fits the
 * view less padding, and clamps that zoom. It then centres the box, moved by half the gap between
 * opposite paddings.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((m, c) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate rotateTo(float rotate, float skew) {
        return new CameraUpdate((m, c) -> new CameraPosition(c.target, c.zoom, skew, rotate));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((m, c) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((m, c) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((m, c) -> position);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds b, int left, int right, int top, int bottom) {
        return new CameraUpdate((m, c) -> {
            double west = GLMapState.lonToX(b.southwest.longitude, 1), east = GLMapState.lonToX(b.northeast.longitude, 1);
            double north = GLMapState.latToY(b.northeast.latitude, 1), south = GLMapState.latToY(b.southwest.latitude, 1);
            double spanW = Math.max(east - west, 1e-12), spanH = Math.max(south - north, 1e-12);
            double world = Math.min(Math.max(1, m.viewWidth() - left - right) / spanW, Math.max(1, m.viewHeight() - top - bottom) / spanH);
            float zoom = m.clampZoom((float) (Math.log(world / 256) / Math.log(2)));
            world = 256 * Math.pow(2, zoom);
            double x = (west + east) / 2 * world - (left - right) / 2.0, y = (north + south) / 2 * world - (top - bottom) / 2.0;
            return new CameraPosition(new LatLng(GLMapState.yToLat(y, world), GLMapState.xToLon(x, world)), zoom, c.tilt, c.bearing);
        });
    }
}
