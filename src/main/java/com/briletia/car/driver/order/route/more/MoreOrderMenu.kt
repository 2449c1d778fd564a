package com.briletia.car.driver.order.route.more

/**
 * Entries of the more-actions panel of the route page.
 */
enum class MoreOrderMenu(val title: String) {
    ORDER_SETTING_MENU("接单设置"),
    CUSTOMER_SERVICE_MENU("联系客服"),
    DATA_BOARD_MENU("数据看板"),
    PREORDER_MENU("预约单"),
    REPORT_MENU("报备"),
    CONTACT_USER_MENU("联系叫车人")
}
