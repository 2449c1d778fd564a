// Stand-in for the Tencent map SDK's CameraUpdate (the SDK can't be had here): a change the map applies to its camera.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(TencentMap map, CameraPosition current);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
