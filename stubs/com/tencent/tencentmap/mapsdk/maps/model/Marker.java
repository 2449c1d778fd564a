// Stand-in for the Tencent map SDK's Marker (the SDK can't be had here): keeps the marker's state on the map; its info
// window comes from the map's InfoWindowAdapter.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public final class Marker {
    private static int nextId;

    private final TencentMap map;
    private final String id = "marker_" + (++nextId);
    private LatLng position;
    private String title;
    private float anchorU, anchorV, zIndex, rotation;
    private boolean visible, draggable, flat, clickable, infoWindowEnable, removed;
    private BitmapDescriptor icon;
    private View infoWindow;

    public Marker(TencentMap map, MarkerOptions o) {
        this.map = map;
        position = o.position;
        title = o.title;
        anchorU = o.anchorU;
        anchorV = o.anchorV;
        zIndex = o.zIndex;
        rotation = o.rotation;
        visible = o.visible;
        draggable = o.draggable;
        flat = o.flat;
        clickable = o.clickable;
        infoWindowEnable = o.infoWindowEnable;
        icon = o.icon;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Rotation, flatness and dragging are only stored in this stub: the icon is drawn unrotated
     * and no drag happens, unlike the SDK.
     */
    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) infoWindow = null;
    }

    /** Asks the map's info window adapter for this marker's window; nothing shows without one. */
    public void showInfoWindow() {
        // Without an adapter the SDK shows its default window with the title; this stub shows
        // nothing, so the title is never displayed.
        TencentMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (removed || !infoWindowEnable || adapter == null) return;
        View view = adapter.getInfoWindow(this);
        infoWindow = view != null ? view : adapter.getInfoContents(this);
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public View getInfoWindowView() {
        return infoWindow;
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        infoWindow = null;
        map.removeOverlay(this);
    }
}
