package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Target times of the order's task: arrival at the pickup point and at the destination.
 */
public class TaskTargetTimeInfo implements Parcelable {
    public long pickUpTargetArriveTime;
    public long transportTargetArriveTime;

    public TaskTargetTimeInfo() {
    }

    protected TaskTargetTimeInfo(Parcel in) {
        pickUpTargetArriveTime = in.readLong();
        transportTargetArriveTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pickUpTargetArriveTime);
        dest.writeLong(transportTargetArriveTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Takes the times of a newer answer; a missing answer keeps them.
     */
    public void updateTime(TaskTargetTimeInfo other) {
        if (other != null) {
            pickUpTargetArriveTime = other.pickUpTargetArriveTime;
            transportTargetArriveTime = other.transportTargetArriveTime;
        }
    }

    public static final Creator<TaskTargetTimeInfo> CREATOR = new Creator<TaskTargetTimeInfo>() {
        @Override
        public TaskTargetTimeInfo createFromParcel(Parcel in) {
            return new TaskTargetTimeInfo(in);
        }

        @Override
        public TaskTargetTimeInfo[] newArray(int size) {
            return new TaskTargetTimeInfo[size];
        }
    };
}
