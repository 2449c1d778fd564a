/*
 * Shared constants for order grabbing and related flows: numeric server error and business codes,
 * preference and extra keys, driver grab states, login modes, and the limits and upload modes of
 * the cancel-reason form. Codes are plain ints, so callers compare a returned code with ==.
 */
package com.briletia.lib.config;

/**
 * 常量
 */

public class IConstants {
    // 订单抢单相关响应码
    public static final int ERROR_CODE_ORDER_GRAB_FAIL_1001 = 1001;
    public static final int ERROR_CODE_ORDER_CANCEL_1003 = 1003;//抢单取消
    public static final int ERROR_CODE_ORDER_GRAB_BY_OTHERS_1004 = 1004;//订单已被接单
    public static final int ERROR_CODE_ORDER_1012 = 1012;
    public static final int ERROR_CODE_ORDER_1013 = 1013;
    public static final int ERROR_CODE_ORDER_GRAB_POLLING = 2023;//抢单轮询
    /**
     * These business codes have eight digits, while the grab errors above have four or five. All
     * the error and business codes in this class are distinct, so a switch over them has no
     * overlapping cases.
     */
    public static final int DISCONTENT_FAR_ORDER = 19001312;
    public static final int JUMP_SELECT_CANCEL_PAGE = 19001311;
    public static final int SHOW_252_DIALOG = 19001320;
    public static final int CHANGE_WILL_CANCEL_ORDER = 30024;//变更行程，原行程可能取消的订单
    public static final int EXCEED_MAX_PASSENGER_NUM = 30023;//抢单，乘客加人数量已经到达上限
    public static final int EXCEED_PRE_END_TIME_CODE = 10001;//预约单超过结束时间

    public static final String KEY_MAINTENANCE_CHANGE = "maintenance_change";

    public static final int robbedCountdownMax = 2;//被抢单倒计时
    public static final String IS_JUMP_FACE_VERIFY = "isJumpFaceVerify";
    public static final String JUMPED_NOVICE_GUIDANCE_KEY = "jumpedNoviceGuidance";
    public static final String SWITCH_EMULATOR_NAVI = "switch_emulator_navi";

    public static final String VIDEO_URI_KEY = "videoUrlKey";

    /**
     * Both route risk codes share the 18001 prefix. 18001002 marks a trip whose passenger must be
     * verified.
     */
    public static final int ROUTE_RISK_NONE = 18001001;//普通行程待接
    public static final int ROUTE_RISK_VERIFY_PASSENGER = 18001002;//风险行程待核验乘客

    public static final String ORDER_SETTING_HELP_NEW = "orderSettingHelpNew";    // 接单设置教程

    public static final int RADIUS_DISTANCE = 2000;// 半径范围

    public static final String KEY_AI_ORDER_TASK_COMPENSATE_END_TIEM = "key_ai_order_task_compensate_end_time"; //人机正在补派的截止时间

    public static final String KEY_DRIVER_TASK_REPORT = "key_driver_task_report";
    public static final String KEY_SERVING_ORDER_UUID = "key_serving_order_uuid";//服务中订单uuid
    /**
     * Its value is upper case, unlike the other keys here, and must be matched exactly.
     */
    public static final String FACE_CHECK_DOWN_GRADE = "FACE_CHECK_DOWN_GRADE" ;//人脸核验是否降级
    //抢单状态
    public static class DriverStatus {
        /**
         * -1 marks a status not yet set, so it cannot be mistaken for the normal state 0. The
         * values jump from 1 to 11 for the cancelling state.
         */
        public static final int STATUS_DEFAULT = -1;//默认值
        public static final int STATUS_NORMAL = 0;//普通在线中，等待接单
        public static final int STATUS_OPERATE = 1;//运营抢单中
        public static final int STATUS_CANCEL = 11;//运营抢单取消中
    }

    public static final String MSG_START_ROUTE = "pushToTripDetail";//开始服务

    public static final String LOGIN_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBHoN3WuT3nbVerbEoFGjYuWNSIoHfvSnNxOy6XkXzvTSFD43T1kFqAiOShbGpya6wDhDeTiMcxYA/Bw7W0SqZ+0XZAn1FbegjyvX4STyeqI3R1DZznyg8/rnIpwbs0lvR+ebqGnZfcNizMAt9dk6QgPjPK6mItZvZPKW6pkyM+QIDAQAB";

    /**
     * 0 means login by phone and 1 means one-key login. These are the same ints as ATTENDANCE_HOME
     * and ORDER_SOURCE_FROM_THIRD, so a value only has meaning together with the field it is
     * stored in.
     */
    public static final int LOGIN_BY_PHONE = 0;
    public static final int LOGIN_BY_ONEKEY = 1;

    public static final int ORDER_SOURCE_FROM_THIRD = 1;//三方订单

    public static final int ATTENDANCE_HOME = 0;
    public static final String DRIVER_STATUS = "driver_status";

    public static final int ORDER_GRABBING = 1009;//抢单限制
    public static final int REAL_TIME_ORDER_GRABBING = 20004;//实时单顺风单同时抢单限制

    /**
     * 抢单倒计时初始值
     */
    public static final int ORDER_GRAB_COUNT_DOWN_INITIAL = -1;

    //选择取消原因的参数key
    public static class SelectCancelConstant {
        public final static String TITLE_FIELD = "title";
        public final static String DESCRIBE_FIELD = "describe";
        public final static String PHOTO_UUID_FIELD = "photoUuids";
        public final static String SELECT_CANCEL_ENTITY = "selectCancelEntity";

        public final static int DESCRIBE_MAX_NUM = 50;
        public final static int DESCRIBE_MIN_NUM = 5;

        //是否需要传图片
        public final static int NO_UPLOAD = 0;//不传
        /**
         * The three upload modes rise with strictness (0 none, 1 optional, 2 required), so any
         * value above NO_UPLOAD means photos may be attached.
         */
        public final static int NO_NECESSARY_UPLOAD = 1;//非必传
        public final static int NECESSARY_UPLOAD = 2;//必传
    }
}
