package com.briletia.driver.map.navi

import navievent.NaviEvent
import route.RoutePoint

/**
 * The navigation engine of one map SDK; 2 AMap, 3 Tencent.
 */
interface NaviRouteController {
    fun getMapType(): Int

    /** The order phase the navigation now serves. */
    fun onNaviEvent(event: NaviEvent)

    /**
     * Plans a route from [start] through [wayPoints] to [dest]; the answer goes to [listener] and to
     * every route listener of [NaviManager].
     */
    fun calculateRoute(start: RoutePoint?, dest: RoutePoint?, wayPoints: List<RoutePoint>?,
                       options: RouteCalcOptions, listener: RouteCalcListener?)

    /** Plans the last requested route again, as a calculation of [calcType]. */
    fun recalculateRoute(calcType: Int)

    /** Ends the running navigation; [reason] goes to the navigation listeners. */
    fun stopNavi(reason: Int)

    /** The map type the navigation session draws on, for maps shown beside it. */
    fun getNaviSession(): Int
}
