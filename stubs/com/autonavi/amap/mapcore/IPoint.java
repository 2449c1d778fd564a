// Stand-in for the AMap engine's IPoint (the native engine can't be had here): a pooled integer point in the
// engine's world (geo) coordinates.
package com.autonavi.amap.mapcore;

public class IPoint {
    public int x;
    public int y;

    public static IPoint obtain() {
        return new IPoint();
    }

    public void recycle() {
        x = 0;
        y = 0;
    }
}
