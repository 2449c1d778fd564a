// Stand-in for the AMap SDK's UiSettings (the SDK can't be had here): which controls and gestures the map offers.
// Gestures that are switched off are not acted on by TextureMapView.
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled, compassEnabled, zoomControlsEnabled = true;
    private boolean zoomGesturesEnabled = true, rotateGesturesEnabled = true, tiltGesturesEnabled = true;
    private boolean gestureScaleByMapCenter, scaleControlsEnabled;
    private int logoBottomMargin, logoPosition;

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean byCenter) {
        gestureScaleByMapCenter = byCenter;
    }

    public boolean isGestureScaleByMapCenter() {
        return gestureScaleByMapCenter;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}
