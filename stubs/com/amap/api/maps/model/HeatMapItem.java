// Stand-in for the AMap SDK's HeatMapItem (the SDK can't be had here): one heat cell, its centre, summed weight and
// the indexes of the data points in it.
package com.amap.api.maps.model;

public final class HeatMapItem {
    private final LatLng center;
    private final double intensity;
    private final int[] indexes;

    public HeatMapItem(LatLng center, double intensity, int[] indexes) {
        this.center = center;
        this.intensity = intensity;
        this.indexes = indexes;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getIntensity() {
        return intensity;
    }

    public int[] getIndexes() {
        return indexes;
    }
}
