// Stand-in for the AMap SDK's BitmapDescriptor (the SDK can't be had here): holds the bitmap an overlay is drawn with.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor implements Cloneable {
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    public BitmapDescriptor clone() {
        return new BitmapDescriptor(bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false));
    }
}
