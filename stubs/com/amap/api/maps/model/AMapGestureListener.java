// Stand-in for the AMap SDK's gesture listener (the SDK can't be had here): the touch gestures the map reports.
package com.amap.api.maps.model;

public interface AMapGestureListener {
    void onDoubleTap(float x, float y);

    void onDown(float x, float y);

    void onFling(float x, float y);

    void onLongPress(float x, float y);

    void onScroll(float x, float y);

    void onSingleTap(float x, float y);

    void onUp(float x, float y);

    void onMapStable();
}
