/*
 * Keeps one process-wide list of temporary files and deletes them all in clear. add and clear are
 * synchronized on the single instance, so a clear never runs while another thread is adding.
 */
package util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Temporary files a screen made (compressed photos), deleted together when the screen goes.
 */
public final class StorageCache {
    private static final StorageCache INSTANCE = new StorageCache();
    private final List<File> files = new ArrayList<>();

    private StorageCache() {
    }

    public static StorageCache getInstance() {
        return INSTANCE;
    }

    public synchronized void add(File file) {
        files.add(file);
    }

    public synchronized void clear() {
        for (File file : files) {
            // A file that no longer exists is skipped; one that fails to delete is left to
            // deleteOnExit, and the list is emptied either way.
            if (file.exists() && !file.delete()) {
                file.deleteOnExit();
            }
        }
        files.clear();
    }
}
