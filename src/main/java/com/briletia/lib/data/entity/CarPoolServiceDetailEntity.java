/*
 * Holds one carpool service and makes it Parcelable: the service id as a string, the current order
 * as a nested Parcelable, and the passengers' orders as a serialized list. clone reuses the same
 * write and read pair through a scratch Parcel, so the copy shares no objects with the original.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A carpool service of the driver: its id, the passenger's order served now and all its
 * passengers' orders.
 */
public class CarPoolServiceDetailEntity implements Parcelable {
    public String driverServiceId;
    public OrderDetailEntity ongoingOrderDetail;
    public List<SubOrderEntity> subOrderList;

    public CarPoolServiceDetailEntity() {
    }

    @SuppressWarnings("unchecked")
    protected CarPoolServiceDetailEntity(Parcel in) {
        driverServiceId = in.readString();
        // Passing OrderDetailEntity's class loader lets the Parcel find that class when it
        // unmarshals.
        ongoingOrderDetail = in.readParcelable(OrderDetailEntity.class.getClassLoader());
        // The cast is unchecked because readSerializable returns a plain Serializable; what was
        // written is an ArrayList or null.
        subOrderList = (List<SubOrderEntity>) in.readSerializable();
    }

    public String getDriverServiceId() {
        return driverServiceId;
    }

    public OrderDetailEntity getOngoingOrderDetail() {
        return ongoingOrderDetail;
    }

    public List<SubOrderEntity> getSubOrderList() {
        return subOrderList;
    }

    /**
     * A copy that shares nothing with this one, so the route page can change it freely.
     */
    @Override
    public CarPoolServiceDetailEntity clone() {
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Rewinds to the start so the constructor reads what was just written; without it,
            // reading would begin past the end of the data.
            parcel.setDataPosition(0);
            return new CarPoolServiceDetailEntity(parcel);
        } finally {
            // The finally block recycles the Parcel even when reading throws.
            parcel.recycle();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driverServiceId);
        dest.writeParcelable(ongoingOrderDetail, flags);
        // The list is copied into an ArrayList because writeSerializable needs a Serializable and
        // a List in general need not be one; null is written as null.
        dest.writeSerializable(subOrderList == null ? null : new ArrayList<>(subOrderList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarPoolServiceDetailEntity> CREATOR = new Creator<CarPoolServiceDetailEntity>() {
        @Override
        public CarPoolServiceDetailEntity createFromParcel(Parcel in) {
            return new CarPoolServiceDetailEntity(in);
        }

        @Override
        public CarPoolServiceDetailEntity[] newArray(int size) {
            return new CarPoolServiceDetailEntity[size];
        }
    };
}
