/*
 * Shared response codes, a default page size and date-format patterns, exposed as implicit public
 * static final fields of an interface.
 */
package com.briletia.lib.config;

/**
 * 常量
 */

public interface BaseConstants {
    // 接口的响应码
    int RIGHT_RESPONSE_CODE = 200;
    int RIGHT_RESPONSE_CODE_MODIFY_PHONE = 50010;
    Integer FREEZE_STATUS_CODE = 500001001;
    Integer BLOCK_STATUS_CODE = 500001002;
    Integer FORCE_OFF_LINE_STATUS_CODE = 500001003;
    // 消息列表请求限制错误码
    int MESSAGE_LIMIT_CODE = 20007;

    // default page size
    int PAGE_SIZE = 20;

    String PATTERN_Y = "yyyy";
    String PATTERN_YM = "yyyy-MM";
    String PATTERN_YMDHM = "yyyy-MM-dd HH:mm";
    String PATTERN_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    String PATTERN_YMD = "yyyy-MM-dd";
    String PATTERN_YMD_COMMA = "yyyy.MM.dd";
    String PATTERN_MD = "MM-dd";
    String PATTERN_MD_COMMA = "MM.dd";
    /**
     * This pattern has no separators, so 13:05:09 formats as "130509".
     */
    String PATTERN_HMS = "HHmmss";

}
