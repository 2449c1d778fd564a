/*
 * Carries a face check's outcome between Android components as a Parcelable. success is fixed when
 * the object is built, while the picture uuid and the extra data are set afterwards through
 * setters. The Parcel constructor reads the three fields in exactly the order writeToParcel writes
 * them, and CREATOR hands that constructor to the framework when a parcel is read back.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of a face check: whether the face matched, the uploaded picture's uuid and the
 * data the check was started with.
 */
public class FaceDetectResult implements Parcelable {

    private final boolean success;
    private String imgUuid;
    private String extraData;

    public FaceDetectResult(boolean success) {
        this.success = success;
    }

    /**
     * Reading order must match writeToParcel: one byte, then the two strings. Reordering either
     * side shifts every later field.
     */
    protected FaceDetectResult(Parcel in) {
        success = in.readByte() != 0;
        imgUuid = in.readString();
        extraData = in.readString();
    }

    public static final Creator<FaceDetectResult> CREATOR = new Creator<FaceDetectResult>() {
        @Override
        public FaceDetectResult createFromParcel(Parcel in) {
            return new FaceDetectResult(in);
        }

        @Override
        public FaceDetectResult[] newArray(int size) {
            return new FaceDetectResult[size];
        }
    };

    public boolean isSuccess() {
        return success;
    }

    public String getImgUuid() {
        return imgUuid;
    }

    public void setImgUuid(String imgUuid) {
        this.imgUuid = imgUuid;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(imgUuid);
        dest.writeString(extraData);
    }
}
