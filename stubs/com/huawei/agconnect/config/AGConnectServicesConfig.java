// Stand-in for Huawei's bundled service config (agconnect-services.json is not shipped here):
// every key reads as empty.
package com.huawei.agconnect.config;

import android.content.Context;

public final class AGConnectServicesConfig {
    private static final AGConnectServicesConfig INSTANCE = new AGConnectServicesConfig();

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }
}
