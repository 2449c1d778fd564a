// Stand-in for Heytap (OPPO) push (its push service needs an OPPO device and server): push is
// not supported here; a registration is kept but never answered.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    private static boolean debug;
    private static ICallBackResultService callback;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debugMode) {
        debug = debugMode;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService resultService) {
        callback = resultService;
    }

    public static void requestNotificationPermission() {
    }
}
