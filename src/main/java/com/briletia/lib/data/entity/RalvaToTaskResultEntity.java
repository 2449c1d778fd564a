package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a finished cruise task, pushed over the socket (7106): the score it earned. It
 * travels to the compensation sheet in its arguments.
 */
public class RalvaToTaskResultEntity implements Parcelable {
    public String score;

    public RalvaToTaskResultEntity() {
    }

    protected RalvaToTaskResultEntity(Parcel in) {
        score = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(score);
    }

    @Override
    public int describeContents() {
        return 0;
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
}
