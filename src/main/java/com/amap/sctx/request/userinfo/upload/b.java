/*
 * Parcelable data holder for an upload request: five strings, three LatLng points, a double and
 * two ints, set and read through short accessors whose names mostly do not match the fields they
 * touch (for example h(String) sets d and a() returns d). writeToParcel and the Parcel constructor
 * walk the eleven fields in the same order, d through q, and that order is the only contract
 * between them; reordering one side alone shifts every later value.
 */
package com.amap.sctx.request.userinfo.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public final class b implements Parcelable {
    public static final Creator<b> CREATOR = new Creator<b>() {
        @Override
        public b createFromParcel(Parcel parcel) {
            return new b(parcel);
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };
    public String d;
    public String e;
    public LatLng f;
    public String g;
    public double h;
    /**
     * Defaults to 0; the only writer here is u(), which sets it to 1, and r() reads it back.
     */
    public int i;
    public LatLng j;
    public LatLng n;
    public String o;
    public String p;
    public int q;

    public b() {
    }

    public String a() {
        return this.d;
    }

    public void b(double value) {
        this.h = value;
    }

    public void c(int value) {
        this.q = value;
    }

    public void d(LatLng value) {
        this.f = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void e(String value) {
        this.g = value;
    }

    public LatLng f() {
        return this.f;
    }

    public void g(LatLng value) {
        this.j = value;
    }

    public void h(String value) {
        this.d = value;
    }

    public String i() {
        return this.g;
    }

    public void l(LatLng value) {
        this.n = value;
    }

    public void m(String value) {
        this.e = value;
    }

    public double n() {
        return this.h;
    }

    public void o(String value) {
        this.o = value;
    }

    public String p() {
        return this.e;
    }

    public void q(String value) {
        this.p = value;
    }

    public int r() {
        return this.i;
    }

    public void u() {
        this.i = 1;
    }

    public LatLng v() {
        return this.j;
    }

    public LatLng w() {
        return this.n;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.d);
        parcel.writeString(this.e);
        // LatLng values go in as nested Parcelables, so a point that was never set is written as
        // null and read back as null.
        parcel.writeParcelable(this.f, flags);
        parcel.writeString(this.g);
        parcel.writeDouble(this.h);
        parcel.writeInt(this.i);
        parcel.writeParcelable(this.j, flags);
        parcel.writeParcelable(this.n, flags);
        parcel.writeString(this.o);
        parcel.writeString(this.p);
        parcel.writeInt(this.q);
    }

    public String x() {
        return this.o;
    }

    public String y() {
        return this.p;
    }

    public int z() {
        return this.q;
    }

    public b(Parcel parcel) {
        this.d = parcel.readString();
        this.e = parcel.readString();
        // Each point is read with LatLng's class loader so its recorded class can be resolved.
        this.f = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
        this.g = parcel.readString();
        this.h = parcel.readDouble();
        this.i = parcel.readInt();
        this.j = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
        this.n = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
        this.o = parcel.readString();
        this.p = parcel.readString();
        this.q = parcel.readInt();
    }
}
