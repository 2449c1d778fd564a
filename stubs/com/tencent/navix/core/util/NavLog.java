// Stand-in for the Tencent NaviX SDK's logger (the SDK can't be had here): writes to logcat under the category.
package com.tencent.navix.core.util;

import android.util.Log;

import com.tencent.navix.core.common.jce.navcore.LogEvent;

public final class NavLog {
    private NavLog() {
    }

    public static void d(LogEvent event, String msg) {
        Log.d("NavX-" + event, msg);
    }

    public static void d(String msg, LogEvent event) {
        d(event, msg);
    }

    public static void f(String msg, LogEvent event) {
        Log.w("NavX-" + event, msg);
    }
}
