/*
 * Holds a map's settings as public fields with defaults, plus getters and setters that read and
 * write those same fields. Nothing is checked or applied here; whoever builds the map reads the
 * values afterwards. Gestures and buildings start on, while controls, traffic and my-location
 * start off, and zoom starts at 16 within 3 to 20. Several settings have no setter and can be
 * changed only through their fields, and a few setters are second names for the same field.
 */
package app.map.overlay;

import android.content.Context;

/**
 * How a map looks and what it lets the user do, applied by MapDelegate.addTileOverlay: controls
 * and gestures, logo place, traffic, zoom limits, buildings, my-location, satellite or custom
 * style.
 */
public class MapOptions {
    public boolean myLocationButtonEnabled;
    public boolean compassEnabled;
    public boolean zoomControlsEnabled;
    public boolean scaleControlsEnabled;
    public boolean zoomGesturesEnabled = true;
    public boolean scrollGesturesEnabled = true;
    public boolean rotateGesturesEnabled = true;
    public boolean tiltGesturesEnabled = true;
    /**
     * This setting has no setter and changes only through the public field, as do logoPosition,
     * logoBottomMargin and minZoomLevel.
     */
    public boolean gestureScaleByMapCenter;
    /** 0 bottom left, 1 bottom centre, 2 bottom right. */
    public int logoPosition;
    /** Pixels. */
    public int logoBottomMargin;
    public boolean trafficEnabled;
    /**
     * Zoom limits and the starting zoom are stored as given; no setter keeps zoomLevel between
     * minZoomLevel and maxZoomLevel.
     */
    public float minZoomLevel = 3f;
    public float maxZoomLevel = 20f;
    public float zoomLevel = 16f;
    public boolean buildingEnabled = true;
    public boolean myLocationEnabled;
    /**
     * Kept apart from satelliteMap; nothing here ties the two together.
     */
    public int mapType = 1;
    public boolean satelliteMap;
    public boolean customStyleEnabled;
    /** Path of the custom style file. */
    public String customStyleOptions;

    /**
     * The context is not used.
     */
    public MapOptions(Context context) {
    }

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

    /**
     * Scroll gestures have a setter but no getter, so readers use the field.
     */
    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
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

    public boolean isGestureScaleByMapCenter() {
        return gestureScaleByMapCenter;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoomLevel = zoom;
    }

    public void setZoomLevel(float zoom) {
        zoomLevel = zoom;
    }

    public boolean isBuildingEnabled() {
        return buildingEnabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Writes the same field as setRotateGesturesEnabled.
     */
    public void setRotateEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    /**
     * Sets the zoom gesture, not zoomControlsEnabled.
     */
    public void setZoomEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    /**
     * Sets the scale control, unlike the gesture setters around it.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    /** Every gesture of the map: scroll, zoom, rotate and tilt. */
    public void setGesturesEnabled(boolean enabled) {
        // Leaves gestureScaleByMapCenter and the on-screen controls as they were.
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isSatelliteMap() {
        return satelliteMap;
    }
}
