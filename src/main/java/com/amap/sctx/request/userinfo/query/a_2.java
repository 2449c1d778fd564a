/*
 * Request object holding a string f and a double g, filled through the setters and sent through a
 * Parcel as f then g; the Parcel constructor reads them back in that same order, so a new field
 * must go into both methods at the same position.
 */
package com.amap.sctx.request.userinfo.query;

import android.os.Parcel;
import android.os.Parcelable;

import app.route.BaseRequest;

public final class a_2 extends BaseRequest implements Parcelable {
    public static final Creator<a_2> CREATOR = new Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel parcel) {
            return new a_2(parcel);
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };
    public String f;
    public double g = 0.0D;

    public a_2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Despite the names, e writes g and f writes f; g stays 0.0 until e is called.
     */
    public void e(double value) {
        this.g = value;
    }

    public void f(String value) {
        this.f = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.f);
        parcel.writeDouble(this.g);
    }

    public a_2(Parcel parcel) {
        this.f = parcel.readString();
        this.g = parcel.readDouble();
    }
}
