// Stand-in for the AMap SDK's GL3DModelOptions (the SDK can't be had here): the texture of a 3D model.
package com.amap.api.maps.model;

public final class GL3DModelOptions {
    private BitmapDescriptor bitmapDescriptor;

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }
}
