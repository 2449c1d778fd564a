// Stand-in for the Tencent map SDK's Polyline (the SDK can't be had here): keeps the line's points and look on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private static int nextId;

    private final TencentMap map;
    private final String id = "polyline_" + (++nextId);
    private List<LatLng> points;
    private float width, zIndex;
    private int color;
    private boolean visible;

    public Polyline(TencentMap map, PolylineOptions o) {
        this.map = map;
        points = new ArrayList<>(o.points);
        width = o.width;
        zIndex = o.zIndex;
        color = o.color;
        visible = o.visible;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getZIndex() {
        return zIndex;
    }

    /**
     * In this stub zIndex is only stored; lines draw in the order added, whereas the SDK stacks
     * them by zIndex.
     */
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
