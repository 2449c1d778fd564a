// Stand-in for the Tencent map SDK's MyLocationStyle (the SDK can't be had here): how the my-location dot is drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * In this stub the style is only stored and no location dot is drawn with it, unlike the SDK.
 */
public final class MyLocationStyle {
    private float anchorU = 0.5f, anchorV = 0.5f;
    private int strokeColor, fillColor, strokeWidth, myLocationType;
    private BitmapDescriptor icon;

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        fillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
