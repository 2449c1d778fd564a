// Stand-in for Umeng share's image content (the share service can't be had here): an image
// by URL or bytes, with the compression the share would use.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public final String url;
    public final byte[] bytes;
    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bytes = null;
    }

    public UMImage(Context context, byte[] bytes) {
        this.url = null;
        this.bytes = bytes;
    }
}
