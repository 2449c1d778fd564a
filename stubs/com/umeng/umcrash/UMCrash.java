// Stand-in for Umeng's crash reporter (its upload service can't be had here): keeps its
// options and the callback that tags each report.
package com.umeng.umcrash;

import android.os.Bundle;

public final class UMCrash {
    private static boolean buildId;
    private static boolean debug;
    private static Bundle config;
    private static UMCrashCallback callback;

    private UMCrash() {
    }

    public static void isBuildId(boolean enable) {
        buildId = enable;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void initConfig(Bundle bundle) {
        config = bundle;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
