// Stand-in for the Tencent driver-sync SDK's coordinate (the SDK can't be had here).
package com.tencent.map.lssupport.bean;

public class TLSLatlng {
    private final double latitude;
    private final double longitude;

    public TLSLatlng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
