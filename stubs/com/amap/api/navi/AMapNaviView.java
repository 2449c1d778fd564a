// Stand-in for the AMap navigation SDK's AMapNaviView (the navigation renderer can't be had here): a map view whose
// map keeps state like any other.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.maps.TextureMapView;

public class AMapNaviView extends TextureMapView {
    public AMapNaviView(Context context) {
        super(context);
    }
}
