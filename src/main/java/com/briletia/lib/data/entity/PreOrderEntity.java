package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reserved order of the pre-order pool. The countdowns are seconds, counted down on screen.
 */
public class PreOrderEntity implements Parcelable {
    public String uuid;
    public String routePlanUuid;
    public long deparTime;
    public int typeSelf;
    public int expandBizLine;
    public int subStatus;
    public int processStatus;
    public String passengerUuid;
    public String passengerShowName;
    public int imShow;
    public Integer unReadMsgNum;
    public int grabOrderCountdownTime;
    public int robbedCountdownTime;
    public int punishReassignTime;
    /** A shared-car order (its passenger is reached by the virtual number only). */
    public boolean shareCar;
    /** The order's route is finished. */
    public boolean isOrderRouteFinish;

    public PreOrderEntity() {
    }

    /** The pre-order map page gets the card's order in its intent ("pre_order_data"). */
    protected PreOrderEntity(Parcel in) {
        uuid = in.readString();
        routePlanUuid = in.readString();
        deparTime = in.readLong();
        typeSelf = in.readInt();
        expandBizLine = in.readInt();
        subStatus = in.readInt();
        processStatus = in.readInt();
        passengerUuid = in.readString();
        passengerShowName = in.readString();
        imShow = in.readInt();
        unReadMsgNum = (Integer) in.readValue(Integer.class.getClassLoader());
        grabOrderCountdownTime = in.readInt();
        robbedCountdownTime = in.readInt();
        punishReassignTime = in.readInt();
        shareCar = in.readByte() != 0;
        isOrderRouteFinish = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(routePlanUuid);
        dest.writeLong(deparTime);
        dest.writeInt(typeSelf);
        dest.writeInt(expandBizLine);
        dest.writeInt(subStatus);
        dest.writeInt(processStatus);
        dest.writeString(passengerUuid);
        dest.writeString(passengerShowName);
        dest.writeInt(imShow);
        dest.writeValue(unReadMsgNum);
        dest.writeInt(grabOrderCountdownTime);
        dest.writeInt(robbedCountdownTime);
        dest.writeInt(punishReassignTime);
        dest.writeByte((byte) (shareCar ? 1 : 0));
        dest.writeByte((byte) (isOrderRouteFinish ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PreOrderEntity> CREATOR = new Creator<PreOrderEntity>() {
        @Override
        public PreOrderEntity createFromParcel(Parcel in) {
            return new PreOrderEntity(in);
        }

        @Override
        public PreOrderEntity[] newArray(int size) {
            return new PreOrderEntity[size];
        }
    };

    /** A grab request is running while its countdown lasts. */
    public boolean isGrabbing() {
        return grabOrderCountdownTime > 0;
    }

    /** Taken by another driver, shown so while its countdown lasts. */
    public boolean isRobbed() {
        return robbedCountdownTime > 0;
    }

    /** Being reassigned (or re-dispatched), read from its status as the order detail's. */
    public boolean isReassignBeing() {
        return OrderDetailEntity.isReassignBeing(subStatus, processStatus);
    }

    /** The grab failed: the order can be grabbed again. */
    public void remakeGrabOrderCountdownTime() {
        grabOrderCountdownTime = 0;
    }
}
