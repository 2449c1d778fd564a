// Stand-in for the AMap SDK's MyLocationStyle (the SDK can't be had here): how the my-location dot is drawn.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    /**
     * Anchor, stroke and fill values are stored but never read in this stub, whereas AMap draws
     * the location dot with them.
     */
    private float anchorU = 0.5f, anchorV = 0.5f;
    private float strokeWidth;
    private int strokeColor, radiusFillColor;
    private BitmapDescriptor icon;
    private int myLocationType = 4;

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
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

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }
}
