// Stand-in for Umeng share's platform keys (the share service can't be had here): keeps the
// WeChat key, secret and file-provider authority.
package com.umeng.socialize;

public final class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;
    private static String weixinFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }
}
