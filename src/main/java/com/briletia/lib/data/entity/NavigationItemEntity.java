package com.briletia.lib.data.entity;

/**
 * A navigation place: its position and the kind of place it is shown as.
 */
public class NavigationItemEntity {
    private double lat;
    private double lng;
    private int naviType;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getNaviType() {
        return naviType;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }
}
