// Stand-in for the Tencent Gaya framework's file helper (the SDK framework can't be had here): deletes a file or a
// directory with its contents.
package com.tencent.gaya.framework.tools;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
