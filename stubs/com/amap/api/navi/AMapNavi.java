// Stand-in for the AMap navigation SDK's entry class (the navigation engine can't be had here): only the device id,
// which is the device's Android id.
package com.amap.api.navi;

import android.content.Context;
import android.provider.Settings;

public final class AMapNavi {
    private AMapNavi() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
