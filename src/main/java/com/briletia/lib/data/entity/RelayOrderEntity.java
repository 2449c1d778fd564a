package com.briletia.lib.data.entity;

/**
 * The next (relay) order of the driver.
 */
public class RelayOrderEntity {
    public String sctxId;
    public String passengerId;
    public String originPoiId;
    public String routePlanId;
    public int typeSelf;
    public String actualShowName;
    public String originAddress;
    public double originLat;
    public double originLng;
    public boolean cancelEnable;
    private int mapType;

    public int getMapType() {
        return mapType;
    }
}
