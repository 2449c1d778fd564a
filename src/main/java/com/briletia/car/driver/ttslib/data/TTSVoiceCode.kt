package com.briletia.car.driver.ttslib.data

/**
 * Voice codes of the order and trip events: each with its priority, whether it interrupts a lower
 * voice, and the text spoken when the caller gives none.
 */
enum class TTSVoiceCode(val code: String, val priority: Float, val isInterrupt: Boolean, val text: String) {
    ORDER_GRAB("order_grab", 9f, true, "抢单成功"),
    CURRENT_ORDER_GRAB("current_order_grab", 9f, true, "抢单成功，请尽快前往上车点"),
    PASSENGER_CANCEL("passenger_cancel", 9f, true, "乘客已取消订单"),
    TRIP_START("trip_start", 8f, false, "开始前往上车点"),
    TRIP_FIFTY_ORIGIN("trip_fifty_origin", 8f, false, "即将到达上车点"),
    TRIP_PASSENGER_GET("trip_passenger_get", 8f, false, "乘客已上车"),
    TRIP_ING("trip_ing", 8f, false, "开始行程"),
    TRIP_YAW_REROUTE("trip_yaw_reroute", 7f, false, "您已偏航，已为您重新规划路线"),
    TRIP_ARRIVE("trip_arrive", 8f, false, "已到达目的地"),
    TRIP_ARRIVE_HOTEL("trip_arrive_hotel", 8f, false, "已到达酒店"),
    TRIP_ARRIVE_ONLY_CASH("trip_arrive_only_cash", 8f, false, "已到达目的地，请向乘客收取现金"),
    TRIP_END("trip_end", 8f, false, "行程结束"),
    CASH_PAYMENTS("cash_payments", 8f, false, "乘客已选择现金支付"),
    COST_SURCHARGE("cost_surcharge", 7f, false, "已添加附加费"),
    NAVIGATION_BROADCAST("navigation_broadcast", 6f, false, "");

    companion object {
        @JvmStatic
        fun of(code: String?): TTSVoiceCode? = values().firstOrNull { it.code == code }
    }
}
