// Stand-in for the Tencent map SDK's heat overlay options (the SDK can't be had here): the weighted points and colours
// of a heat layer.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class HeatOverlayOptions {
    public static final class WeightedNode {
        public final LatLng latLng;
        public final double weight;

        public WeightedNode(LatLng latLng, double weight) {
            this.latLng = latLng;
            this.weight = weight;
        }
    }

    final List<WeightedNode> nodes = new ArrayList<>();
    int[] colors;
    float[] startPoints;
    float opacity = 1f;

    public HeatOverlayOptions nodes(List<WeightedNode> nodes) {
        this.nodes.clear();
        this.nodes.addAll(nodes);
        return this;
    }

    public HeatOverlayOptions gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
        return this;
    }

    public HeatOverlayOptions opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }
}
