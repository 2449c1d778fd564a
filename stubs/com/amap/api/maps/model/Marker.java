// Stand-in for the AMap SDK's Marker (the SDK can't be had here): keeps the marker's state on the map; its info window
// comes from the map's InfoWindowAdapter, and a started animation applies its end state and reports start and end.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private static int nextId;

    private final AMap map;
    private final String id = "Marker" + (++nextId);
    private LatLng position;
    private String title;
    private float zIndex;
    private float rotateAngle;
    private float anchorU, anchorV;
    private boolean visible, draggable, flat, clickable = true, infoWindowEnable;
    private BitmapDescriptor icon;
    private Animation animation;
    private View infoWindow;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        zIndex = options.zIndex;
        rotateAngle = options.rotateAngle;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        visible = options.visible;
        draggable = options.draggable;
        flat = options.flat;
        infoWindowEnable = options.infoWindowEnable;
        icon = options.icon;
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

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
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
        this.anchorU = u;
        this.anchorV = v;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) hideInfoWindow();
    }

    /** Asks the map's info window adapter for this marker's window; nothing shows without one. */
    public void showInfoWindow() {
        // With no adapter, the SDK still shows a default window with the marker's title; this stub
        // shows nothing.
        if (removed || !infoWindowEnable || map.getInfoWindowAdapter() == null) return;
        View view = map.getInfoWindowAdapter().getInfoWindow(this);
        if (view == null) view = map.getInfoWindowAdapter().getInfoContents(this);
        infoWindow = view;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }

    public View getInfoWindowView() {
        return infoWindow;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Reports the start at once, applies the end state (a move ends where its interpolator ends: one
     * back at 0, a jump, leaves the marker where it was), and reports the end after the duration.
     */
    public boolean startAnimation() {
        final Animation anim = animation;
        if (anim == null || removed) return false;
        if (anim.getAnimationListener() != null) anim.getAnimationListener().onAnimationStart();
        if (anim instanceof TranslateAnimation) {
            LatLng target = ((TranslateAnimation) anim).getTarget();
            float end = anim.getInterpolator() != null ? anim.getInterpolator().getInterpolation(1f) : 1f;
            // The SDK moves the marker step by step over the duration, while this stub jumps
            // straight to the end position before the end is reported.
            position = end == 1f ? target : new LatLng(position.latitude + (target.latitude - position.latitude) * end,
                    position.longitude + (target.longitude - position.longitude) * end);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (anim.getAnimationListener() != null) anim.getAnimationListener().onAnimationEnd();
        }, anim.getDuration());
        return true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        infoWindow = null;
        map.removeOverlay(this);
    }

    public void destroy() {
        remove();
        icon = null;
    }
}
