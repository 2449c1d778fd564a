package com.briletia.camera.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers of the photo pages.
 */
public final class BitmapTools {
    public static final int JPEG_QUALITY = 90;

    private BitmapTools() {
    }

    /** Writes the bitmap as JPEG to path (creating its folder); returns whether it was written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            return false;
        }
    }
}
