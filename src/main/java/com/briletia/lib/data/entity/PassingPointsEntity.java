/*
 * A pass point of an order as a Parcelable: an id, a status, an address and a place id, a shown
 * position, and an arrival position. The Parcel constructor and writeToParcel list the eight
 * fields in the same order: a string, an int, two strings, then four doubles.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pass point of an order: where it is shown and arrived at, and its status (1: still to reach, 0: passed).
 */
public class PassingPointsEntity implements Parcelable {
    public String id;
    public int status;
    public String address;
    public String poiId;
    /**
     * lat and lon hold the shown position. arriveLat and arriveLng are a separate arrival
     * position, so the two pairs can differ.
     */
    public double lat;
    public double lon;
    public double arriveLat;
    public double arriveLng;

    public PassingPointsEntity() {
    }

    /**
     * Reading order must match writeToParcel exactly.
     */
    protected PassingPointsEntity(Parcel in) {
        id = in.readString();
        status = in.readInt();
        address = in.readString();
        poiId = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        arriveLat = in.readDouble();
        arriveLng = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(status);
        dest.writeString(address);
        dest.writeString(poiId);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeDouble(arriveLat);
        dest.writeDouble(arriveLng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PassingPointsEntity> CREATOR = new Creator<PassingPointsEntity>() {
        @Override
        public PassingPointsEntity createFromParcel(Parcel in) {
            return new PassingPointsEntity(in);
        }

        @Override
        public PassingPointsEntity[] newArray(int size) {
            return new PassingPointsEntity[size];
        }
    };
}
