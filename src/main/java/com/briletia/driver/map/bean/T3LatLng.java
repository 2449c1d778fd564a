/*
 * Holds one map point as two public doubles that can be set directly or through the setters. The
 * point passes through Android Parcels as latitude then longitude, compares by exact value and
 * prints as "lat,lng".
 */
package com.briletia.driver.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A point on the map (latitude, longitude in degrees), in the maps' coordinates.
 */
public class T3LatLng implements Parcelable {
    public double latitude;
    public double longitude;

    public T3LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads the doubles in the order writeToParcel writes them, latitude first; changing either
     * order alone would swap the coordinates.
     */
    protected T3LatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<T3LatLng> CREATOR = new Creator<T3LatLng>() {
        @Override
        public T3LatLng createFromParcel(Parcel in) {
            return new T3LatLng(in);
        }

        @Override
        public T3LatLng[] newArray(int size) {
            return new T3LatLng[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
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
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==, which
        // keeps equals in step with the bit-based Double.hashCode.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @NonNull
    @Override
    public String toString() {
        // For example, latitude 31.2 and longitude 121.5 print as "31.2,121.5".
        return latitude + "," + longitude;
    }
}
