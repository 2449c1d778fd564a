// Stand-in for the Tencent driver-sync SDK's device helper (the SDK can't be had here): the device's Android id.
package com.tencent.map.lssupport.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
