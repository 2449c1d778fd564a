/*
 * A navigation place with getters and setters, so it can be built in code as well as read. city
 * has a setter but no getter, so it is written here and never read back through this class.
 */
package com.briletia.lib.data.entity;

/**
 * A navigation place: its name, city and address, its position and the kind of place it is shown
 * as.
 */
public class NavigationItemEntity {
    private String name;
    private String city;
    private String address;
    private double lat;
    private double lng;
    /**
     * An int code whose values are not defined in this class.
     */
    private int naviType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getNaviType() {
        return naviType;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }
}
