/*
 * Holds one address as plain public fields; being Serializable, it can be put into an Intent or
 * Bundle.
 */
package com.briletia.lib.data.entity;

/**
 * An address: place, city, position and distance.
 */
public class AddressEntity implements java.io.Serializable {
    public String addressTitle;
    public String address;
    public String adCode;
    public String cityCode;
    public String cityName;
    public int distance;
    public double lat;
    public double lng;
    public String poiID;
}
