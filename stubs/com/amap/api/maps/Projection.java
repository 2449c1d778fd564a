// Stand-in for the AMap SDK's Projection (the SDK can't be had here): converts between the map's coordinates and
// screen pixels by Web Mercator around the camera (bearing and tilt are not drawn).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.base.ae.gmap.GLMapState;

public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom);
        Point center = map.screenCenter();
        double dx = GLMapState.lonToX(latLng.longitude, world) - GLMapState.lonToX(camera.target.longitude, world);
        double dy = GLMapState.latToY(latLng.latitude, world) - GLMapState.latToY(camera.target.latitude, world);
        return new Point((int) Math.round(center.x + dx), (int) Math.round(center.y + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom);
        Point center = map.screenCenter();
        double x = GLMapState.lonToX(camera.target.longitude, world) + point.x - center.x;
        double y = GLMapState.latToY(camera.target.latitude, world) + point.y - center.y;
        return new LatLng(GLMapState.yToLat(y, world), GLMapState.xToLon(x, world));
    }
}
