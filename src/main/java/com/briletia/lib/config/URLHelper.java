/*
 * Holds the driver app's server endpoint paths as public static final String constants, one per
 * remote operation, grouped loosely by topic under header comments. The class has no methods and
 * no state beyond these constants. Callers read a field and join it to a host or base address
 * elsewhere. Most values are relative paths with no leading slash. A handful begin with a slash
 * and their own service segment, and three end in a slash, ready for a suffix. Because the fields
 * are constant variables, the Java compiler copies their values into each caller, so changing one
 * needs every user rebuilt.
 */
package com.briletia.lib.config;

/**
 * 接口路径帮助类
 */

public class URLHelper {
    /**
     * Unlike most entries, this value and several after it start with a slash followed by a
     * service segment, so they carry their own root. Plain concatenation onto a base that already
     * ends in a slash would put two slashes in a row, so the joining code decides how this form is
     * handled.
     */
    public static final String VEHICLE_LOGIN = "/driver-app-api/api/qrcode/app/login";
    /**
     * Shares the api/qrcode prefix under driver-app-api with VEHICLE_LOGIN, so moving that service
     * means editing both strings together.
     */
    public static final String QUERY_QR_RESULT = "/driver-app-api/api/qrcode/queryQrResult";
    /**
     * This value and the four after it share the prefix /driver-app-api/api/driver/v1/pickcheck/
     * and differ only in the last segment. Nothing here derives them from one base, so a change of
     * prefix or version must be made in each of the five strings.
     */
    public static final String RECORD_CHECK_FAIL = "/driver-app-api/api/driver/v1/pickcheck/recordCheckFail";
    public static final String TASK_START = "/driver-app-api/api/driver/v1/pickcheck/taskStart";
    public static final String TASK_COMPLETE = "/driver-app-api/api/driver/v1/pickcheck/taskComplete";
    public static final String NOTICE_FORCE_OUTLINE = "/driver-app-api/api/driver/v1/pickcheck/noticeForceOutLine";
    public static final String NOTICE_VECHILE_STATUS = "/driver-app-api/api/driver/v1/pickcheck/noticeVechileStatus";
    /**
     * Uses the driver-core-app-api service segment rather than driver-app-api.
     * FACE_UPLOAD_AND_MATCH has the same segments with v1 changed to v2, but it has no leading
     * slash.
     */
    public static final String FACE_MATCH = "/driver-core-app-api/api/common/v1/baidu/faceMatch";
    /** v2新接口，人脸验证被拆分成两步：上传图片，完成人脸对比 */
    public static final String FACE_UPLOAD_AND_MATCH = "driver-core-app-api/api/common/v2/baidu/faceMatch";
    public static final String FACE_SPOT_CHECK = "/driver-app-api/api/driver/v1/face/sample/callback";
    /**
     * Last of the slash-prefixed run near the top of the class; from the account section on,
     * entries are relative paths without a service segment of their own.
     */
    public static final String GET_RECENT_TASK = "/driver-app-api/api/driver/v1/pickcheck/recentTodoTask";
    /** ------ 账户相关 ------ */
    /** 修改会话TOKEN */
    public static final String REFRESH_TOKEN = "api/driver/v4/refreshToken";
    /** 修改手机号验证 */
    public static final String MODIFY_PHONE_API = "api/driver/v2/phone/modifyPhone";
    /** 获取验证码 */
    public static final String GET_SMS_CODE_API = "api/common/v1/identifyCode/sendSms";
    /** 图片校验 */
    public static final String VERIFY_IMAGE_CAPTCHA = "api/common/v1/verifyImageCaptchaNoSms";
    /** 获取判断是否要输入图片验证码 */
    public static final String GET_PHONE_VERIFY_API = "api/common/v1/getPhoneVerify";
    /** 首页获取司机经理信息 */
    public static final String GET_DRIVER_MANAGER_INFO = "api/driver/v4/driver/manager/info";
    /**
     * This agreement path and the three after it all sit under api/driver/v1/agreement/ and differ
     * only in their last segment.
     */
    public static final String PATH_GET_DRIVER_NORMAL_PROTOCOL = "api/driver/v1/agreement/queryAgreement";
    public static final String QUERY_DRIVER_LOGINED_AGREEMENT = "api/driver/v1/agreement/queryNeedSignAgreements";
    /**
     * The field name SIGN_AGREEMENT and its segment signForceAgreement do not match word for word,
     * nor does PATH_SIGN_ONE_PROTOCOL with signOneAgreement, so search by value as well as by name
     * when tracing a call.
     */
    public static final String SIGN_AGREEMENT = "api/driver/v1/agreement/signForceAgreement";
    public static final String PATH_SIGN_ONE_PROTOCOL = "api/driver/v1/agreement/signOneAgreement";
    /** 改版登录接口 */
    public static final String PATH_LOGIN_BY_CODE = "api/driver/v4/login/newlogin";
    /** 一键登录 */
    public static final String PATH_LOGIN_ONE_KEY = "api/driver/v4/login/oneKeyLogin";
    /** 获取验证码 */
    public static final String PATH_SEND_SMS = "api/common/v4/identifyCode/send";
    /** 支持滑动验证防刷的获取验证码 */
    public static final String PATH_GET_SLIDE_IMAGE = "api/common/v4/getImageCaptcha";
    /** 支持滑动验证防刷的获取滑动验证图片验证*/
    public static final String PATH_GET_SLIDE_IMAGE_VERIFY = "api/common/v4/only/verifyImageCaptcha";
    /** 登出接口 */
    public static final String PATH_LOGIN_OUT = "api/driver/v4/login/logout";
    /** 通用登出接口 */
    public static final String PATH_LOGIN_OUT_UNIVERSAL = "api/driver/v4/login/newLogout";
    /** 检测是否绑定手机 */
    public static final String PATH_CHECK_PHONE = "api/common/v4/check/phone";
    /** 首页--个人数据 */
    public static final String PATH_GET_DURATION_EXPLANATION = "api/driver/v1/indicator/durationExplanation";
    /**
     * Online and offline performance share the v3 indicator segment, while the duration
     * explanation stays on v1. Each version is fixed inside its own string.
     */
    public static final String PATH_GET_ONLINE_PERFORMANCE = "api/driver/v3/indicator/onlineData";
    public static final String PATH_GET_OFFLINE_PERFORMANCE = "api/driver/v3/indicator/offlineData";
    /**
     * indexStatistics sits under a statistic segment, not under the indicator segment used by the
     * entries just before it.
     */
    public static final String STATISTIC_INDEX = "api/driver/v1/statistic/indexStatistics";
    /** 获取司机账号信息 */
    public static final String PATH_GET_BASIC_INFO = "api/driver/v4/basic/info";
    /**
     * The prefix here is api/v1/driver, with the version before driver. The entries around it use
     * the api/driver/vN order, so keep this order as written when editing.
     */
    public static final String PATH_GET_ACCOUNT_SETTING_INFO = "api/v1/driver/orderConfigGet";
    public static final String PATH_LIMIT_DATE_SETTING = "api/driver/v1/account/limitDateSetting";
    /**
     * Cancellation paths start with trip/api/solution/carriage rather than api/driver, so they
     * resolve under a different root than the account entries around them. The check path that
     * follows shares every segment except the last.
     */
    public static final String PATH_CANCEL_ORDER = "trip/api/solution/carriage/cancel/do";
    public static final String PATH_CANCEL_ORDER_CHECK = "trip/api/solution/carriage/cancel/check";
    /** 取消原因列表 */
    public static final String GET_CANCEL_REASON = "trip/api/solution/carriage/cancel/reasonList";
    /**
     * V2 appears both as the path's version segment and inside the final segment
     * commonDriverConfigV2.
     */
    public static final String PATH_GET_ACCOUNT_COMMON_DRIVER_CONFIG = "api/driver/v2/account/commonDriverConfigV2";
    /** 上报行程信息入口 */
    public static final String PATH_REPORT_ORDER_INFO = "api/driver/v1/orderEvent/notice";
    /** 查询司机监听服务配置 */
    public static final String QUERY_ORDER_DETECTION = "api/driver/v1/listenOrder/getListenOrder";
    /**
     * The byway and plain home info paths share api/driver/v1/account/setting/ and differ only by
     * the leading word of their last segment.
     */
    public static final String BYWAY_ONLY_HOME_INFO = "api/driver/v1/account/setting/bywayHomeInfo";
    public static final String ONLY_HOME_INFO = "api/driver/v1/account/setting/onlyHomeInfo";
    /** 司机招手停路线列表 */
    public static final String PATH_DRIVER_STATION = "api/driver/v1/navigation/page/list";
    /** 查询导航信息 */
    public static final String PATH_NAVIGATION_TYPE = "api/driver/v1/navigationType";
    /**
     * A path matcher working by prefix treats this value as overlapping with PATH_NAVIGATION_TYPE.
     * api/driver/v1/navigation is exactly the first 24 characters of api/driver/v1/navigationType,
     * and it is also a prefix of NAVI_REPORT and NAVI_INFO_REPORT.
     */
    public static final String PATH_NAVIGATION = "api/driver/v1/navigation";
    /**
     * getRouteFareDetail sits among the navigation entries but under the route segment used by the
     * trip endpoints further down.
     */
    public static final String PATH_ORDER_GET_ROUTEFAREDETAIL = "api/driver/v1/route/getRouteFareDetail";
    /** 账单明细跳转地址 */
    public static final String GET_BILL_DETAIL_ROUTE = "api/driver/orderIncome/getSkipUrl";
    /**
     * Replaces the orderIncome path of GET_BILL_DETAIL_ROUTE with a trip/api/solution path. Both
     * constants stay defined, so the field each caller names decides which server path is
     * requested.
     */
    public static final String GET_BILL_DETAIL_ROUTE_V2 = "trip/api/solution/order/display/getFareDisplaySkipUrl";
    /**
     * The two reticent entries share api/driver/v1/reticent/driver/ and differ only in their last
     * segment.
     */
    public static final String PATH_BACK_DRIVER_CAR_INFO = "api/driver/v1/reticent/driver/carInfo";
    public static final String PATH_BACK_DRIVER_BIND_CAR = "api/driver/v1/reticent/driver/bingCar";
    /**
     * This path and the bond-return path share api/driver/app/v1/device/, an app-scoped form
     * distinct from api/driver/v1. PATH_DEVICE_BOND reaches payBond under that same device prefix,
     * but adds its own leading slash and service segment.
     */
    public static final String CONFIRM_COMPLETE = "api/driver/app/v1/device/confirmComplete";
    /** 当日预约间隔时间检测 */
    public static final String CRUISE_INTERVAL_CHECK_STATUS = "api/driver/tour/dispatch/durationCheck";
    public static final String VERIFY_CODE = "api/driver/v1/route/verificationCode";
    /** 跳转计价规则页面 */
    public static final String BYWAY_ORDER_FARE_RULE = "trip/api/solution/carriage/fareRule/backOrderFareRule";
    /**
     * driverTask is its own top segment after api. DETAIL_BYBASICUUID, QUERY_TASK_DIALOG, the
     * my-task entries, GET_UNCLAIMED_ENROLL_POP and QUERY_CRUISEINFO share it too.
     */
    public static final String DRIVERTASK_ACCEPT = "api/driverTask/v1/task/accept";
    public static final String VDR_RETURN_BOND = "api/driver/app/v1/device/returnBond";
    /**
     * The value reads lock/unlock/car, so one path serves both actions in the field name. Which
     * action applies is not part of the string.
     */
    public static final String LOCK_OR_UNLOCK = "api/driver/v1/lock/unlock/car";
    /**
     * The accident and maintenance time lists end in the same listGaragePeriodTime segment. Only
     * accident versus maintain tells them apart, so an edit to one must leave the other untouched.
     */
    public static final String GET_ACCIDENT_TIME_LIST = "api/driver/app/v1/driver/accident/listGaragePeriodTime";
    public static final String GET_MAINTENANCE_TIME_LIST = "api/driver/app/v1/driver/maintain/listGaragePeriodTime";
    /**
     * Sits under api/common rather than api/driver, like the captcha, phone-check and priority
     * queue entries.
     */
    public static final String GET_CUSTOM_SERVER_PHONE_NUM = "api/common/v1/queryServicePhone";
    /** 获取推广物料信息 */
    public static final String GET_APPLY_QUERY_AD = "api/driver/ad/queryAdvertise";
    public static final String DETAIL_BYBASICUUID = "api/driverTask/v1/task/detailByBasicUuid";
    public static final String GET_DRAW_MARQUEE = "api/driver/app/v1/drawMarquee/getDrawMarquee";
    /**
     * Starts with resource/driver/api, the root shared by the exam, online contract and vigen
     * entries further down. It is on v2 while most onlineContract paths stay on v1.
     */
    public static final String CHECKING_CONTRACT_STATUS = "resource/driver/api/v2/onlineContract/checkingDriverContractStatus";
    public static final String CHECK_SERVICE_TIME = "api/driver/v1/serviceCard/checkIsServiceCardTime";
    /**
     * This order lookup and the dismatch lookup after it share api/driver/v1/order/. Each ends in
     * a getOne segment naming a single order kind.
     */
    public static final String GET_ONE_NEW_DRIVER_ORDER = "api/driver/v1/order/getOneNewDriverOrder";
    public static final String QUERY_DISMATCH_INFO = "api/driver/v1/order/getOneDismatchDriverOrder";
    /** 获取维修; */
    public static final String GET_MAINTENANCE_LIST = "api/driver/app/v1/driver/maintain/queryMaintainRecord";
    /**
     * Shares api/driver/app/v1/driver/maintain/ with the maintenance list, the VIN rule entry and
     * the appointment entries further down.
     */
    public static final String GET_MAINTENANCE_DETAIL = "api/driver/app/v1/driver/maintain/getMaintainRecordDetail";
    /**
     * Reading and reporting the health card share api/driver/v2/health/. The passenger health
     * upload uses v1 under route/health instead.
     */
    public static final String GET_DRIVER_CARD_INFO = "api/driver/v2/health/getDriverCardInfo";
    public static final String GET_REPORT_DRIVER_CARD_INFO = "api/driver/v2/health/reportDriverCardInfo";
    /** 上传乘客健康信息 */
    public static final String POST_PASSANGER_HEALTHY_INFO = "api/driver/v1/route/health/uploadHealthInfo";
    /**
     * track sits under the api/driver/v1/route prefix shared by many trip endpoints, so its last
     * segment alone identifies it.
     */
    public static final String GET_LOCUS_POINT = "api/driver/v1/route/track";
    public static final String MARRY_RULE_BY_VIN = "api/driver/app/v1/driver/maintain/marryRuleByVin";
    public static final String GET_PRIORITY_QUEUE_RULE = "api/common/v1/priority/queue";
    /**
     * Navigation add and up each extend PATH_NAVIGATION's value by one segment. For example,
     * api/driver/v1/navigation plus /add gives api/driver/v1/navigation/add.
     */
    public static final String NAVI_REPORT = "api/driver/v1/navigation/add";
    public static final String NAVI_INFO_REPORT = "api/driver/v1/navigation/up";
    /**
     * Begins with sec-driving, a root no other entry here uses, and carries v2 after api.
     */
    public static final String OVER_SPEED_REPORT = "sec-driving/api/v2/vehicle/overSpeed/report";
    public static final String SEC_INFO_REPORT = "api/driver/v2/report/addDefaultDriverReport";
    public static final String SIGN_DRIVER_ORDER_READ = "api/driver/v1/route/signDriverOrderRead";
    /**
     * Starts with driver/api, the reverse order of the api/driver prefix used almost everywhere
     * else.
     */
    public static final String GET_PASSENGER_LOC = "driver/api/passenger/location/report";
    /**
     * The AI order paths mix versions and prefixes. sheer is under report on v1, arrive and accept
     * are under v2 smarttour/dispatch, and navFinish is under smarttour/dispatch with no version
     * segment.
     */
    public static final String AI_ORDER_YAW_REPORT = "api/driver/v1/report/sheer";
    public static final String AI_ORDER_ARRIVE = "api/driver/v2/smarttour/dispatch/arrive";
    public static final String AI_ORDER_NAVFINISH = "api/driver/smarttour/dispatch/navFinish";
    public static final String AI_ORDER_ACCEPT = "api/driver/v2/smarttour/dispatch/accept";
    /**
     * The seat-number change and its check differ only by a trailing Check, so a substring search
     * for modifyCarPoolSeatsNum matches both values.
     */
    public static final String CHANGE_PASSENGER_NUM = "api/driver/v1/route/modifyCarPoolSeatsNum";
    public static final String CHANGE_PASSENGER_NUM_CHECK = "api/driver/v1/route/modifyCarPoolSeatsNumCheck";

    /** 拨打电话，获取虚拟号码的接口 */
    public static final String PATH_IM_GET_VIRTUAL_NUMBER = "api/im/v2/getVirtualNumber";
    /** 是否存在未读消息 */
    public static final String PATH_MESSAGE_NOTICE_READ_STATUS = "api/im/v1/selectDriverIm";
    /**
     * IM registration sits under api/im/v1 with the unread lookup, while the virtual number path
     * uses v2.
     */
    public static final String PATH_REGISTER = "api/im/v1/register";

    /** 消息相关 */
    public static final String PATH_MESSAGE_DELETE_ORDER_NOTICE = "api/driver/v1/message/deleteOrderNotice";
    public static final String PATH_MESSAGE_DEl_UPDATE_MSG = "api/driver/v1/message/delUpdateDriverNotice";
    /**
     * The newer form is marked inside the last word, getDriverNoticeListByTypeNew, whereas
     * PATH_SEARCH_IS_READ_LIST puts new in a separate segment.
     */
    public static final String PATH_MESSAGE_GET_NOTICE_LIST = "api/driver/v1/message/getDriverNoticeListByTypeNew";
    public static final String PATH_MESSAGE_GET_NOTICE_TYPE_LIST = "api/driver/v1/message/getDriverNoticeType";
    public static final String PATH_MESSAGE_HAVE_READ = "api/driver/v1/message/haveRead";
    public static final String PATH_MESSAGE_QUERY_CATEGORY_NOTICE_UNREAD_NUM = "api/driver/v1/message/queryCategorysNoticeUnreadNumber";
    public static final String PATH_MESSAGE_SEARCH_NOTICE_PAGE = "api/driver/v1/message/searchOrderNoticePage";
    public static final String PATH_MESSAGE_UPDATE_NOTICE_UNREAD_STATUS = "api/driver/v1/message/updateNoticeUnReadStatus";
    /**
     * new is its own segment here, so the value ends searchIsReadList/new rather than carrying a
     * suffix on one word.
     */
    public static final String PATH_SEARCH_IS_READ_LIST = "api/driver/v1/message/searchIsReadList/new";

    /**
     * Ends with a slash, so an identifier is appended directly. For an id abc123, the relative
     * path becomes file/get/imageUrl/abc123, and adding another slash in between would give two.
     */
    public static final String GET_VIEW_MEDIA = "file/get/imageUrl/";

    /**  千里眼数据上传音频加密 token */
    public static final String GET_RECORD_UPLOAD_TOKEN = "api/driver/v1/bond/getDriverVoiceToken";

    /**  千里眼数据上传 */
    public static final String UPLOAD_ROUTEVOICE = "api/driver/v2/voice/uploadRouteVoice";
    /** ---- 行程相关 ---- */

    public static final String PATH_RELAY_ORDER_CANCEL_REMAIN_TIME = "trip/api/solution/carriage/cancel/getRelayFreeTime";
    /** 接力单信息 */
    public static final String PATH_NEXT_RELAY_ORDER = "api/driver/v1/relay/info";
    /** 查询是否须要重新分配行程 */
    public static final String PATH_ORDER_CHECK_REASSIGN = "api/driver/v1/route/checkIsReassign";
    /**
     * Shares api/driver/v1 with PATH_ORDER_CHECK_REASSIGN but puts check and config before
     * reassign. The two reassign checks therefore have unrelated path shapes.
     */
    public static final String PATH_ORDER_CHECK_CONFIG_REASSIGNMENT = "api/driver/v1/check/config/reassign";
    /**
     * Appraisal tags come from api/common/v1, while adding an appraisal uses api/driver/v1, so
     * evaluation touches two roots.
     */
    public static final String PATH_ORDER_EVALUATE_GET_APPRAISAL_TAG = "api/common/v1/appraisal/getAppraisalTag";
    public static final String PATH_ORDER_EVALUATE_ADD_APPRAISAL = "api/driver/v1/appraisal/addAppraisal";
    /** 确认费用（有记价器版本） */
    public static final String PATH_ORDER_CONFIRM_FARE = "api/driver/v1/route/ExpressOrder/confirmFare";
    /** 服务完成（无记价器版本） */
    public static final String OFFLINE_ORDER_CONFIRM = "trip/api/solution/carriage/service/confirm";
    /**
     * This fare lookup and the combine variant differ by a combine segment. The cash fare query
     * replaces queryConfirmedFare with queryCashFare.
     */
    public static final String PATH_GET_ORDER_FARE = "api/driver/v1/route/queryConfirmedFare";
    public static final String PATH_CARPOOL_ORDER_GET_MAIN_ORDER_FARE = "api/driver/v1/route/combine/queryConfirmedFare";
    public static final String PATH_ORDER_PASSENGER_ORDER_CASH_FARE = "api/driver/v1/route/queryCashFare";
    /**
     * The ExpressOrder segment keeps its capitals here and in the depart, geton, pickUpPas, arrive
     * and confirmLine paths. The path part of a URI is compared case sensitively by default, so
     * the case must stay as written.
     */
    public static final String PATH_ORDER_GET_REALTIME_FARE = "api/driver/v1/route/ExpressOrder/getRealtimeFare";
    public static final String PATH_ORDER_DETAIL_INTERVAL = "api/driver/v1/route/baseinfo";
    public static final String GATHER_ROUTE_INFO = "api/driver/v1/route/gatherRouteInfo";
    public static final String PATH_ORDER_ADVANCE_DUTY = "api/driver/v1/route/advanceDuty";
    /**
     * advanceDuty exists twice: under api/driver/v1/route, and in this constant under
     * trip/api/solution/carriage/carry. Both remain defined, so callers choose by field name.
     */
    public static final String PATH_ORDER_ADVANCE_DUTY_NEW = "trip/api/solution/carriage/carry/advanceDuty";
    public static final String PATH_ORDER_DEPART = "api/driver/v1/route/ExpressOrder/depart";
    public static final String PATH_ORDER_GETON = "api/driver/v1/route/ExpressOrder/geton";
    /**
     * arrivePoint sits directly under route, not under ExpressOrder like the order-step paths
     * around it.
     */
    public static final String PATH_ORDER_ARRIVE_POINT = "api/driver/v1/route/arrivePoint";
    public static final String PATH_ORDER_PICKUP_PAS = "api/driver/v1/route/ExpressOrder/pickUpPas";
    /** 实时单 抢单/拒单 */
    public static final String PATH_REALTIME_ORDER_REFUSE = "api/driver/v2/route/refuse";
    /**
     * Grab and refuse share api/driver/v2/route and differ only in the last word. STOP_OR_RECOVERY
     * uses the same prefix.
     */
    public static final String PATH_REALTIME_ORDER_GRAB = "api/driver/v2/route/grab";
    public static final String STOP_OR_RECOVERY = "api/driver/v2/route/stopOrRecoveryReceipt";
    public static final String PATH_ORDER_ARRIVE = "api/driver/v1/route/ExpressOrder/arrive";
    public static final String PATH_ORDER_CONFIRM_LINE = "api/driver/v1/route/ExpressOrder/confirmLine";
    /** 是否要打开抢单广场入口 */
    public static final String PATH_SHOW_ORDERING_ACTIVITY_ENTER = "api/driver/v1/gold/entrance";
    /** 预估路程 */
    public static final String PATH_ORDER_QUERY_ESTIMATE_ROUTE = "api/driver/v1/estimate/route";
    /**
     * The reassignment action is a route path on v1, separate from the two reassign check paths.
     */
    public static final String PATH_ORDER_REASSIGNMENT = "api/driver/v1/route/reassign";
    /**
     * Starts with voice/driver, a root no other entry shares, and has no version segment.
     */
    public static final String PATH_ORDER_COURSE_DEVIATION = "voice/driver/route/courseDeviation";
    public static final String PATH_ROUTE_REALINFO = "api/driver/v1/route/queryOngoingRoute";
    /**
     * Edit and pre-check sit directly under api/driver with no version. QUERY_COMMON_EXTRAINFO
     * carries v1.
     */
    public static final String PATH_EDIT_ORDER_SETTING_EXTRA = "api/driver/edit/extraInfo";
    public static final String PATH_ORDER_SETTING_PER_CHECK = "api/driver/preCheck";
    public static final String QUERY_COMMON_EXTRAINFO = "api/driver/v1/queryCommonExtraInfo";
    public static final String PATH_ORDER_REPORT_STATUS = "api/driver/v2/report/getOrderReportStatus";
    /** 一键叫车订单 */
    public static final String ELDER_ORDER_CONFIRM_PREPAY = "api/driver/v1/onetouchcall/confirmPrepay";
    /**
     * Both one-touch-call paths share api/driver/v1/onetouchcall/ and differ in their last
     * segment.
     */
    public static final String ELDER_ORDER_SET_ADDR = "api/driver/v1/onetouchcall/setAddress";
    /**
     * Adding a home address stays on v1, while editing exists as separate v3 and v4 constants. The
     * byway save path is also v4, but under account/byway/address.
     */
    public static final String PATH_ADD_HOME_ADDRESS = "api/driver/v1/account/address/add";
    public static final String PATH_HOME_ADDRESS_EDIT = "api/driver/v3/account/address/edit";
    public static final String PATH_HOME_ADDRESS_EDIT_V4 = "api/driver/v4/account/address/edit";
    public static final String PATH_SAVE_BYWAY_ADDRESS = "api/driver/v4/account/byway/address/save";

    /**
     * Logging goes to api/log/v1, a root no other entry shares.
     */
    public static final String PRINT_API_LOG = "api/log/v1/printlog";

    public static final String GET_APPLY_CONFIG_V2 = "api/driver/v2/configoptimize/queryConfigOptimize";
    /**  获取语音文件 */
    public static final String GET_VOICE_FILE_URL = "api/driver/v2/voice/getVoiceUrl";
    public static final String QUERY_COMMON_VOICE_CONFIG = "api/driver/v2/voice/queryCommonVoiceConfig";
    /**
     * driverCommon is written as one segment here, unlike the api/common root used elsewhere.
     */
    public static final String GET_FACE_TOKEN = "api/driverCommon/v1/getToken";
    /** 字符串加密 */
    public static final String ENCRYPT_STRING = "api/driver/v1/encrypt/encryptString";

    /** 上传接口 */
    public static final String PATH_UPLOAD_MEDIA_PRIVATE= "file/media/upload/private";
    /**
     * All four upload paths share the file root with no api prefix. Public and private differ only
     * in their final word, PATH_UPLOAD_DRIVER_PICS adds image before private, and the media upload
     * adds media after file.
     */
    public static final String PATH_UPLOAD_PUBLIC= "file/upload/public";
    public static final String PATH_UPLOAD_PRIVATE= "file/upload/private";
    public static final String PATH_UPLOAD_DRIVER_PICS= "file/upload/image/private";
    /**
     * Begins with a slash and its own maintain-driver-app-api segment. Its remainder matches the
     * app device prefix of CONFIRM_COMPLETE and VDR_RETURN_BOND.
     */
    public static final String PATH_DEVICE_BOND = "/maintain-driver-app-api/api/driver/app/v1/device/payBond";
    /** 拉起支付中心相关接口 */
    public static final String PATH_CASHIER_PAY = "api/driver/pay";
    /**
     * Pay and pay-result sit directly under api/driver with no version, so the last segment alone
     * tells them apart.
     */
    public static final String PATH_CASHIER_PAY_RESULT = "api/driver/queryPayResult";
    public static final String PATH_GARAGE_ADDRESS = "api/driver/v4/account/factory/address";

    /**
     * Both sim auth paths share api/simAuthControl/v1/ and differ only in their last segment.
     */
    public static final String PATH_QUERY_DRIVER_AUTH = "api/simAuthControl/v1/driverAuth";
    public static final String PATH_QUERY_DRIVER_AUTH_CODE = "api/simAuthControl/v1/validateData";

    /**  到岗拍照 */
    public static final String PATH_UPLOAD_DRIVER = "api/driver/v1/bond/imageOcr";
    /**
     * Shares api/driver/v1/bond/ with the on-duty photo path, the voice token entry and
     * GET_DRIVER_OSS_TOKEN. Its last segment payBond matches the end of PATH_DEVICE_BOND, though
     * the prefixes differ.
     */
    public static final String PATH_PAY_BOND = "api/driver/v1/bond/payBond";
    /** 获取上传域名 */
    public static final String PATH_UPLOADED_FILE_URL= "file/url/";
    /**
     * Like GET_VIEW_MEDIA and PATH_UPLOADED_FILE_URL, this ends in a slash ready for a suffix.
     * Appending a key k yields file/download/k.
     */
    public static final String PATH_DOWNLOAD_FILE = "file/download/";
    public static final String PATH_ORDER_TRADEURL_NEW = "api/driver/v1/pay/cash/appOrder";

    public static final String PATH_WORK_ON = "api/driver/v4/work/on";
    public static final String PATH_WORK_ON_QUICK = "api/driver/v4/work/onForOffOrder";
    public static final String WORK_ON_EXCEPTION = "api/driver/v1/todo/list";
    public static final String WORK_ON_VERIFY = "api/driver/v1/work/verify";
    /**
     * This fence path and the fusion variant both sit under api/driver/v4, ending
     * getElectronicFence and unionFence respectively.
     */
    public static final String GET_ELECTRONIC_FENCE_V4 = "api/driver/v4/getElectronicFence";
    public static final String PATH_QUERY_WORK_STATUS = "api/driver/v4/work/queryWorkStatus";
    /**
     * Leads with a slash and driver-app-api, then goes straight to paySwitch with no api or
     * version segment.
     */
    public static final String PATH_PAY_SWITCH = "/driver-app-api/paySwitch";

    public static final String GET_ELECTRONIC_FENCE_V4_FUSION = "api/driver/v4/unionFence";

    public static final String PATH_WORK_OFF = "api/driver/v4/work/off";

    /**
     * strategy-vehicle/driver is the root of this path and the next two, none of which has a
     * version segment.
     */
    public static final String PATH_INDEX_FENCE_CONFIG = "strategy-vehicle/driver/config";
    public static final String PATH_TRAFFIC_FENCE_LIST = "strategy-vehicle/driver/fence/list";
    public static final String PATH_APPOINT_PERFORM_RISK_FEEDBACK = "strategy-vehicle/driver/order/appoint/feedback";
    public static final String SEX_PROTECT_FENCE_CHECK = "api/driver/v1/sex/sexCheck";

    public static final String VEHICLE_VOICE_PUSH = "api/driver/v1/voice/driverPushVehicle";
    /** 车辆审核状态 */
    public static final String GET_CAR_STATE = "api/driver/v1/car/auditStatus";
    public static final String GET_DRIVER_PRIVILEGE_ORDER_DETAIL = "api/driver/v1/route/getDriverPrivilegeOrderDetail";
    /** 使用特权卡 */
    public static final String PATH_USE_PRI_CARD = "api/driver/v1/privilegeCard/usePrivilegeCard";
    public static final String PATH_CHANNEL_LIST = "api/driver/channel/list";
    /**
     * The internal and plain image URL queries share api/driver/app/v1/common/ and differ by
     * Internal in the last segment.
     */
    public static final String QUERY_INTERNAL_IMG_URL = "api/driver/app/v1/common/getInternalImgUrl";
    /**
     * The self preorder list is on v1 and the reserve pool list on v2, under different sub-paths.
     */
    public static final String GET_SELF_PREORDER_LIST = "api/driver/v1/getDriverList";
    public static final String QUERY_PREORDER_POOL_ORDER = "api/driver/v2/reservePool/list";
    public static final String QUERY_PIC_URL = "api/driver/app/v1/common/getImgUrl";
    public static final String QUERY_TASK_DIALOG = "api/driverTask/v1/queryTaskRouteProgress";
    /** 违停罚单查询 */
    public static final String QUERY_PAY_INFO = "api/driver/app/v1/driver/penalty/queryPayInfo";
    /** 违停罚单支付确认 */
    public static final String PENALTY_PAY = "api/driver/app/v1/driver/penalty/pay";
    /** 违停罚单支付确认新接口 */
    public static final String PENALTY_PAY_ORDER = "api/driver/app/v1/driver/penalty/payOrder";
    /** 设置报备信息类型获取API */
    public static final String QUERY_DRIVERR_EPORTTYPELIST = "api/driver/v2/report/queryDriverReportTypeList";
    /**
     * Adding a report shares api/driver/v2/report/ with the type list, and SEC_INFO_REPORT adds a
     * default report on the same prefix.
     */
    public static final String ADD_DRIVER_REPORT = "api/driver/v2/report/addDriverReport";

    /**
     * The exam paths share resource/driver/api and an exam segment. Most are on v1; only the
     * study-complete path uses v2.
     */
    public static final String QUERY_CLASS_EXAM = "resource/driver/api/v1/exam/task/outline/query";
    public static final String GET_DRIVER_PAGE_MARK = "resource/driver/api/v1/exam/pageMark";
    public static final String GET_STUDY_COMPLETE = "resource/driver/api/v2/exam/studyCompleted";
    public static final String GET_EXAM_TOKEN = "resource/driver/api/v1/exam/getToken";
    public static final String SAVE_UPLOAD_INFO = "resource/driver/api/v1/exam/saveTaskFileInfo";

    /** 获取协议信息 */
    public static final String GET_AGREEMENT_CREATE = "resource/driver/api/v1/onlineContract/create";
    /**
     * The only v2 entry in this onlineContract group. CHECKING_CONTRACT_STATUS near the top of the
     * class is also v2.
     */
    public static final String GET_AGREEMENT_EXPIRED_TIME = "resource/driver/api/v2/onlineContract/getExpiredTime";
    public static final String GET_AGREEMENT_CURRENT_CONTRACT = "resource/driver/api/v1/onlineContract/queryCurrentContract";
    public static final String GET_AGREEMENT_CURRENT_URL_ID = "resource/driver/api/v1/onlineContract/queryUrlById";
    public static final String GET_AGREEMENT_RENEW = "resource/driver/api/v1/onlineContract/renew";

    /**
     * Shares resource/driver/api/v1/vigen/ with the attendance calendar and with every leave,
     * rest, supplement, offset and compensation path that follows.
     */
    public static final String GET_RESORCE_TOKEN = "resource/driver/api/v1/vigen/getToken";
    public static final String GET_DRIVER_ATTENDANCE = "resource/driver/api/v1/vigen/queryDriverAttendanceCalendar";
    /** 考勤日统计 */
    public static final String ATTENDANCE_DAY = "api/driver/v1/attendance/dayStatistics";
    /**
     * Placed among the attendance entries but under the message segment of api/driver/v1.
     */
    public static final String GET_DRIVER_LAST_UNREADNOTICE = "api/driver/v1/message/getDriverLastUnreadNotice";
    /** 司机 请假 */
    public static final String GET_DRIVER_LEAVE_TYPE = "resource/driver/api/v1/vigen/queryLeaveType";
    public static final String GET_DRIVER_APPLY_FOR_LEAVE = "resource/driver/api/v1/vigen/applyForLeave";
    public static final String GET_DRIVER_QUERY_LEAVE = "resource/driver/api/v1/vigen/queryLeaves";
    public static final String GET_DRIVER_LEAVE_DETAIL = "resource/driver/api/v1/vigen/queryLeaveDetail";
    /**
     * Ends in cancelForLevel while the query paths use Leave. The value is sent as written, so
     * changing its spelling changes which server path is called.
     */
    public static final String GET_DRIVER_CANCEL_FOR_LEAVE = "resource/driver/api/v1/vigen/cancelForLevel";

    /** 司机 休息申请 */
    public static final String GET_DRIVER_RESET_LIST = "resource/driver/api/v1/vigen/queryRests";
    public static final String GET_DRIVER_RESET_DETAIL = "resource/driver/api/v1/vigen/restDetail";
    public static final String GET_DRIVER_APPLY_CHOOSSE_RESRT_DATE = "resource/driver/api/v1/vigen/applyRest";
    public static final String GET_DRIVER_CANCEL_RESET_APPLY = "resource/driver/api/v1/vigen/cancelRest";

    /** 司机 补请假 */
    public static final String GET_DRIVER_APPLY_FOR_SUPPLEMENT_LEAVE = "resource/driver/api/v1/vigen/applyForSupplementLeave";
    public static final String GET_DRIVER_QUERY_SUPPLEMENT_LEAVE = "resource/driver/api/v1/vigen/querySupplementLeaves";
    public static final String GET_DRIVER_SUPPLEMENT_LEAVE_TYPE = "resource/driver/api/v1/vigen/querySupplementLeaveType";
    public static final String GET_DRIVER_SUPPLEMENT_LEAVE_DETAIL = "resource/driver/api/v1/vigen/querySupplementLeaveDetail";
    /**
     * Same cancelForLevel-style ending as the plain leave cancel path; keep the string exactly as
     * it is.
     */
    public static final String GET_DRIVER_CANCEL_SUPPLEMENT_LEAVE = "resource/driver/api/v1/vigen/cancelForSupplementLevel";

    /** 司机 调休申请 */
    public static final String GET_DRIVER_APPLY_FOR_OFF_SETLEAVE = "resource/driver/api/v1/vigen/applyForOffsetLeave";

    /** 司机 超时补偿 */
    public static final String GET_DRIVER_APPLY_COMPENSATION = "resource/driver/api/v1/vigen/applyForTimeCompensation";
    /**
     * The compensation group mirrors the leave group, with apply, type, list, detail and cancel
     * each having their own vigen segment.
     */
    public static final String GET_DRIVER_COMPENSATION_LEAVE_TYPE = "resource/driver/api/v1/vigen/queryCompensationType";
    public static final String GET_DRIVER_QUERY_COMPENSATION = "resource/driver/api/v1/vigen/queryTimeCompensations";
    public static final String GET_DRIVER_COMPENSATION_DETAIL = "resource/driver/api/v1/vigen/queryTimeCompensationDetail";
    public static final String GET_DRIVER_CANCEL_COMPENSATION = "resource/driver/api/v1/vigen/cancelForTimeCompensation";

    /**
     * Both appoint settings end in appointSetting but differ in the middle segment, account versus
     * listen.
     */
    public static final String PATH_GET_ACCOUNT_APPOINT_SETTING = "api/driver/v1/account/appointSetting";
    public static final String PATH_LISTENING_ORDER_DETECTION = "api/driver/v1/listen/appointSetting";
    /** 预约单自动抢单设置 */
    public static final String QUERY_APPOINT_AUTO_GRAB_SETTING = "api/driver/v1/account/queryAppointAutoGrabSetting";
    /**
     * Querying and saving the auto-grab setting differ only by the leading verb of the last
     * segment.
     */
    public static final String SAVE_APPOINT_AUTO_GRAB_SETTING = "api/driver/v1/account/saveAppointAutoGrabSetting";

    /** 请求广告数据 */
    public static final String LAUNCH_AD = "api/driver/ad/open/screen";

    /** 维修页面 */
    public static final String GET_MAINTENANCE_CHANGE_APPOINTMENT = "api/driver/app/v1/driver/maintain/driverRevision";
    /**
     * All maintenance appointment steps sit under api/driver/app/v1/driver/maintain/, the prefix
     * of the earlier maintenance list, detail and VIN rule entries.
     */
    public static final String GET_MAINTENANCE_GARAGE = "api/driver/app/v1/driver/maintain/listGarageByOrderNum";
    public static final String GET_MAINTENANCE_CONFIRM_APPOINTMENT = "api/driver/app/v1/driver/maintain/confirmAppoint";
    public static final String GET_MAINTENANCE_CONFIRM_LEAVE = "api/driver/app/v1/driver/maintain/leaveConfirm";
    public static final String GET_MAINTENANCE_IN = "api/driver/app/v1/driver/maintain/arriveConfirm";

    /** 增加安全报备 */
    public static final String REPORT_SAFE_EVENT = "api/driver/safe/event";
    /** 拖班提前接单申请 */
    public static final String CHECK_ORDER_CAN_TRANSPORT = "api/driver/v1/enterprise/route/advanceByRouteId";
    public static final String GET_TRIP_PUSH_MSG = "api/driver/v2/getRouteTip";
    /**
     * This path and its _OLD form differ only by v3 versus v2. Both remain defined, so the field a
     * caller names decides the version.
     */
    public static final String GET_MY_DRIVER_TASK = "api/driverTask/v3/queryMyTasks";
    public static final String GET_MY_DRIVER_TASK_OLD = "api/driverTask/v2/queryMyTasks";

    /**
     * The accident entries share api/driver/app/v1/driver/accident/ with the accident time list
     * defined earlier.
     */
    public static final String QUERY_ORDER_DRIVER = "api/driver/app/v1/driver/accident/queryOrderByDriver";
    public static final String GET_ACCIDENT_DETAIL = "api/driver/app/v1/driver/accident/getAccidentDetail";
    public static final String QUERY_RECORD_DRIVER = "api/driver/app/v1/driver/accident/queryRecordByDriver";
    public static final String GET_ORDER_DETAIL = "api/driver/app/v1/driver/accident/getOrderDetail";

    /**
     * 充电站
     */
    /** 查询行程中是否存在未领取的优惠券 */
    public static final String INDEX_CHARGE_COUPON_REMIND = "charge/v1/driver/coupon/reminder";
    /** 首页控件添加推荐充电 */
    public static final String PATH_RECOMMEND_STATION = "charge/v1/driver/station/reminder";
    /**
     * Station search sits under charge/api/driver/charing/v1, while the coupon and station
     * reminders use charge/v1/driver. The two charge roots are not interchangeable.
     */
    public static final String GET_NEARBY_CHARGE_STATION = "charge/api/driver/charing/v1/stationSearch";

    public static final String GET_UNCLAIMED_ENROLL_POP = "api/driverTask/v1/getUnclaimedEnrollPop";
    /** 查询巡游任务信息的接口 */
    public static final String QUERY_CRUISEINFO = "api/driverTask/v1/task/vipFenceList/get";

    /**
     * The track report and vehicle timestamp lookup share api/driver/v1/route/.
     */
    public static final String REPORT_VEHICLE_TRACK = "api/driver/v1/route/reportVehicleTrack";
    public static final String GET_VECHILE_LOCATION = "api/driver/v1/route/getVehicleTimestamp";
    public static final String SECURITY_REMAIN = "api/driver/app/v1/safety/remain";
    /** 细化的热区建议接口 */
    public static final String HEAT_RECOMMEND_QUERY = "operations-research-prediction/v1/recommend";
    /**
     * Heat recommendation spans two roots. Query and switch are under
     * operations-research-prediction, close is under dispatch-reposition, and only the query
     * carries a version segment.
     */
    public static final String HEAT_RECOMMEND_CLOSE = "dispatch-reposition/active/recommend/resp";
    public static final String HEAT_RECOMMEND_SWITCH = "operations-research-prediction/config";
    /** 热力图 */
    public static final String PATH_HEAT_MAP_V4 = "api/driver/hot/v4/heat/map";
    /**
     * Both heat map paths share api/driver/hot/v4/. The home one ends heatmap/diff/view rather
     * than heat/map.
     */
    public static final String PATH_HOME_HEAT_MAP_V4 = "api/driver/hot/v4/heatmap/diff/view";
    public static final String GET_VEHICLE_FENCE_POSITION = "api/common/v3/getDriverQueueRank";
    /**
     * Shares api/driver/v1/bond/ with the bond upload, pay and voice token entries, and ends only
     * in getToken.
     */
    public static final String GET_DRIVER_OSS_TOKEN = "api/driver/v1/bond/getToken";
    /**
     * This path and the one-key alarm, remote distance push, app event and pop paths sit directly
     * under api/driver with no version segment.
     */
    public static final String REPORT_SAFE_CROSS = "api/driver/road/governance/event";
    public static final String ONE_KEY_ALARM = "api/driver/one/key/alarm";
    /**
     * The fatigue callback keeps v1, unlike the unversioned safety paths around it.
     */
    public static final String SECURITY_ALERT_CALLBACK = "api/driver/v1/safeFatigue/back";
    public static final String REMOTE_DISTANCE_PUSH = "api/driver/remote/distance/push";
    /**
     * Shares the api/driver/v1/route prefix with PATH_ORDER_ADVANCE_DUTY but ends in duty alone.
     */
    public static final String PATH_ROUTE_DUTY = "api/driver/v1/route/duty";
    public static final String DRIVER_APP_EVENT = "api/driver/app/event";
    public static final String GET_DRIVER_POP = "api/driver/pop/toast";
    /**
     * Pop toast and its callback share api/driver/pop/ and differ only in the last word.
     */
    public static final String GET_DRIVER_POP_CALLBACK = "api/driver/pop/callback";
}
