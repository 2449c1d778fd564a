package com.briletia.driver.map.navi

import navievent.NaviEvent

/**
 * The navigation engine of one map SDK; 2 AMap, 3 Tencent.
 */
interface NaviRouteController {
    fun getMapType(): Int

    /** The order phase the navigation now serves. */
    fun onNaviEvent(event: NaviEvent)
}
