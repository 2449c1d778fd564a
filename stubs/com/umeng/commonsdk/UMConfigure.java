// Stand-in for Umeng's common SDK (analytics service that can't be had here): keeps the app
// key and device id it was given.
package com.umeng.commonsdk;

import android.content.Context;

import java.util.UUID;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean initialized;
    private static String umid;

    private UMConfigure() {
    }

    public static synchronized void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static synchronized void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    /** The device id the SDK hands out once initialized; null before init, like the SDK. */
    public static synchronized String getUMIDString(Context context) {
        if (!initialized) {
            return null;
        }
        if (umid == null) {
            umid = UUID.randomUUID().toString().replace("-", "");
        }
        return umid;
    }
}
