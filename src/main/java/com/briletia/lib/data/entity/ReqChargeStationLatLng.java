package com.briletia.lib.data.entity;

/**
 * A point of the charge-station search request (the point searched around, or the driver's own).
 */
public class ReqChargeStationLatLng {
    public double lat;
    public double lng;

    public ReqChargeStationLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
