package com.melberen.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Making, zipping and deleting the app's log files.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Makes the file (isFile) or folder with the folders above it when it is not there yet; returns it. */
    public static File createIfAbsent(File file, boolean isFile) {
        if (file.exists()) {
            return file;
        }
        if (!isFile) {
            file.mkdirs();
            return file;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogExtKt.logError("FileUtils", "create " + file + " failed: " + e.getMessage());
        }
        return file;
    }

    /** Writes the files into one zip at out, each under its own name. */
    public static void zip(List<File> files, File out) throws IOException {
        createIfAbsent(out, true);
        byte[] buffer = new byte[8192];
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out))) {
            for (File file : files) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        zip.write(buffer, 0, read);
                    }
                }
                zip.closeEntry();
            }
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
