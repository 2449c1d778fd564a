// Stand-in for the AMap engine's GLMapState (the native engine can't be had here): converts between longitude/latitude
// and the engine's world coordinates, Web Mercator pixels at level 20 (256 << 20 across the world).
package com.autonavi.base.ae.gmap;

import com.autonavi.amap.mapcore.IPoint;

public final class GLMapState {
    public static final double WORLD = 256.0 * (1 << 20);

    private GLMapState() {
    }

    public static void lonlat2Geo(double lon, double lat, IPoint out) {
        out.x = (int) Math.round(lonToX(lon, WORLD));
        out.y = (int) Math.round(latToY(lat, WORLD));
    }

    /** Returns {lon, lat} of a world point. */
    public static double[] geo2LonLat(int x, int y) {
        return new double[]{xToLon(x, WORLD), yToLat(y, WORLD)};
    }

    public static double lonToX(double lon, double world) {
        return (lon + 180.0) / 360.0 * world;
    }

    public static double latToY(double lat, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    public static double xToLon(double x, double world) {
        return x / world * 360.0 - 180.0;
    }

    public static double yToLat(double y, double world) {
        double n = Math.PI - 2.0 * Math.PI * y / world;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
