package com.briletia.lib.data.entity;

/**
 * A point of a cruise task (its target or a waypoint): where it is, its address, and the point's
 * id reported on arrival.
 */
public class CoordinateEntity {

    private double lat;
    private double lng;
    private String address;
    private String pointId;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public String getPointId() {
        return pointId;
    }
}
