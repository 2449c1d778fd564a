package com.briletia.lib.utils;

import android.graphics.Bitmap;

import com.melberen.common.ApplicationKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving bitmaps to files and deleting files.
 */
public final class FileUtil {

    /** The app's own files folder, ending with "/", for the folders callers make under it. */
    public static final String BASE_DIR = ApplicationKt.getAppContext().getFilesDir().getAbsolutePath() + File.separator;

    private FileUtil() {
    }

    /**
     * Writes the bitmap to the path (a bare name goes into the app's cache dir), as PNG when the
     * name ends in ".png", else as JPEG; returns the file's absolute path, or null when there is
     * no bitmap or the write fails.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(ApplicationKt.getAppContext().getCacheDir(), path);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Deletes the file at the path, if there is one; true when it is gone. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Deletes the files directly in the dir whose names end with the suffix. */
    public static void deleteFilesWithSuffix(String dir, String suffix) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(suffix)) {
                file.delete();
            }
        }
    }
}
