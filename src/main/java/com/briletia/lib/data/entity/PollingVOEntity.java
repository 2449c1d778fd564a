/*
 * Holds one route id as a Parcelable so it can travel between components. Its parcel holds just
 * that string, written by writeToParcel and read by the Parcel constructor.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order a grab is still being confirmed for, as the grab polling answers it.
 */
public class PollingVOEntity implements Parcelable {
    public String routeId;

    public PollingVOEntity() {
    }

    protected PollingVOEntity(Parcel in) {
        routeId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the framework uses to rebuild instances. newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<PollingVOEntity> CREATOR = new Creator<PollingVOEntity>() {
        @Override
        public PollingVOEntity createFromParcel(Parcel source) {
            return new PollingVOEntity(source);
        }

        @Override
        public PollingVOEntity[] newArray(int size) {
            return new PollingVOEntity[size];
        }
    };
}
