/*
 * Compresses a photo in stages: it reads only the bounds, decodes with a power-of-two sample size,
 * then scales exactly down to MAX_SIDE. The result is written as a JPEG beside the source under a
 * timestamped name and registered with StorageCache. Every failure returns "" and not an
 * exception.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import util.StorageCache;

/**
 * Shrinks a photo for sending: at most MAX_SIDE pixels on its longer side, JPEG at QUALITY, written
 * beside the original and kept in the StorageCache.
 */
public final class ImageCompressor {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    private ImageCompressor() {
    }

    /** Returns the compressed file's path, or "" when the photo cannot be read or written. */
    public static String compressImage(String path) {
        File source = new File(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A bounds-only decode reports no positive size when the file is missing or not an image,
        // so such files stop here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles only while halving once more would still leave at least
        // MAX_SIDE. For a 4000px side, 4000/2=2000 is at least 1280, so the size becomes 2;
        // 4000/4=1000 is less, so the loop stops and 2000px is decoded.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // For 2000x1500 the scale is 0.64, which gives 1280x960. Math.max(1, …) keeps a very thin
        // image from rounding to zero width or height.
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same object, and recycling it then would free the
            // bitmap that is about to be written.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // The name is built from the time in milliseconds, and the file goes in the source's
        // folder.
        File target = new File(source.getParentFile(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                return "";
            }
        } catch (IOException e) {
            return "";
        } finally {
            // The bitmap is recycled on every path, including a failed compress, because nothing
            // reads it after this point.
            bitmap.recycle();
        }
        // Only files that were written successfully are recorded in the cache.
        StorageCache.getInstance().add(target);
        return target.getAbsolutePath();
    }
}
