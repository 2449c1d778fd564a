/*
 * Wraps a single int, the grab's total seconds, so it can travel in a Parcel. writeToParcel and
 * the Parcel constructor each handle just that one int.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The grab countdown of a pushed order: how many seconds the driver has to grab it.
 */
public class GrabVOEntity implements Parcelable {
    public int grabTotalTime;

    public GrabVOEntity() {
    }

    /**
     * Reads the int written by writeToParcel. Adding a field needs the same order on both sides.
     */
    protected GrabVOEntity(Parcel in) {
        grabTotalTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(grabTotalTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GrabVOEntity> CREATOR = new Creator<GrabVOEntity>() {
        @Override
        public GrabVOEntity createFromParcel(Parcel source) {
            return new GrabVOEntity(source);
        }

        @Override
        public GrabVOEntity[] newArray(int size) {
            return new GrabVOEntity[size];
        }
    };
}
