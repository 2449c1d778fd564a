// Stand-in for Meizu's push SDK (its push service needs a Meizu device and server): keeps the
// app's registration; no token ever arrives.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public final class PushManager {
    private static String appId;
    private static String appKey;

    private PushManager() {
    }

    public static void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
