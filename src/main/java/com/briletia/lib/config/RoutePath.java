/*
 * Path segments for a router that resolves a page or service by a full path: a group segment
 * followed by a path segment. Every constant starts with "/", so joining two gives, for example,
 * APP + LAUNCH = "/app/launch". A segment is only unique within its group, which is why several
 * constants share one value.
 */
package com.briletia.lib.config;

/**
 * path = group + path
 */
public class RoutePath {

    //////////////////  FIRST  //////////////////
    public static final String APP = "/app";
    public static final String WEB = "/web";
    public static final String USER = "/user";
    public static final String NORMAL = "/normal";
    public static final String HARDWARE_DETECTION = "/hardware_detection";
    public static final String DATA = "/data";
    public static final String ATTENDANCE = "/attendance";

    /**
     * CHARGE is a group and CHARGE_LIST a path under it, giving "/charging/list".
     */
    public static final String CHARGE = "/charging";
    public static final String CHARGE_LIST = "/list";
    public static final String FIX_DETAIL = "/fix_detail";
    public static final String OVERALL = "/overall_situation";

    public static final String MESSAGE = "/message";

    public static final String AUDIO_SERVICE = "/audio_service";

    public static final String TEST = "/test";

    //////////////////  FRAGMENT  //////////////////
    public static final String FRAGMENT = "/fragment";

    public static final String SIGN = "/sign";
    //////////////////  WEB --> EXTERNAL  //////////////////
    public static final String WEB_COMMON = "/common";
    //////////////////  SERVICE  //////////////////
    public static final String TTS = "/tts";
    /**
     * TTS_SERVICE, PUSH_SERVICE and APP_SERVICE all equal "/service" and differ only by group, as
     * in "/tts/service", "/push/service" and "/app/service". Each must be used with its own group.
     */
    public static final String TTS_SERVICE = "/service";
    public static final String PUSH = "/push";
    public static final String PUSH_SERVICE = "/service";
    public static final String XG_LOGOUT_SERVICE = "/xg_logout_service";
    public static final String APP_SERVICE = "/service";
    public static final String HOME_SERVICE = "/home_service";
    public static final String APP_SECURITY = "/security";
    //////////////////  MAIN  //////////////////
    //Activity
    public static final String LAUNCH = "/launch";
    public static final String NAVI = "/navi";
    public static final String MAINTENANCE = "/maintenance";
    public static final String MAINTENANCE_DETAIL = "/maintenance_detail";
    public static final String DEBUG_TOOL = "/debug_tool";
    public static final String LOGIN = "/login";
    /**
     * This INDEX is "/index", with a slash. It is a different string from ExtraKey.INDEX, the
     * extra key "index".
     */
    public static final String INDEX = "/index";
    public static final String HOME = "/home";
    /**
     * QRSCAN_GROUP further down is a separate group, so this segment placed under it gives
     * "/app_scan/qrscan".
     */
    public static final String QRSCAN = "/qrscan";
    public static final String TO_GUIDE = "/to_guide";
    public static final String MAP = "/map";
    public static final String SUPPLY_DEMAND_MAP = "/supply_demand_map";
    public static final String OLD_HOME = "/old_home";
    public static final String MSG_CENTER = "/msg_center";
    public static final String MSG_EXCLUSIVE_CONFIRM = "/msg_exclusive_confirm";
    public static final String MSG_ROUTE = "/msg_route";

    //////////////////  NAVI  //////////////////
    //Fragment
    public static final String HEAT_MAP = "/heat_map";
    //////////////////  MAINTENANCE  //////////////////
    //Activity
    public static final String DEBUG = "/debug";
    //////////////////  DEVICE  //////////////////
    //Activity
    public static final String HELP_PAGE = "/help_page";

    /**
     * 内容：拍照二维码扫描目录
     */
    public static final String QRSCAN_GROUP = "/app_scan";

    public static final String RECRUIT_HOME = "/recruit_home";


    /**
     * 证件审核过程提示界面
     */
    public static final String WORK_ON_VERIFY = "/work_on_verify";

    /**
     * 公共拍照界面
     */
    public static final String PHOTOGRAPH_CAMERA = "/photograph_camera";

    /**
     * 预览图片
     */
    public static final String PREVIEW_IMAGE = "/preview_image";

    /**
     * 预览多张图片
     */
    public static final String PREVIEW_MULTI_IMAGE = "/preview_multi_image";

    /**
     * 预览视频
     */
    public static final String PREVIEW_VIDEO = "/preview_video";

    /**
     * 进入人脸采集界面
     */
    public static final String ADD_INFO_FACE_CAPTURE = "/faceCapture";
    /**
     * 开始刷脸界面
     */
    public static final String TO_VERIFIED_START_ACTIVITY = "/VerifiedStartActivity";
    /**
     * 校验视频介绍页面
     */
    public static final String TO_VERIFY_VIDEO_ACTIVITY = "/VerifiedVideoActivity";
    /**
     * 人脸采集页面
     */
    public static final String TO_VERIFYING_ACTIVITY = "/VerifyingActivity";

    /**
     * This segment is snake_case, while the face segments above use camelCase. Each must be copied
     * exactly, case included, when a path is registered or resolved.
     */
    public static final String ORDER_DETECT_DIALOG = "/order_detect_dialog";

    /**
     * 例子，查看如何使用
     */
    public static final String TO_EXAMPLE_FACE_ACTIVITY = "/ExampleFaceActivity";

    /**
     * A new segment added after this one needs a value not already used within the group it will
     * be joined to.
     */
    public static final String CONVERSATION = "/conversation";

}
