/*
 * Carries a result contract (code, message and source from ComponentContract) plus one long and
 * two flags through a Parcel; CREATOR rebuilds instances with the Parcel constructor, which must
 * read the fields in exactly the order writeToParcel writes them.
 */
package com.amap.sctx.request.tsapiLog.cc;

import android.os.Parcel;
import android.os.Parcelable;

import contract.ComponentContract;

public final class b extends ComponentContract implements Parcelable {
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
    /**
     * Starts at -1, so an instance whose h was never set parcels -1 here.
     */
    public long h = -1L;
    public boolean i = false;
    public boolean j = false;

    public b() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.code);
        parcel.writeString(this.message);
        parcel.writeString(this.source);
        parcel.writeLong(this.h);
        // Booleans travel as ints 1 or 0; the Parcel constructor treats only 1 as true.
        parcel.writeInt(this.i ? 1 : 0);
        parcel.writeInt(this.j ? 1 : 0);
    }

    public b(Parcel parcel) {
        this.code = parcel.readInt();
        this.message = parcel.readString();
        this.source = parcel.readString();
        this.h = parcel.readLong();
        this.i = parcel.readInt() == 1;
        this.j = parcel.readInt() == 1;
    }
}
