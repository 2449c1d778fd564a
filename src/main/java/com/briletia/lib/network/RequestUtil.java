/*
 * Builds the header maps sent with network requests. getCommonHead reads the stored token and city
 * code through RetrofitRequestTool and a SharedPrefsHelper, adds fixed app, version and device
 * fields, and in release builds starts fetching a risk-device token whose callback later updates
 * the static sDiskToken and the default NetProvider headers. getRefreshTokenHead builds a smaller
 * set without token, authorization, risk token, terminal or city code. Both return a new HashMap
 * on each call.
 */
package com.briletia.lib.network;

import android.text.TextUtils;

import cl.ServiceLocator;

import app.storage.AppVersionHelper;
import app.storage.CollectionUtils;
import app.storage.SharedPrefsHelper;
import com.melberen.common.utils.AppExtKt;
import com.melberen.network.NetProvider;
import com.t3.disktoken.DiskTokenHelper;
import com.briletia.lib.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class RequestUtil {

    public static final String KEY_TOKEN = "token";
    public static final String KEY_AUTHORIZATION = "Authorization";

    public static final String ACCEPT_LANGUAGE = "accept-language";
    public static final String KEY_APPID = "appid";
    public static final String KEY_CITY_CODE = "cityCode";
    public static final String KEY_NONCESTR = "noncestr";
    public static final String KEY_DRITYPE = "driType";
    public static final String KEY_GRAY_VERSION = "grayVersion";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_RISK_TOKEN = "RiskDeviceToken";
    public static final String KEY_LANE_VERSION = "X-T3-Env";

    public static final String DRI_TYPE_PHONE = "1";
    public static final String noncestr = "12";
    public static String sDiskToken = "";
    private static String KEY_TERMINAL = "terminal";
    public static String terminal = "t3";

    public static Map<String, Object> getCommonHead() {
        String cityCode;
        SharedPrefsHelper spHelper = new SharedPrefsHelper(ServiceLocator.getContext());
        Map<String, Object> commonHead = new HashMap<>();
        // Version tag is the app version name with a fixed prefix, e.g. version name 3.2.0 gives
        // D_a_3.2.0.
        String gvName = "D_a_" + AppVersionHelper.getVersionName(ServiceLocator.getContext());
        String token = RetrofitRequestTool.getToken(spHelper);
        // A missing or empty token becomes an empty string so the token and Authorization headers
        // are always present.
        if (CollectionUtils.isEmpty(token)){
            token = "";
        }
        // 尚未缓存时获取风控设备 token，回调时同步更新缓存与网络请求头
        if (AppExtKt.isRelease() && TextUtils.isEmpty(sDiskToken)) {
            // The immediate return value is cached first; when the callback later delivers a token
            // it overwrites sDiskToken and writes it straight into NetProvider's default headers,
            // because the map built here has already been returned.
            sDiskToken = DiskTokenHelper.INSTANCE.fetchToken(diskToken -> {
                sDiskToken = diskToken;
                NetProvider.Default.getHeaders().put(KEY_RISK_TOKEN, diskToken);
            });
        }


        commonHead.put(ACCEPT_LANGUAGE, "zh-Hans-CN");
        commonHead.put(KEY_APPID, RetrofitRequestTool.getAppid());
        commonHead.put(KEY_NONCESTR, noncestr);
        // The sign header reuses the same fixed noncestr value.
        commonHead.put(KEY_SIGN, noncestr);

        commonHead.put(KEY_GRAY_VERSION, gvName);
        commonHead.put(KEY_DRITYPE, DRI_TYPE_PHONE);
        commonHead.put(KEY_TOKEN, token);
        commonHead.put(KEY_AUTHORIZATION, token);
        // Outside release builds, or before any token has been cached, this puts whatever
        // sDiskToken holds, initially an empty string.
        commonHead.put(KEY_RISK_TOKEN, sDiskToken);
        commonHead.put(KEY_TERMINAL, terminal);

        cityCode = RetrofitRequestTool.getCityCode(spHelper);
        // City code is sent only when stored and non-empty; otherwise the key is left out
        // entirely.
        if (!TextUtils.isEmpty(cityCode)) {
            commonHead.put(KEY_CITY_CODE, cityCode);
        }

        // The lane header is added only in debug environments with a non-empty lane version.
        if (AppConfig.isEnvDebug) {
            String laneVersion = AppConfig.getLaneVersion();
            if (!TextUtils.isEmpty(laneVersion)) {
                commonHead.put(KEY_LANE_VERSION, laneVersion);
            }
        }

        return commonHead;
    }

    public static Map<String, Object> getRefreshTokenHead() {
        Map<String, Object> commonHead = new HashMap<>();
        String gvName = "D_a_" + AppVersionHelper.getVersionName(ServiceLocator.getContext());
        commonHead.put(KEY_APPID, RetrofitRequestTool.getAppid());
        commonHead.put(KEY_NONCESTR, noncestr);
        commonHead.put(KEY_GRAY_VERSION, gvName);
        commonHead.put(KEY_DRITYPE, DRI_TYPE_PHONE);
        commonHead.put(ACCEPT_LANGUAGE, "zh-Hans-CN");
        return commonHead;
    }
}
