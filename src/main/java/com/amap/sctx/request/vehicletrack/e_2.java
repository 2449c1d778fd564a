/*
 * Parcelable value holder with three strings (d, e, f) and two longs (g, h), which d_2 carries as
 * its payload. Setters c, f and h fill the strings and b and e fill the longs; a, d, g, i and l
 * read them back. Parcelling writes the strings then the longs, and the Parcel constructor reads
 * them in that same order.
 */
package com.amap.sctx.request.vehicletrack;

import android.os.Parcel;
import android.os.Parcelable;

public final class e_2 implements Parcelable {
    public static final Creator<e_2> CREATOR = new Creator<e_2>() {
        @Override
        public e_2 createFromParcel(Parcel parcel) {
            return new e_2(parcel);
        }

        @Override
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };
    public String d;
    public String e;
    public String f;
    /**
     * g and h start at 0 and are written as raw longs, so an unset value arrives as 0 rather than
     * null.
     */
    public long g;
    public long h;

    public e_2() {
    }

    public String a() {
        return this.d;
    }

    public void b(long value) {
        this.g = value;
    }

    public void c(String value) {
        this.d = value;
    }

    public String d() {
        return this.e;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void e(long value) {
        this.h = value;
    }

    public void f(String value) {
        this.e = value;
    }

    public String g() {
        return this.f;
    }

    public void h(String value) {
        this.f = value;
    }

    public long i() {
        return this.g;
    }

    public long l() {
        return this.h;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.d);
        parcel.writeString(this.e);
        parcel.writeString(this.f);
        parcel.writeLong(this.g);
        parcel.writeLong(this.h);
    }

    public e_2(Parcel parcel) {
        this.d = parcel.readString();
        this.e = parcel.readString();
        this.f = parcel.readString();
        this.g = parcel.readLong();
        this.h = parcel.readLong();
    }
}
