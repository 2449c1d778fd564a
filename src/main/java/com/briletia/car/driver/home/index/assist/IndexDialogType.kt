package com.briletia.car.driver.home.index.assist

/**
 * The last two use lowercase strings that differ from their names, unlike the rest.
 */
enum class IndexDialogType(val type: String) {
    /**COMMON: 普通弹窗*/
    COMMON("COMMON"),

    /**ACCOUNT_BLOCKED: 账号封禁弹窗*/
    ACCOUNT_BLOCKED("ACCOUNT_BLOCKED"),

    /**SOCKET_ICON: 图标公告*/
    SOCKET_ICON("SOCKET_ICON"),

    /**SOCKET_IMAGE: 图片公告*/
    SOCKET_IMAGE("SOCKET_IMAGE"),

    /**SOCKET_MERIT_IMAGE_POP: 图片类型弹窗*/
    SOCKET_MERIT_IMAGE_POP("SOCKET_MERIT_IMAGE_POP"),

    /**SOCKET_POP: POP公告*/
    SOCKET_POP("SOCKET_POP"),

    /**ACCOUNT_BLOCKED_LOCAL: 本地账号封禁弹窗*/
    ACCOUNT_BLOCKED_LOCAL("ACCOUNT_BLOCKED_LOCAL"),

    /**DEL_WORK_ORDER: 删除工单提示**/
    DEL_WORK_ORDER("DEL_WORK_ORDER"),

    /**SYSTEM_NOTICE: 系统公告**/
    SYSTEM_NOTICE("SYSTEM_NOTICE"),

    /**WORK_OFF_EXCEPTION 下班异常提示**/
    WORK_OFF_EXCEPTION("WORK_OFF_EXCEPTION"),

    /**WORK_OFF_EXCEPTION_LOOP 下班异常循环提示**/
    WORK_OFF_EXCEPTION_LOOP("WORK_OFF_EXCEPTION_LOOP"),

    /**SECURITY_CHECK:安全检查弹窗**/
    SECURITY_CHECK("SECURITY_CHECK"),

    /**FENCE_NOTICE:围栏公告**/
    FENCE_NOTICE("FENCE_NOTICE"),

    /**WORK_OFF:下班**/
    WORK_OFF("WORK_OFF"),

    /**AGREEMENT_SIGN:协议签署提示**/
    AGREEMENT_SIGN("AGREEMENT_SIGN"),

    /**MAINTENANCE_STATUS:维修状态提示**/
    MAINTENANCE_STATUS("MAINTENANCE_STATUS"),

    /**MEDAL_STATUS:勋章状态**/
    MEDAL_STATUS("MEDAL_STATUS"),

    /** type === "driver_honor" 弹窗 **/
    SOCKET_DRIVER_HONOR("driver_honor"),

    /** type === "driver_daily" 弹窗 **/
    SOCKET_DRIVER_DAILY_POP("driver_daily");
}
