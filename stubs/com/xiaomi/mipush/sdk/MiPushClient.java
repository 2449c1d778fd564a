// Stand-in for Xiaomi's push SDK (its push service needs a Xiaomi device and server): keeps the
// app's registration; no token ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private static String appId;
    private static String appKey;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
