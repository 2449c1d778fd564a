/*
 * Carries the driver's relay order between Android components as a Parcelable: passenger, POI and
 * route plan ids, shown name, pickup address and coordinates, whether it may be cancelled, and a
 * map type. The Parcel constructor and writeToParcel must handle all eleven fields in the same
 * order and with the same types, and CREATOR builds instances through that constructor.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The next (relay) order of the driver.
 */
public class RelayOrderEntity implements Parcelable {
    public String sctxId;
    public String passengerId;
    public String originPoiId;
    public String routePlanId;
    public int typeSelf;
    public String actualShowName;
    public String originAddress;
    public double originLat;
    public double originLng;
    public boolean cancelEnable;
    /**
     * mapType alone is private, so other code can read it only through getMapType.
     */
    private int mapType;

    public RelayOrderEntity() {
    }

    protected RelayOrderEntity(Parcel in) {
        sctxId = in.readString();
        passengerId = in.readString();
        originPoiId = in.readString();
        routePlanId = in.readString();
        typeSelf = in.readInt();
        actualShowName = in.readString();
        originAddress = in.readString();
        originLat = in.readDouble();
        originLng = in.readDouble();
        // The flag travels as a byte, so any nonzero byte reads back as true, matching the 1 or 0
        // that writeToParcel stores.
        cancelEnable = in.readByte() != 0;
        mapType = in.readInt();
    }

    public int getMapType() {
        return mapType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sctxId);
        dest.writeString(passengerId);
        dest.writeString(originPoiId);
        dest.writeString(routePlanId);
        dest.writeInt(typeSelf);
        dest.writeString(actualShowName);
        dest.writeString(originAddress);
        dest.writeDouble(originLat);
        dest.writeDouble(originLng);
        dest.writeByte((byte) (cancelEnable ? 1 : 0));
        dest.writeInt(mapType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RelayOrderEntity> CREATOR = new Creator<RelayOrderEntity>() {
        @Override
        public RelayOrderEntity createFromParcel(Parcel in) {
            return new RelayOrderEntity(in);
        }

        @Override
        public RelayOrderEntity[] newArray(int size) {
            return new RelayOrderEntity[size];
        }
    };
}
