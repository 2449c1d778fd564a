/*
 * Integer request and result codes passed between activities when one is started for a result and
 * later answers it. The caller compares the returned code against these constants to tell which
 * screen replied and how it finished.
 */
package com.briletia.lib.config;

public class ActivityCode {
    public static final int FACE_CAPTURE_REQUEST_CODE = 0x101;
    public static final int WORK_VERIFY_REQUEST_CODE = 0x102;
    public static final int WORK_FAILURE_RESULT_CODE = 0x103;
    public static final int WORK_ON_RESULT_CODE = 0x104;

    public static final int REQ_ADDRESS_CODE = 0x105;
    public static final int ELDER_ORDER_REQ_ADDRESS_CODE = 0x106;

    public static final int FACE_AUTH_REQUEST_CODE =0x107;
    public static final int FACE_AUTH_FAILURE_RESULT_CODE =0x108;
    public static final int FACE_AUTH_SUCCESS_RESULT_CODE =0x109;

    public static final int CANCEL_RESULt_REQUEST_CODE =0x111;
    public static final int CANCEL_SUCCESS_RESULT_CODE =0x112;

    /**
     * This sits between 0x109 and 0x111, so declaration order does not follow value order. Every
     * value in the class is still distinct, which keeps each request or result unambiguous.
     */
    public static final int MSG_CENTER_SUCCESS_RESULT_CODE = 0x110;
    public static final int REQ_INPUT_ADDRESS_CODE = 0x113;

    public static final int REQUEST_IMAGE_CAMERA = 0x114;//打开相机
    public static final int REQUEST_IMAGE_SYS_LIB = 0x115;//打开系统相册

    public static final int REQUEST_START_SELECT_CANCEL = 0x116; //开启选择取消
    public static final int DATA_BOARD_REQUEST_CODE = 0x117;     //开启数据看板

    public static final int STUDY_IMAGE_CODE = 0x120;//新手教学

    public static final int TRAFFIC_CODE = 0x121;

    public static final int REQ_HOME_ADDRESS_CODE = 0x122;
    // 免扰协议
    public static final int SKIP_AGREEMENT_CODE = 0x123;

    public static final int REQ_BYWAY_ADDRESS_CODE = 0X124;  // 常跑顺路路线
    public static final int REQUEST_FLOAT_WINDOW_CODE = 0X125;  // 悬浮窗权限

    public static final int REQUEST_CODE_FACE_DETECT = 0X126;
    /**
     * These two fill 0x118 and 0x119 in the sequence.
     */
    public static final int WEB_REQUEST_CODE = 0X118;
    public static final int SCAN_CODE = 0X119;//扫码成功返回码

}
