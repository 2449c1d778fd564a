package com.briletia.car.driver.home.constants

/**
 * Voice prompts of the home, played through ITTSRouteService.playCode by their code.
 */
enum class HomeTTSCode(val code: String) {
    /** 出车成功 */
    DRIVER_WORK("home_driver_work"),
    /** 已下线 */
    DRIVER_OFFLINE("home_driver_offline"),
    /** 您有一笔进行中的订单 */
    ONGOING_ROUTE("home_ongoing_route"),
    /** 巡游期间未接到订单 */
    INTELLIGENT_CRUISE_NO_ORDER("home_intelligent_cruise_no_order"),
    /** 巡游任务完成 */
    INTELLIGENT_CRUISE_COMPLETE("home_intelligent_cruise_complete")
}
