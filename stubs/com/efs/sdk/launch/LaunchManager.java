// Stand-in for the efs launch-trace SDK (it reports start-up timings to its service, which
// can't be had here): keeps each trace point's start time and logs the span when it ends.
package com.efs.sdk.launch;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class LaunchManager {
    private static final String TAG = "LaunchManager";
    private static final Map<String, Long> STARTS = new HashMap<>();

    private LaunchManager() {
    }

    public static synchronized void onTraceApp(Context context, String point, boolean isStart) {
        trace("app", point, isStart);
    }

    public static synchronized void onTracePage(Context context, String point, boolean isStart) {
        trace(context == null ? "page" : context.getClass().getSimpleName(), point, isStart);
    }

    private static void trace(String scope, String point, boolean isStart) {
        String key = scope + "/" + point;
        long now = SystemClock.uptimeMillis();
        if (isStart) {
            STARTS.put(key, now);
            return;
        }
        Long start = STARTS.remove(key);
        Log.d(TAG, key + (start == null ? " reached" : " took " + (now - start) + " ms"));
    }
}
