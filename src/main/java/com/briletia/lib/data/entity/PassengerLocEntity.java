package com.briletia.lib.data.entity;

/**
 * The passenger's last position and when it was taken (ms).
 */
public class PassengerLocEntity {
    private double latitude;
    private double longitude;
    private long locatetime;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getLocatetime() {
        return locatetime;
    }
}
