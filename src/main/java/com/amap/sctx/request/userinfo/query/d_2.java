/*
 * Result contract whose payload is an e_2: code, message and source are parcelled as plain values,
 * then the payload as a nested Parcelable, and the Parcel constructor reads them back in the same
 * order.
 */
package com.amap.sctx.request.userinfo.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.request.vehicletrack.e_2;

import contract.ComponentContract;

public class d_2 extends ComponentContract<e_2> implements Parcelable {
    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel parcel) {
            return new d_2(parcel);
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    public d_2() {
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
        // writeParcelable records the payload's class name, and a null payload is written as a
        // null marker that comes back as null.
        parcel.writeParcelable(this.payload, flags);
    }

    public d_2(Parcel parcel) {
        this.code = parcel.readInt();
        this.message = parcel.readString();
        this.source = parcel.readString();
        // e_2's class loader is passed so the recorded class name can be resolved when the parcel
        // is read.
        this.payload = (e_2) parcel.readParcelable(e_2.class.getClassLoader());
    }
}
