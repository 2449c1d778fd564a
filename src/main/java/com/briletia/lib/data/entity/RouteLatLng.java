package com.briletia.lib.data.entity;

/**
 * A point of the route track.
 */
public class RouteLatLng {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
