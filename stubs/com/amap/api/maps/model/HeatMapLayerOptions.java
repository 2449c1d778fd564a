// Stand-in for the AMap SDK's HeatMapLayerOptions (the SDK can't be had here): the data and look of a heat layer.
// size is the edge of a heat cell in metres.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class HeatMapLayerOptions {
    float size = 2000f;
    float gap;
    float opacity = 1f;
    float minZoom = 3f;
    float maxZoom = 20f;
    Gradient gradient;
    final List<WeightedLatLng> data = new ArrayList<>();

    public HeatMapLayerOptions size(float size) {
        this.size = size;
        return this;
    }

    public HeatMapLayerOptions gap(float gap) {
        this.gap = gap;
        return this;
    }

    public HeatMapLayerOptions opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public HeatMapLayerOptions minZoom(float minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public HeatMapLayerOptions maxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public HeatMapLayerOptions gradient(Gradient gradient) {
        this.gradient = gradient;
        return this;
    }

    public HeatMapLayerOptions weightedData(List<WeightedLatLng> data) {
        this.data.clear();
        this.data.addAll(data);
        return this;
    }
}
