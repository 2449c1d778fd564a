/*
 * Turns a picked file or content uri into a readable local path. getPath returns a file uri's path
 * directly and refuses other schemes. For a content uri it first asks queryColumn for the media
 * store's data column. When that gives no path, or a path the app cannot read, copyToCache copies
 * the content into the cache dir and reuses queryColumn to get the display name.
 */
package common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The local file behind a picked picture or video.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * A file uri's path; for a content uri the media store's file path, or else a copy of its
     * content in the cache dir. Null when there is no uri or nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        // This column may be missing or may name a file the app cannot open; both cases fall
        // through to the copy.
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        // The cursor is closed in every case. A provider that throws a RuntimeException, such as a
        // SecurityException, yields null, the same as an empty cursor or a missing column.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            // With no display name, the current time in milliseconds is used as the file name.
            name = String.valueOf(System.currentTimeMillis());
        }
        // getName keeps only the last path segment, so a display name of "a/b.jpg" becomes
        // cache/b.jpg. A later copy with the same name overwrites the earlier one.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
