/*
 * Carries a flight number and airline name through Android Parcels. writeToParcel writes the two
 * strings, the Parcel constructor reads them back in the same order, and CREATOR uses that
 * constructor to rebuild instances.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Flight of an airport order.
 */
public class AircraftBeanEntity implements Parcelable {
    public String flightNo;
    public String airlineName;

    public AircraftBeanEntity() {
    }

    /**
     * Reads must follow writeToParcel's order, flightNo first and then airlineName; swapping one
     * side swaps the two values.
     */
    protected AircraftBeanEntity(Parcel in) {
        flightNo = in.readString();
        airlineName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flightNo);
        dest.writeString(airlineName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AircraftBeanEntity> CREATOR = new Creator<AircraftBeanEntity>() {
        @Override
        public AircraftBeanEntity createFromParcel(Parcel in) {
            return new AircraftBeanEntity(in);
        }

        @Override
        public AircraftBeanEntity[] newArray(int size) {
            return new AircraftBeanEntity[size];
        }
    };
}
