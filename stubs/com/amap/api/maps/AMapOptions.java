// Stand-in for the AMap SDK's AMapOptions (the SDK can't be had here): the camera and controls a map view opens with.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class AMapOptions {
    CameraPosition camera;
    boolean zoomControlsEnabled = true;

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public AMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }
}
