/*
 * Process-wide static endpoint configuration. initConfig builds a table of five environment arrays
 * keyed by their sixth element, then picks one by a stored "host_service" override or, failing
 * that, by the given environment name. It copies the first eight elements into the static host
 * fields and pushes them into URL and request setup; until it runs those fields stay empty
 * strings. setLaneVersion and getLaneVersion share the "env_lane_version" preference, and changing
 * the lane drops open connections and rebuilds the common headers.
 */
package com.briletia.lib.config;

import android.content.Context;
import android.content.res.Resources;

import app.storage.SharedPrefsHelper;

import app.url.UrlConfig;

import com.melberen.common.model.EnvironmentType;
import com.melberen.common.utils.EnvironmentUtils;
import com.melberen.network.NetProvider;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.network.RetrofitRequestTool;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppConfig {
    public static boolean isEnvDebug;
    public static int DRITYPE = 1;
    public static String ENVIRONMENT_E = "";
    public static final String REQUEST_KEY = "YOUR_REQUEST_KEY";
    public static String HOST_IMAGE = "";
    public static String ENVIRONMENT = "";
    public static String MONITOR_HOST = "";
    public static String CUSTOMER_HOST = "";
    public static String HOST = "";
    public static String H5_HOST = "";
    public static String WS = "";
    public static String TRACK_HOST = "";
    public static String GIS_HOST = "";
    public static String AMAP_ID = "";
    public static String YUEYUE_APPKEY = "";
    public static String WX_APPID = "";

    public static Map<String, String[]> mEnvironments;

    private static String HOST_DOWNLOAD;

    /**
     * Returns null for an unknown name. Calling it before initConfig has filled the map throws
     * NullPointerException.
     */
    public static String[] getApiConfig(String api) {
        return mEnvironments.get(api);
    }

    /**
     * @return 当前泳道版本号
     */
    public static String getLaneVersion() {
        return SharedPrefsHelper.getInstance().getString("env_lane_version");
    }

    public static void initConfig(Context context, String environmentName) {
        // Any name except PRODUCT, compared ignoring case, turns debug on; for example "pre" gives
        // true.
        isEnvDebug = !environmentName.equalsIgnoreCase(EnvironmentType.PRODUCT.name());
        mEnvironments = getApiConfig(context);
        Resources resources = context.getResources();

        SharedPrefsHelper helper = new SharedPrefsHelper(context);

        String service = helper.getString("host_service");
        // A stored value that matches no environment key yields null, so the passed environment
        // name is used instead.
        String[] endpoint = getApiConfig(service);
        if (endpoint == null || endpoint.length == 0) {
            endpoint = getApiConfig(environmentName);
        }

        // The chosen array needs at least eight elements. If neither lookup matched, endpoint is
        // null and this line throws.
        HOST = endpoint[0];
        H5_HOST = endpoint[1];
        WS = endpoint[2];
        HOST_IMAGE = endpoint[3];
        ENVIRONMENT = endpoint[4];
        ENVIRONMENT_E = endpoint[5];
        CUSTOMER_HOST = endpoint[6];
        GIS_HOST = endpoint[7];
        AMAP_ID = resources.getString(R.string.amap_id);
        YUEYUE_APPKEY = resources.getString(R.string.yueyue_appkey);
        WX_APPID = resources.getString(R.string.wechat_id);

        EnvironmentUtils.setEnvironment(ENVIRONMENT_E);
        //设置主域名配置
        UrlConfig.initApiUrls(HOST);

        // 设置主H5域名配置
        UrlConfig.initWebUrls(H5_HOST);

        // 设置聊天CUSTOMER_HOST
        UrlConfig.setChatUrl(CUSTOMER_HOST);

        //设置请求签名key
        RetrofitRequestTool.setKey(REQUEST_KEY);

        //设置网络请求 Retrofit appid
        RetrofitRequestTool.setAppid(YUEYUE_APPKEY);

    }


    //切换泳道

    /**
     * @param lane 泳道版本号
     */
    public static void setLaneVersion(String lane) {
        // The lane is stored trimmed, so " lane " becomes "lane". A null lane throws on trim
        // before anything is saved or any connection is cleared.
        SharedPrefsHelper.getInstance().putString("env_lane_version", lane.trim());

        //清空所有连接，使新请求走新泳道
        NetProvider.Default.getNetwork().clearConnections();

        //重新设置公共请求头
        NetProvider.Default.getNetwork().setCommonHeaders(RequestUtil.getCommonHead());
    }

    /**
     * 取各环境配置的map
     */
    public static Map<String, String[]> getApiConfig(Context context) {
        Map<String, String[]> environments = new LinkedHashMap<>();
        String[] hw_develop = context.getResources().getStringArray(R.array.api_config_hw_develop);
        String[] hw_test = context.getResources().getStringArray(R.array.api_config_hw_test);
        String[] press = context.getResources().getStringArray(R.array.api_config_press);
        String[] pre = context.getResources().getStringArray(R.array.api_config_pre);
        String[] product = context.getResources().getStringArray(R.array.api_config_product);

        // Element 5 is both the map key and the value later copied to ENVIRONMENT_E. If two arrays
        // share it, the later put replaces the earlier one, and the LinkedHashMap keeps insertion
        // order for iteration.
        environments.put(hw_develop[5], hw_develop);//5 是名字，取其值为key
        environments.put(hw_test[5], hw_test);
        environments.put(press[5], press);
        environments.put(pre[5], pre);
        environments.put(product[5], product);
        return environments;
    }
}
