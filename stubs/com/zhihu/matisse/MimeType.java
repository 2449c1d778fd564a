// Stand-in for the Matisse media picker's mime types (the picker library is not on Maven
// Central): each kind with its mime name; of() and ofAll() give sets of them.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    MP4("video/mp4"),
    TS("video/mp2ts"),
    WEBM("video/webm"),
    MKV("video/x-matroska"),
    QUICKTIME("video/quicktime");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
