package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a finished cruise task, as the compensation push carries it: the score won.
 */
public class RalvaToTaskResultEntity implements Parcelable {

    public String score;

    public RalvaToTaskResultEntity() {
    }

    protected RalvaToTaskResultEntity(Parcel in) {
        score = in.readString();
    }

    public static final Creator<RalvaToTaskResultEntity> CREATOR = new Creator<RalvaToTaskResultEntity>() {
        @Override
        public RalvaToTaskResultEntity createFromParcel(Parcel in) {
            return new RalvaToTaskResultEntity(in);
        }

        @Override
        public RalvaToTaskResultEntity[] newArray(int size) {
            return new RalvaToTaskResultEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(score);
    }
}
