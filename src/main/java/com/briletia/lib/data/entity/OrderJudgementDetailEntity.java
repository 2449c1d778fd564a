/*
 * One judgement line as a Parcelable: a content string and a tip string, each paired with its
 * highlight text. It is written to and read from a Parcel as four strings in a fixed order, which
 * lets OrderJudgementEntity carry a list of these lines inside its own parcel.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of an order's duty judgement, with the words to highlight.
 */
public class OrderJudgementDetailEntity implements Parcelable {
    public String content;
    public String lightText;
    public String tip;
    public String tipLightText;

    public OrderJudgementDetailEntity() {
    }

    /**
     * Reads content, lightText, tip and tipLightText in the order writeToParcel writes them. Since
     * all four are strings, a mismatch would swap values silently rather than fail.
     */
    protected OrderJudgementDetailEntity(Parcel in) {
        content = in.readString();
        lightText = in.readString();
        tip = in.readString();
        tipLightText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(lightText);
        dest.writeString(tip);
        dest.writeString(tipLightText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getLightText() {
        return lightText;
    }

    public String getTip() {
        return tip;
    }

    public String getTipLightText() {
        return tipLightText;
    }

    public static final Creator<OrderJudgementDetailEntity> CREATOR = new Creator<OrderJudgementDetailEntity>() {
        @Override
        public OrderJudgementDetailEntity createFromParcel(Parcel in) {
            return new OrderJudgementDetailEntity(in);
        }

        @Override
        public OrderJudgementDetailEntity[] newArray(int size) {
            return new OrderJudgementDetailEntity[size];
        }
    };
}
