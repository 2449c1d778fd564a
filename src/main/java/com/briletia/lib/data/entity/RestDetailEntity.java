/*
 * Carries one rest record between Android components as a Parcelable. The record holds a creation
 * time, a rest time, a numeric status, an id and a remark. writeToParcel and the Parcel
 * constructor must keep the same field order, and the framework calls CREATOR to rebuild
 * instances.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RestDetailEntity implements Parcelable {

    public String createTime;
    public String restTime;
    public int status;
    public String uuid;
    public String applyRemark;

    @Override
    public int describeContents() {
        return 0;
    }

    public RestDetailEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as createTime, restTime, status, uuid and then applyRemark. Adding or
        // reordering a field here needs the same change in the Parcel constructor, or every later
        // read picks up the wrong value.
        dest.writeString(this.createTime);
        dest.writeString(this.restTime);
        dest.writeInt(this.status);
        dest.writeString(this.uuid);
        dest.writeString(this.applyRemark);
    }

    /**
     * Reads createTime, restTime, status, uuid and applyRemark in the same order that writeToParcel wrote them.
     */
    public RestDetailEntity(Parcel in) {
        this.createTime = in.readString();
        this.restTime = in.readString();
        this.status = in.readInt();
        this.uuid = in.readString();
        this.applyRemark = in.readString();
    }

    public static final Creator<RestDetailEntity> CREATOR = new Creator<RestDetailEntity>() {
        @Override
        public RestDetailEntity createFromParcel(Parcel source) {
            return new RestDetailEntity(source);
        }

        @Override
        public RestDetailEntity[] newArray(int size) {
            return new RestDetailEntity[size];
        }
    };
}
