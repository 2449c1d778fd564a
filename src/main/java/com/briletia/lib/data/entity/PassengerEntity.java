/*
 * Parcelable holder for a single passenger uuid. writeToParcel writes the uuid and CREATOR
 * rebuilds the object through the Parcel constructor.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PassengerEntity implements Parcelable {

    public String uuid;// 乘客uuid

    /**
     * The only constructor, so instances are built only from a Parcel.
     */
    public PassengerEntity(Parcel in) {
        uuid = in.readString();
    }

    public static final Creator<PassengerEntity> CREATOR = new Creator<PassengerEntity>() {
        @Override
        public PassengerEntity createFromParcel(Parcel in) {
            return new PassengerEntity(in);
        }

        @Override
        public PassengerEntity[] newArray(int size) {
            return new PassengerEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
    }
}
