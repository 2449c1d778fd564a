// Stand-in for the Tencent map SDK's Projection (the SDK can't be had here): converts between coordinates and screen
// pixels by Web Mercator around the camera; the Mercator formulas are the AMap stand-in's (GLMapState).
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.autonavi.base.ae.gmap.GLMapState;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class Projection {
    private final TencentMap map;

    Projection(TencentMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition c = map.getCameraPosition();
        double world = 256.0 * Math.pow(2, c.zoom);
        Point center = map.screenCenter();
        return new Point(
                (int) Math.round(center.x + GLMapState.lonToX(latLng.longitude, world) - GLMapState.lonToX(c.target.longitude, world)),
                (int) Math.round(center.y + GLMapState.latToY(latLng.latitude, world) - GLMapState.latToY(c.target.latitude, world)));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double world = 256.0 * Math.pow(2, c.zoom);
        Point center = map.screenCenter();
        return new LatLng(GLMapState.yToLat(GLMapState.latToY(c.target.latitude, world) + point.y - center.y, world),
                GLMapState.xToLon(GLMapState.lonToX(c.target.longitude, world) + point.x - center.x, world));
    }
}
