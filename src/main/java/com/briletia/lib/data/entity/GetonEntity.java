/*
 * Parcelable bean carrying a trip's origin, destination, arrival point, waypoints and target time
 * between Android components. Parcel stores values without names, so writeToParcel and the Parcel
 * constructor must handle every field in the same order and with the same types. CREATOR rebuilds
 * instances through that constructor.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetonEntity implements Parcelable {

    /**
     * 目的地poi id
     */
    public String destPoiId;
    /**
     * mainStatus
     */
    public int mainStatus;
    /**
     * 目的地纬度
     */
    public double destLat;
    /**
     * 目的地经度
     */
    public double destLng;
    /**
     * 目的地地址
     */
    public String destAddress;
    /**
     * 目的地详细地址
     */
    public String destDetailAddress;
    /**
     * 到达经度
     */
    public double destArriveLng;
    /**
     * 到达纬度
     */
    public double destArriveLat;
    /**
     * 错误码
     */
    public int errCode;
    /**
     * 起点纬度
     */
    public double originLat;
    /**
     * 起点经度
     */
    public double originLng;
    /**
     * 订单出发城市
     */
    public String originCity;
    /**
     * 订单起点地址
     */
    public String originAddress;
    /**
     * 订单起点详细地址
     */
    public String originDetailAddress;
    /**
     * 目的地城市Uuid
     */
    public String destCityUuid;
    /**
     * 目的地城市
     */
    public String destCity;
    /**
     * 途经点列表
     */
    public List<PassingPointsEntity> passingPoints;
    /**
     * 任务目标时间
     */
    public TaskTargetTimeInfo taskTargetTime;

    /**
     * Empty constructor; fields keep their Java defaults (null, 0, 0.0) until assigned.
     */
    public GetonEntity() {

    }


    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: originLng and mainStatus come late, and destArriveLng
        // precedes destArriveLat. A new field must be appended here and read at the same position
        // in the Parcel constructor.
        dest.writeDouble(this.destLat);
        dest.writeDouble(this.destLng);
        dest.writeString(this.destAddress);
        dest.writeString(this.destDetailAddress);
        dest.writeDouble(this.destArriveLng);
        dest.writeDouble(this.destArriveLat);
        dest.writeInt(this.errCode);
        dest.writeDouble(this.originLat);
        dest.writeString(this.originCity);
        dest.writeString(this.originAddress);
        dest.writeString(this.originDetailAddress);
        dest.writeString(this.destCityUuid);
        dest.writeString(this.destCity);
        dest.writeInt(this.mainStatus);
        dest.writeDouble(this.originLng);
        // A null list is written as length -1, and createTypedArrayList reads that back as null.
        dest.writeTypedList(this.passingPoints);
        // taskTargetTime must itself be Parcelable; a null value round-trips as null.
        dest.writeParcelable(this.taskTargetTime, flags);
        dest.writeString(this.destPoiId);
    }

    /**
     * Reads values strictly in the order writeToParcel wrote them; one mismatch shifts every field
     * after it.
     */
    public GetonEntity(Parcel in) {
        this.destLat = in.readDouble();
        this.destLng = in.readDouble();
        this.destAddress = in.readString();
        this.destDetailAddress = in.readString();
        this.destArriveLng = in.readDouble();
        this.destArriveLat = in.readDouble();
        this.errCode = in.readInt();
        this.originLat = in.readDouble();
        this.originCity = in.readString();
        this.originAddress = in.readString();
        this.originDetailAddress = in.readString();
        this.destCityUuid = in.readString();
        this.destCity = in.readString();
        this.mainStatus = in.readInt();
        this.originLng = in.readDouble();
        this.passingPoints = in.createTypedArrayList(PassingPointsEntity.CREATOR);
        // Passing TaskTargetTimeInfo's class loader lets the nested Parcelable class be resolved
        // while unparcelling.
        this.taskTargetTime = in.readParcelable(TaskTargetTimeInfo.class.getClassLoader());
        this.destPoiId = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android reads this static field to recreate single
     * instances and arrays.
     */
    public static final Parcelable.Creator<GetonEntity> CREATOR = new Parcelable.Creator<GetonEntity>() {
        @Override
        public GetonEntity createFromParcel(Parcel source) {
            return new GetonEntity(source);
        }

        @Override
        public GetonEntity[] newArray(int size) {
            return new GetonEntity[size];
        }
    };
}
