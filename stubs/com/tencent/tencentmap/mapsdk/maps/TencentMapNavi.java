// Stand-in for the Tencent navigation map (the SDK's navigation renderer can't be had here): the map a navigation view
// draws on, a TencentMap like any other.
package com.tencent.tencentmap.mapsdk.maps;

import android.view.View;

public class TencentMapNavi extends TencentMap {
    public TencentMapNavi(View view) {
        super(view);
    }
}
