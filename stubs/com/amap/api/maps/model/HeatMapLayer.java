// Stand-in for the AMap SDK's HeatMapLayer (the SDK can't be had here): keeps the weighted points; a hit test gathers
// the points in the cell of `size` metres around the queried point.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class HeatMapLayer {
    private static final double METRES_PER_DEGREE = 111320.0;

    private final AMap map;
    private final HeatMapLayerOptions options;
    private boolean destroyed;

    public HeatMapLayer(AMap map, HeatMapLayerOptions options) {
        this.map = map;
        this.options = options;
    }

    public HeatMapItem getHeatMapItem(LatLng point) {
        if (destroyed) return null;
        double half = options.size / 2.0;
        double lngScale = METRES_PER_DEGREE * Math.cos(Math.toRadians(point.latitude));
        List<Integer> hits = new ArrayList<>();
        double sum = 0, lat = 0, lng = 0;
        for (int i = 0; i < options.data.size(); i++) {
            WeightedLatLng w = options.data.get(i);
            if (Math.abs(w.latLng.latitude - point.latitude) * METRES_PER_DEGREE <= half
                    && Math.abs(w.latLng.longitude - point.longitude) * lngScale <= half) {
                hits.add(i);
                sum += w.intensity;
                lat += w.latLng.latitude * w.intensity;
                lng += w.latLng.longitude * w.intensity;
            }
        }
        if (hits.isEmpty()) return null;
        int[] indexes = new int[hits.size()];
        for (int i = 0; i < indexes.length; i++) indexes[i] = hits.get(i);
        LatLng center = sum != 0 ? new LatLng(lat / sum, lng / sum) : options.data.get(indexes[0]).latLng;
        return new HeatMapItem(center, sum, indexes);
    }

    public void destroy() {
        destroyed = true;
        map.removeOverlay(this);
    }
}
