/*
 * Carries a lost-item return, with its description and the wait at the return point, between
 * Android components as a Parcelable. The Parcel constructor reads the string and then the int, in
 * the order writeToParcel writes them, and CREATOR rebuilds instances through it.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lost item being returned: what it is, and how long (seconds) the driver waits at the return point.
 */
public class RestitutionInfo implements Parcelable {
    public String lostThingDesc;
    /**
     * Counted in seconds. It stays at the int default of 0 if never set.
     */
    public int destWaitTime;

    public RestitutionInfo() {
    }

    protected RestitutionInfo(Parcel in) {
        lostThingDesc = in.readString();
        destWaitTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lostThingDesc);
        dest.writeInt(destWaitTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RestitutionInfo> CREATOR = new Creator<RestitutionInfo>() {
        @Override
        public RestitutionInfo createFromParcel(Parcel in) {
            return new RestitutionInfo(in);
        }

        @Override
        public RestitutionInfo[] newArray(int size) {
            return new RestitutionInfo[size];
        }
    };
}
