/*
 * Holds one station for navigation: name, address, distance, notice and tags are public fields,
 * while the position and the icon list are read through getters.
 */
package com.briletia.lib.data.entity;

import java.util.List;

/**
 * A station the driver can navigate to.
 */
public class DriverStationEntity {
    public String name;
    public String address;
    public int distance;
    public String notice;
    public List<String> tagNames;
    private double lat;
    private double lng;
    private List<String> icons;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<String> getIcons() {
        return icons;
    }
}
