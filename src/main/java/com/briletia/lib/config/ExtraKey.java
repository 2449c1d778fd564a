/*
 * String keys for Intent extras and bundle parameters passed between screens. The sender and the
 * receiver must use the same constant, since a lookup under any other string finds nothing. Values
 * are free-form and not derived from the constant names.
 */
package com.briletia.lib.config;

/**
 * @desc 通用跳转的key
 */

public class ExtraKey {
    public static final String COMMON_KEY_URL = "common_key_url";
    public static final String COMMON_KEY_TITLE = "common_key_title";
    public static final String COMMON_KEY_SIGN = "common_key_sign";
    public static final String COMMON_KEY_IS_BACKABLE = "common_key_is_backable";
    public static final String COMMON_KEY_NO_RETURN = "common_key_no_return";
    public static final String COMMON_KEY_EXTRA_DATA = "common_key_extra_data";
    public static final String COMMON_KEY_DATA = "common_key_data";
    public static final String COMMON_KEY_LAUNCH ="common_key_launch";
    /**
     * The value leaves out the "key_" part that the name suggests, so a key built by hand from the
     * name would miss it.
     */
    public static final String COMMON_KEY_FIRST_DIALOG = "common_first_dialog";
    public static final String COMMON_KEY_MONITOR_ORDER_STATUS = "common_key_monitor_order_status";
    public static final String COMMON_KEY_VDR_UUID = "common_key_vdr_uuid";

    public static final String LOGIN_EXTRA_KEY = "";

    public static final String KEY_FLUTTER_URL = "flutter";
    public static final String KEY_FLUTTER_PARAMS = "flutter_params";
    /**
     * The value "isUpDriver" does not follow the constant name COMMON_KEY_UP, so search by value
     * when tracing where it is read.
     */
    public static final String COMMON_KEY_UP = "isUpDriver";

    /**
     * 是否是设置页
     */
    public static final String IS_SETTING_JUMP_KEY = "isSettingJump";
    /**
     * 是否可以发送消息
     */
    public static final String KEY_IS_ABLE_SEND_MSG = "isAbleSendMsg";

    /**
     * These conversation keys share one long prefix that no other key in this class uses, so they
     * cannot collide with the shorter keys here.
     */
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_CONVERSATION_TYPE = "message_conversation_extra_key_conversation_type";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_ORDERUUID = "message_conversation_extra_key_orderuuid";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_PASSENGER_PHONE_NUM = "message_conversation_extra_key_passenger_phone_num";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_IS_PRE_ORDER = "message_conversation_extra_key_is_pre_order";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_TIM_USER_ID = "message_conversation_extra_key_tim_user_id";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_IS_ENABLE_SEND_MSG = "message_conversation_extra_key_is_enable_send_msg";
    public static final String MESSAGE_CONVERSATION_EXTRA_KEY_IS_FROM_MSG_CENTER = "message_conversation_extra_key_is_from_msg_center";

    public static final String INTENT_PHOTO_TYPE = "intent_photo_type";
    /**
     * The value ends in "rntity", so only this constant, not a retyped literal, matches what
     * senders store.
     */
    public static final String INTENT_PHOTO_ENTITY = "intent_photo_rntity";

    public static final String ORDER_KEY_TYPE_TIME ="order_key_type_time";
    public static final String ORDER_KEY_NORMAL_ORDER_DATA ="normal_order_data";
    public static final String ORDER_KEY_CARPOOL_ORDER_DATA ="carpool_order_data";
    /**
     * Unlike most keys in this class, this key and several from PASSENGER_ID down use camelCase
     * values, so the exact casing must match.
     */
    public static final String ORDER_KEY_ORDER_UUID ="orderUuid";

    // 跳转home fragment 的key and value
    public static final String HOME_TAB_KEY = "select_home_tab_key";
    public static final String SERVICE_TAB_KEY = "select_service_tab_key";

    public static final String EXTRA_LOCATION_DATA = "extra_location_data";
    public static final String INTENT_GET_LOCATION_OK = "intent_get_location_ok";

    public static final String INDEX = "index";
    public static final String INTENT_GET_ADDRESS_OK = "intent_get_address_ok";

    public static final String KEY_IS_NOT_SHOW_RULES = "key_is_not_show_rules";
    public static final String KEY_INDICATOR_DATA ="key_indicator_data";
    public static final String EXTRA_IS_LISTENING_ORDER = "extra_is_listening_order";

    /**
     * The end point has a combined key and separate latitude, longitude and POI keys, and each one
     * is an independent extra.
     */
    public static final String NAVI_KEY_NEED_RESULT = "need_result";
    public static final String NAVI_KEY_DRIVE_SCENE = "driveNaviScene";
    public static final String NAVI_KEY_DRIVE_SESSION = "driveNaviSession";
    public static final String NAVI_KEY_END_POINT = "naviEndPoint";//终点
    public static final String NAVI_KEY_END_POINT_LAT = "naviEndPointLat";
    public static final String NAVI_KEY_END_POINT_LNG = "naviEndPointLng";
    public static final String NAVI_KEY_END_POINT_POI = "naviEndPointPoi";

    public static final String CANCEL_EXTRA_KEY = "cancel_extra_key";// 取消推送
    public static final String LOGIN_EXTRA_KEY_MSG = "login_extra_key_msg";// 登录推送
    public static final String LOGIN_EXTRA_KEY_SWITCH_ACCOUNT = "extra_switch_account";// 切换账号


    public static final String PRE_ORDER_DATA = "pre_order_data";

    public static final String FIRST_APPLY_READ_PHONE = "first_apply_read_phone";


    public static final String PASSENGER_ID = "passengerUuid";
    public static final String KEY_END_POINT = "endPoint";
    public static final String KEY_START_POINT = "startPoint";
    public static final String KEY_END_ADDRESS = "endAddress";
    public static final String KEY_IS_CHARTER="isCharter";
    public static final String KEY_PHONENUM="phonenum";
    /**
     * KEY_DATA ("key_data") and COMMON_KEY_DATA ("common_key_data") are distinct extras, so
     * reading one will not find a value stored under the other.
     */
    public static final String KEY_CODE="key_code";
    public static final String KEY_DATA="key_data";

    /**
     * Its value "tim_user_id" differs from that of MESSAGE_CONVERSATION_EXTRA_KEY_TIM_USER_ID, so
     * the two are separate extras even when they hold the same user id.
     */
    public static final String KEY_TIM_USER_ID = "tim_user_id";


    //webview 跳转类型
    public static final String WEBVIEW_LOAD_TYPE="webviewLoadType";




}
