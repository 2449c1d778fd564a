/*
 * Keeps the values requests need between launches in the SharedPrefsHelper the caller passes in,
 * and holds the appid and signing key in static memory. Each getter reads back what its saver
 * wrote, and gives "" when nothing was stored.
 */
package com.briletia.lib.network;

import app.storage.SharedPrefsHelper;

import com.melberen.network.NetProvider;

/**
 * 网络请求用到的本地数据：token、refresh token、城市码，以及 appid / 请求 key
 */
public class RetrofitRequestTool {

    public static final String KEY_TOKEN = "token";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
    public static final String KEY_CITY_CODE = "city_code";

    /**
     * Held only in memory for the process: empty until setAppid or setKey runs, and lost when the
     * process ends.
     */
    private static String sAppid = "";
    private static String sKey = "";

    public static String getToken(SharedPrefsHelper sp) {
        return sp.getString(KEY_TOKEN, "");
    }

    public static void saveToken(SharedPrefsHelper sp, String token) {
        sp.putString(KEY_TOKEN, token);
    }

    public static void saveRefreshToken(SharedPrefsHelper sp, String refreshToken) {
        sp.putString(KEY_REFRESH_TOKEN, refreshToken);
    }

    public static String getCityCode(SharedPrefsHelper sp) {
        return sp.getString(KEY_CITY_CODE, "");
    }

    public static void saveCityCode(SharedPrefsHelper sp, String cityCode) {
        sp.putString(KEY_CITY_CODE, cityCode);
    }

    public static String getAppid() {
        return sAppid;
    }

    public static void setAppid(String appid) {
        sAppid = appid;
    }

    public static void setKey(String key) {
        sKey = key;
    }

    /** The request key that signs requests. */
    public static String getKey() {
        return sKey;
    }

    /**
     * Keeps the header for later requests: stored, and added to the client's common headers.
     */
    public static void addHeader(SharedPrefsHelper sp, String name, String value) {
        // The header is stored under its own name in the same prefs, so a header named "token" or
        // "city_code" would replace those stored values.
        sp.putString(name, value);
        NetProvider.Default.getHeaders().put(name, value);
    }
}
