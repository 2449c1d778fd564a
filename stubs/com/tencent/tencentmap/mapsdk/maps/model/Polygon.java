// Stand-in for the Tencent map SDK's Polygon (the SDK can't be had here): keeps the outline and colours on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub a polygon is kept but never drawn, and the options' zIndex is not copied; the SDK
 * renders it with stroke, fill and zIndex.
 */
public final class Polygon {
    private static int nextId;

    private final TencentMap map;
    private final String id = "polygon_" + (++nextId);
    private List<LatLng> points;
    private float strokeWidth;
    private int strokeColor, fillColor;
    private boolean visible;

    public Polygon(TencentMap map, PolygonOptions o) {
        this.map = map;
        points = new ArrayList<>(o.points);
        strokeWidth = o.strokeWidth;
        strokeColor = o.strokeColor;
        fillColor = o.fillColor;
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

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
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
