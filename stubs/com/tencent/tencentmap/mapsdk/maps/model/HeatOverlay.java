// Stand-in for the Tencent map SDK's heat overlay (the SDK's renderer can't be had here): keeps its weighted points on
// the map until removed.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.List;

public final class HeatOverlay {
    private final TencentMap map;
    private final HeatOverlayOptions options;

    public HeatOverlay(TencentMap map, HeatOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<HeatOverlayOptions.WeightedNode> getNodes() {
        return options.nodes;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
