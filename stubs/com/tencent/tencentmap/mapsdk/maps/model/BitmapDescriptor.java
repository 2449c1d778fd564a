// Stand-in for the Tencent map SDK's BitmapDescriptor (the SDK can't be had here): holds the bitmap an overlay is
// drawn with.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
