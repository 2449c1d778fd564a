// Stand-in for the AMap SDK's CameraUpdateFactory (the SDK can't be had here): builds camera changes; a bounds update
// centres the box in the view less its padding and picks the largest zoom that shows it.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.ae.gmap.GLMapState;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, c.zoom, c.tilt, bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return newLatLng(target);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeBearingGeoCenter(float bearing, IPoint geoCenter) {
        double[] lonLat = GLMapState.geo2LonLat(geoCenter.x, geoCenter.y);
        LatLng target = new LatLng(lonLat[1], lonLat[0]);
        return new CameraUpdate((map, c) -> new CameraPosition(target, c.zoom, c.tilt, bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((map, c) -> position);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate((map, c) -> {
            double x1 = GLMapState.lonToX(bounds.southwest.longitude, 256), x2 = GLMapState.lonToX(bounds.northeast.longitude, 256);
            double y1 = GLMapState.latToY(bounds.northeast.latitude, 256), y2 = GLMapState.latToY(bounds.southwest.latitude, 256);
            double w = Math.max(1, map.viewWidth() - left - right), h = Math.max(1, map.viewHeight() - top - bottom);
            double scale = Math.min(w / Math.max(x2 - x1, 1e-9), h / Math.max(y2 - y1, 1e-9));
            float zoom = map.clampZoom((float) (Math.log(scale) / Math.log(2)));
            double world = Projection.worldSize(zoom) / 256;
            // The box's middle sits at the middle of the padded area, so the camera target moves by half the padding
            // difference.
            double cx = (x1 + x2) / 2 * world - (left - right) / 2.0, cy = (y1 + y2) / 2 * world - (top - bottom) / 2.0;
            LatLng target = new LatLng(GLMapState.yToLat(cy, world * 256), GLMapState.xToLon(cx, world * 256));
            return new CameraPosition(target, zoom, c.tilt, c.bearing);
        });
    }
}
