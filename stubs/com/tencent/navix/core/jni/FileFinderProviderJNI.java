// Stand-in for the Tencent NaviX engine's directory lookup (the native engine can't be had here): directory 0 holds
// cached junction images, 1 the junction styles, both under the temporary directory.
package com.tencent.navix.core.jni;

import java.io.File;

public final class FileFinderProviderJNI {
    private FileFinderProviderJNI() {
    }

    public static String InvokeGetDirectory(int type) {
        File dir = new File(System.getProperty("java.io.tmpdir"), "navix/" + type);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
