package com.briletia.driver.map.navi

/**
 * The navigation engine of one map SDK; 2 AMap, 3 Tencent.
 */
interface NaviRouteController {
    fun getMapType(): Int
}
