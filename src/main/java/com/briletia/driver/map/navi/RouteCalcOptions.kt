package com.briletia.driver.map.navi

/**
 * How a route is calculated: the navigation scene ([naviScene]: 1 an order, 2 no order, such as
 * a task or cruise), whether navigation starts on the calculated route ([startNavi]) and whether
 * it is driven by the emulator ([isSimulate], debug builds only).
 */
class RouteCalcOptions(
    val naviScene: Int,
    val startNavi: Boolean,
    val isSimulate: Boolean
)
