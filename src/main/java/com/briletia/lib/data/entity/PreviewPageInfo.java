/*
 * Holds a preview page's title and sample image URL and carries them between Android components as
 * a Parcelable. writeToParcel writes the two strings, and CREATOR rebuilds an instance through the
 * Parcel constructor, which reads them back in the same order.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The guide page of a photo type given by the server (capture type 20): its title and sample
 * image.
 */
public class PreviewPageInfo implements Parcelable {
    private String title;
    private String imageUrl;

    public PreviewPageInfo(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads title before imageUrl. Swapping either this read or the matching write would put each
     * value into the other's field.
     */
    protected PreviewPageInfo(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PreviewPageInfo> CREATOR = new Creator<PreviewPageInfo>() {
        @Override
        public PreviewPageInfo createFromParcel(Parcel in) {
            return new PreviewPageInfo(in);
        }

        @Override
        public PreviewPageInfo[] newArray(int size) {
            return new PreviewPageInfo[size];
        }
    };
}
