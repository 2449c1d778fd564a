package com.briletia.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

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

    /**
     * Cuts the photo at path to frame, given in the pixels of a view of viewWidth x viewHeight
     * that showed the whole photo, and writes it back; returns whether it was written.
     */
    public static boolean cutBitmap(String path, Rect frame, int viewWidth, int viewHeight) {
        Bitmap photo = BitmapFactory.decodeFile(path);
        if (photo == null) {
            return false;
        }
        float scaleX = (float) photo.getWidth() / viewWidth;
        float scaleY = (float) photo.getHeight() / viewHeight;
        int left = Math.round(frame.left * scaleX);
        int top = Math.round(frame.top * scaleY);
        return saveBitmap(Bitmap.createBitmap(photo, left, top,
                Math.round(frame.right * scaleX) - left, Math.round(frame.bottom * scaleY) - top), path);
    }
}
