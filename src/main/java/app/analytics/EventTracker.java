/*
 * Holds string keys for events, bridge actions, page routes and page names, plus two static
 * helpers that pass an event name to JsBridge, with or without a parameter map. The helpers keep
 * no state and do not check the name, so any string is passed through unchanged, including one not
 * declared here. The nested classes are only namespaces with no instance state or behaviour. Each
 * constant is a compile-time string literal, so other classes get the value inlined when they are
 * compiled, and a changed value takes effect there only after they are rebuilt.
 */
package app.analytics;

import app.fusion.bridge.JsBridge;

import java.util.Map;

/**
 * 事件、方法及页面名常量
 */
public class EventTracker {
    /**
     * Returns nothing and reads nothing back from the bridge, so the caller gets no sign of
     * whether the event was delivered; the name goes to JsBridge.sendEvent exactly as given, with
     * no null or empty check at this level.
     */
    public static void logEvent(String event) {
        JsBridge.sendEvent(event);
    }

    /**
     * Same as logEvent, but the map goes along with the name through sendEventWithArgs as the same
     * reference; neither a null name nor a null map is rejected here.
     */
    public static void logEventWithParams(String event, Map<String, Object> params) {
        JsBridge.sendEventWithArgs(event, params);
    }

    /**
     * Passenger-side event names; each value is the camelCase form of its constant name, and the
     * string literal, not the constant's name, is what any user of it passes on.
     */
    public static class PassengerEvents {

        /**
         * 健康好车
         */
        public final static String PASSENGER_HEALTHY = "passengerHealthy";

        /**
         * 请求订单列表
         */
        public final static String REQUEST_FOR_ORDER_LIST = "requestForOrderList";
    }

    /**
     * Home-screen event names; renaming a constant changes no string, while editing a value
     * changes the key that every user of that constant now passes.
     */
    public static class HomeEvents {
        /**
         * 请求司机预约单数量
         */
        public static final String RESERVATION_ORDER_COUNT = "reservationOrderCount";

        /**
         * 切换下班顺路单
         */
        public static final String OPEN_OR_CLOSE_GO_HOME_ORDER = "openOrCloseGoHomeOrder";

        /**
         * 首页底部提示语(小喇叭)
         */
        public static final String HOME_TIPS_REFRESH = "homeTipsRefresh";

        /**
         * 更新头像
         */
        public static final String REFRESH_HEAD_IMAGE = "refreshHeadImage";

        /**
         * 学习弹窗
         */
        public static final String STUDY_WRAP_LIST_POP = "studyWrapListPop";

        /**
         * 接单设置项-首页
         */
        public static final String ORDER_SETTING_INFO_REFRESH = "orderSettingInfoRefresh";

        /**
         * 获取人脸识别结果
         */
        public static final String FACE_DETECT_RESULT = "faceDetectResult";
    }

    public static class BridgeActions {
        public static final String PAY = "pay";
        /**
         * GET_CURRENT_LOCATION, GET_CURRENT_LOCATION_ONLY_LAT_LON and
         * TRY_GET_CURRENT_LOCATION_ONLY_LAT_LON are three distinct keys; the "OnlyLatLon" and
         * "try" forms are separate strings, not options of one action.
         */
        public static final String GET_CURRENT_LOCATION = "getCurrentLocation";
        public static final String CLOSE_FLUTTER_PAGE = "closeFlutterPage";
        public static final String OPEN_NATIVE_SERVICE_MAP = "openNativeServiceMap";
        public static final String OPEN_MAP_NAVIGATOR = "openMapNavigator";
        public static final String GET_FILE_URL = "getFileUrl";
        public static final String GET_CURRENT_LOCATION_ONLY_LAT_LON = "getCurrentLocationOnlyLatLon";
        public static final String TRY_GET_CURRENT_LOCATION_ONLY_LAT_LON = "tryGetCurrentLocationOnlyLatLon";
        public static final String PLAY_AUDIO = "playAudio";
        public static final String SHARE = "share";
        public static final String GET_DRIVER_STATUS = "getDriverStatus";
        public static final String UPDATE_DRIVER_STATUS = "updateDriverStatus";
        /**
         * CLEAR_DRIVER_DATA_BEFORE_LOGIN and DRIVER_LOGIN_SUCCESS are independent strings; nothing
         * in this class links them or enforces an order between them.
         */
        public static final String CLEAR_DRIVER_DATA_BEFORE_LOGIN = "clearDriverDataBeforeLogin";
        public static final String DRIVER_LOGIN_SUCCESS = "driverLoginSuccess";
        public static final String OPEN_FACE_COMPARE = "openFaceCompare";
        public static final String OPEN_HOME_PAGE = "openHomePage";
        public static final String CANCEL_ORDER_FOR_PICKUP = "cancelOrderForPickup";
        public static final String AUTH_WECHAT = "authWechat";

        /**
         * OPEN_URL_ROUTER and OPEN_URL differ only by the "Router" suffix, so picking the wrong
         * constant silently sends the other key instead of failing.
         */
        public static final String OPEN_URL_ROUTER = "openUrlRouter";
        public static final String OPEN_URL = "openUrl";

        /**
         * Starting, stopping and sending sensor reports are three separate keys, and this class
         * keeps no record of whether reporting is running.
         */
        public static final String START_REPORT_SENSOR_MSG = "startReportSensorMsg";
        public static final String STOP_REPORT_SENSOR_MSG = "stopReportSensorMsg";
        public static final String REPORT_SENSOR_MSG = "reportSensorMsg";

        /**
         * 选择回家地址
         */
        public static final String CHOOSE_HOME_ADDRESS = "chooseHomeAddress";
        /**
         * 选择顺路地址
         */
        public static final String CHOOSE_BYWAY_ADDRESS = "chooseBywayAddress";
        /**
         * 是否有浮窗权限
         */
        public static final String FLOAT_BUTTON_PERMISSION = "floatButtonPermission";
        /**
         * 网络管理
         */
        @Deprecated
        public static final String NETWORK = "netWork";
        /**
         * 设置浮窗
         */
        public static final String SET_FLOAT_BUTTON = "setFloatButton";
        /**
         * 请求网络环境
         */
        @Deprecated
        public static final String REQUEST_NETWORK = "requestNetwork";
        /**
         * 获取司机在线状态
         */
        public static final String GET_DRIVER_ONLINE_STATUS = "getDriverOnLineStatus";
        /**
         * 预加载网络请求
         */
        public static final String PRELOAD_REQUEST_NETWORK = "preloadRequestNetwork";
        /**
         * 获取录像整体状态
         */
        public static final String GET_RECORDER_WITH_WHOLE_STATUS = "getRecorderWithWholeStatus";
        /**
         * 上传文件
         */
        public static final String UPLOAD_FILE = "uploadFile";
        /**
         * 开启上班验证
         */
        public static final String OPEN_WORK_ON_VERIFY = "openWorkOnVerify";
        /**
         * 上传视频
         *   被弃用
         */
        @Deprecated
        public static final String UPLOAD_VIDEO = "uploadVideo";
        /**
         * 上班
          */
        public static final String WANT_WORK_ON = "wantWorkOn";
        /**
         * 上传图片
         * 被弃用
         */
        @Deprecated
        public static final String UPLOAD_IMAGE = "uploadImage";
        /**
         * 获取视频缩略图 URL
         */
        public static final String GET_VIDEO_THUMBNAIL_IMAGE = "getVideoThumailImage";
        /**
         * 检查订单是否被分单
         */
        public static final String CHECK_ORDER_REASSIGN = "checkOrderReassign";

        /**
         * 打开虚拟电话页面
         */
        public static final String OPEN_VIRTUAL_PHONE_PAGE = "openVirtualPhonePage";
        /**
         * 更新消息信息
         */
        public static final String UPDATE_IM_MSG_INFO = "updateIMMsgInfo";
        /**
         * 获取平台策略
         */
        public static final String GET_APP_STRATEGY = "getAppStrategy";
        /**
         * 获取 App 配置
         */
        public static final String GET_APP_CONFIG = "getAppConfig";
        /**
         * 退出登录
         */
        public static final String LOGOUT = "logout";
        /**
         * 退出登录
         */
        public static final String LOGOUT_UNIVERSAL = "logoutUniversal";
        /**
         * 设置推送开关
         */
        public static final String SET_PUSH_SWITCH = "setPushSwitch";
        /**
         * 更新 App
         */
        public static final String UPDATE_APP = "updateApp";
        /**
         * 清空缓存
         */
        public static final String CLEAR_CACHE = "clearCache";

        /**
         * 获取共享数据
         */
        public static final String GET_SHARED_DATA = "getSharedData";
        /**
         * 保存共享数据
         */
        public static final String SET_SHARED_DATA = "setSharedData";
        /**
         * 获取网页的域名
         */
        public static final String GET_WEB_HOST = "getWebHost";
        /**
         * 打开电话
         */
        public static final String OPEN_CALL_PHONE = "openCallPhone";

        /**
         * 发送sa埋点
         */
        public static final String SA_TRACK_FOR_FLUTTER = "saTrackForFlutter";

        /**
         * 请求司机基础信息
         */
        public static final String REQUEST_FOR_DRIVER_BASIC_INFO = "requestForDriverBasicInfo";

        /**
         * {@link #REQUEST_FOR_DRIVER_BASIC_INFO} 的本地版本
         */
        public static final String REQUEST_FOR_DRIVER_BASIC_INFO_FROM_LOCAL = "requestForDriverBasicInfoFromLocal";

        /**
         * 请求 Apollo 信息
         */
        public static final String REQUEST_FOR_APOLLO_INFO = "requestForApolloInfo";
        /**
         * 日志
         */
        public static final String LOG = "log";
    }

    /**
     * Route keys; casing varies between values ("IM", "DebugToolPage" and "AuthPage" start with a
     * capital), so each literal must be kept exactly as written.
     */
    public static class PageRoutes {
        /**
         * 订单详情页
         */
        public static final String ORDER_DETAIL = "orderDetail";
        /**
         * 预览视频页
         */
        public static final String PREVIEW_VIDEO = "previewVideo";
        /**
         * 预览图片页
         */
        public static final String PREVIEW_IMAGE = "previewImage";
        /**
         * 网页路由
         */
        public static final String WEB = "web";
        /**
         * IM路由
         */
        public static final String IM = "IM";
        /**
         * 调试工具页面
         */
        public static final String DEBUG_TOOL_PAGE = "DebugToolPage";
        /**
         * 认证页面
         */
        public static final String AUTH_PAGE = "AuthPage";
        /**
         * 消息中心
         */
        public static final String MESSAGE_CENTER = "messageCenter";

        /**
         * 预约单详情
         */
        public static final String RESERVATION_DETAIL = "reservationDetail";
    }

    /**
     * Page-name keys, separate from PageRoutes: no value here equals any route value. MINE_PAGE
     * and MINE_SLIDE_PAGE share the same description but hold different strings, so they are two
     * keys.
     */
    public static class PageNames {
        /**
         * 检查列表页
         */
        public final static String INSPECTION_LIST_PAGE = "inspectionListPage";

        /**
         * 副司机首页
         */
        public final static String CO_DRIVER_INDEX_PAGE = "coDriverIndexPage";

        /**
         * 司机信息页
         */
        public final static String DRIVER_INFO_PAGE = "driverInfoPage";

        /**
         * 司机订单列表
         */
        public final static String DRIVER_ORDER_LIST = "driverOrderList";

        /**
         * 考勤页
         */
        public final static String ATTENDANCE_PAGE = "attendancePage";

        /**
         * 车辆排行榜页
         */
        public final static String CAR_LIST_RANK_PAGE = "carListRankPage";

        /**
         * 我的
         */
        public final static String MINE_PAGE = "minePage";
        /**
         * 我的
         */
        public final static String MINE_SLIDE_PAGE = "mineSlidePage";
        /**
         * 数据看板
         */
        public final static String NEW_DATA_BOARD_PAGE = "newDataBoardPage";

        /**
         * 当前车辆
         */
        public final static String CURRENT_CAR_PAGE = "currentCarPage";

        /**
         * 好车巡检-巡检详情
         */
        public final static String HEALTHY_CAR_CHECKED_PAGE = "healthyCarCheckedPage";

        /**
         * 好车巡检-司机提交巡检
         */
        public final static String HEALTHY_CAR_EDIT_PAGE = "healthyCarEditPage";

        /**
         * 导航开始页
         */
        public final static String GUIDANCE_BEGIN_PAGE = "guidanceBeginPage";

        /**
         * 充电-充电站详情
         */
        public final static String CHARGE_STATION_DETAIL_PAGE = "chargeStationDetailPage";

        /**
         * 充电站
         */
        public final static String CHARGE_STATION_LIST_PAGE = "chargeStationListPage";

        /**
         * 学习
         */
        public final static String STUDY_LIST_WRAP_PAGE = "studyListWrapPage";

        /**
         *  学习-课程列表
         */
        public final static String COURSE_LIST_PAGE = "courseListPage";

        /**
         * 换绑手机
         */
        public final static String MODIFY_PHONE_PAGE = "modifyPhonePage";

        /**
         * 预约池页面
         */
        public final static String RESERVATION_POOL_PAGE = "reservationPoolPage";

        /**
         * 子订单列表页
         */
        public final static String CHILD_ORDERS_PAGE = "childOrdersPage";

        /**
         * 注销账号
         */
        public final static String CANCEL_ACCOUNT_PAGE = "cancelAccountPage";

        /**
         * 注销提交结果页
         */
        public final static String CANCEL_ACCOUNT_RESULT_PAGE = "cancelAccountResultPage";

        /**
         * 同车抽检
         */
        public final static String SAME_CAR_SPOT_CHECK_PAGE = "sameCarSpotCheckPage";

        /**
         * 充电站码页
         */
        public final static String CHARGE_STATION_CODE_PAGE = "chargeStationCodePage";
        /**
         * 开始充电页
         */
        public final static String CHARGE_START_PAGE = "chargeStartPage";

        /**
         * 路况上报页
         */
        public final static String ROAD_REPORT_PAGE = "roadReportPage";

        /**
         * 接单设置页
         */
        public final static String ORDER_SETTING_PAGE = "orderSettingPage";

        /**
         * 司机设置页
         */
        public final static String DRIVER_SETTING_PAGE = "driverSettingPage";

        /**
         * 登录遇到问题页面
         */
         public final static String LOGIN_HAD_PROBLEM = "loginHadProblem";

        /**
         * 登录页面
         */
        public final static String LOGIN_PHONE_PAGE = "loginPhonePage";

        /**
         * 人脸识别页面
         */
        public final static String FACE_CAPTURE_PAGE = "faceCapturePage";

        /**
         * 待办事项
         */
        public final static String TO_DO_LIST_PAGE = "toDoListPage";

    }
}
