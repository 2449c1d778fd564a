// Stand-in for the AMap shared-trip (SCTX) SDK's navigation view (its renderer and service can't be had here): a map
// view whose map keeps state like any other.
package com.amap.sctx;

import android.content.Context;

import com.amap.api.maps.TextureMapView;

public class SCTXNaviView extends TextureMapView {
    public SCTXNaviView(Context context) {
        super(context);
    }
}
