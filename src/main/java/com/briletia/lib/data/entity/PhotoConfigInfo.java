/*
 * Describes one photo-capture slot: its style, watermark flag, title, capacity and number of
 * photos taken. The helpers test the string flags against "1" and compare the counts. Instances
 * come from the six-argument constructor or from a Parcel, and writeToParcel writes the same six
 * fields in the order the Parcel constructor reads them.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoConfigInfo implements Parcelable {

    //photoStyle：素材类型：1:接乘状态照片（全屏连拍）2:送达状态照片（第三方拍照）
    public String photoStyle = "1";
    //isNeedWatermark：是否需要加水印：1：是；0：否
    public String isNeedWatermark = "1";
    public String titleName;
    //maxNumber：最大个数
    public int maxNumber = 1;
    //alreadyTaken：已拍张数
    public int alreadyTaken;
    //isLastFlag：是否最后一项(0:否 1:是)
    public int isLastFlag;

    /**
     * lastItem is stored in isLastFlag, and isLastItem is true only when it is 1.
     */
    public PhotoConfigInfo(String photoStyle, String isNeedWatermark, String titleName,
                           int maxNumber, int alreadyTaken, int lastItem) {
        this.photoStyle = photoStyle;
        this.isNeedWatermark = isNeedWatermark;
        this.titleName = titleName;
        this.maxNumber = maxNumber;
        this.alreadyTaken = alreadyTaken;
        this.isLastFlag = lastItem;
    }

    /**
     * 是否全屏连拍类型
     * @return true/false
     */
    public boolean isFullScreenContinueTaken() {
        // Null or any text other than "1" gives false.
        return "1".equals(photoStyle);
    }

    /**
     * 是否需要加水印
     * @return true/false
     */
    public boolean isNeedAddWatermark() {
        return "1".equals(isNeedWatermark);
    }

    /**
     * 是否已满,全屏连拍时用到，其它个数控制由其它接口返回
     * @return true/false
     */
    public boolean isPhotoFull() {
        // Uses exact equality: with maxNumber 2, alreadyTaken 3 gives false, so counts past the
        // maximum do not read as full.
        return alreadyTaken == maxNumber;
    }

    public boolean isLastItem(){
        return 1 == isLastFlag;
    }

    /**
     * Reads in the order writeToParcel writes, so reordering either side breaks the round trip.
     */
    public PhotoConfigInfo(Parcel in) {
        photoStyle = in.readString();
        isNeedWatermark = in.readString();
        titleName = in.readString();
        maxNumber = in.readInt();
        alreadyTaken = in.readInt();
        isLastFlag = in.readInt();
    }

    public static final Creator<PhotoConfigInfo> CREATOR = new Creator<PhotoConfigInfo>() {
        @Override
        public PhotoConfigInfo createFromParcel(Parcel in) {
            return new PhotoConfigInfo(in);
        }

        @Override
        public PhotoConfigInfo[] newArray(int size) {
            return new PhotoConfigInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoStyle);
        dest.writeString(isNeedWatermark);
        dest.writeString(titleName);
        dest.writeInt(maxNumber);
        dest.writeInt(alreadyTaken);
        dest.writeInt(isLastFlag);
    }
}
