package com.briletia.driver.map.bean;

import androidx.annotation.NonNull;

/**
 * A point on the map (latitude, longitude in degrees), in the maps' coordinates.
 */
public class T3LatLng {
    public double latitude;
    public double longitude;

    public T3LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof T3LatLng)) return false;
        T3LatLng other = (T3LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @NonNull
    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
