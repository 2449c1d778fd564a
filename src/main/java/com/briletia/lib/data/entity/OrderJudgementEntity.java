/*
 * The duty judgement of an order as a Parcelable: its state, a description, a list of detail lines
 * and the work-order fields. Its parcel layout is int, string, typed list, int, string. The detail
 * list is written with writeTypedList and rebuilt with OrderJudgementDetailEntity.CREATOR, so each
 * line's own layout nests inside this one.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The duty judgement of an order (state -1: none), its lines and its work order.
 */
public class OrderJudgementEntity implements Parcelable {
    public int state;
    public String desc;
    public List<OrderJudgementDetailEntity> details;
    /**
     * An int, not a boolean, read through getWoJumpEnabled. Its values are not defined here.
     */
    public int woJumpEnabled;
    public String woCode;

    public OrderJudgementEntity() {
    }

    protected OrderJudgementEntity(Parcel in) {
        state = in.readInt();
        desc = in.readString();
        // createTypedArrayList returns null when the list was written as null, so a null details
        // field survives the round trip.
        details = in.createTypedArrayList(OrderJudgementDetailEntity.CREATOR);
        woJumpEnabled = in.readInt();
        woCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(desc);
        dest.writeTypedList(details);
        dest.writeInt(woJumpEnabled);
        dest.writeString(woCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

    public List<OrderJudgementDetailEntity> getDetails() {
        return details;
    }

    public int getWoJumpEnabled() {
        return woJumpEnabled;
    }

    public String getWoCode() {
        return woCode;
    }

    public static final Creator<OrderJudgementEntity> CREATOR = new Creator<OrderJudgementEntity>() {
        @Override
        public OrderJudgementEntity createFromParcel(Parcel in) {
            return new OrderJudgementEntity(in);
        }

        @Override
        public OrderJudgementEntity[] newArray(int size) {
            return new OrderJudgementEntity[size];
        }
    };
}
