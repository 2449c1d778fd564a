/*
 * Carries one picture url in a Parcel. writeToParcel writes that single string, the Parcel
 * constructor reads it back, and CREATOR hands that constructor to the framework.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture guiding the driver to the pickup point.
 */
public class PointGuideEntity implements Parcelable {
    public String guideDriverUrl;

    public PointGuideEntity() {
    }

    protected PointGuideEntity(Parcel in) {
        // readString returns null when null was written, so guideDriverUrl can be null after
        // unparcelling.
        guideDriverUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guideDriverUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointGuideEntity> CREATOR = new Creator<PointGuideEntity>() {
        @Override
        public PointGuideEntity createFromParcel(Parcel in) {
            return new PointGuideEntity(in);
        }

        @Override
        public PointGuideEntity[] newArray(int size) {
            return new PointGuideEntity[size];
        }
    };
}
