package com.briletia.driver.map.navi

import navimodel.NaviInfo
import navimodel.NaviLocation
import navimodel.ServiceArea
import route.RoutePath

/**
 * Events of a running navigation. Every member has an empty default, so a listener takes only
 * the ones it needs ([NaviListener] is the class form for Java callers).
 */
interface INaviListener {
    /** Remaining distance and time, toll fee. */
    fun onNaviInfoUpdate(naviInfo: NaviInfo) {}

    fun onLocationChanged(location: NaviLocation) {}

    /** The route was planned again; [reason] 3 means off the route, 6 a switch to an alternative. */
    fun onRouteChanged(reason: Int, route: RoutePath) {}

    fun onFollowPathsUpdated(followPaths: List<RoutePath>?) {}

    fun onArriveWayPoint(index: Int) {}

    fun onArriveDestination() {}

    /** Navigation ended; [reason] 1 is the arrival. */
    fun onNaviStopped(reason: Int) {}

    /** A navigation was set up for an order and waits to start. */
    fun onNaviReserved() {}

    fun onServiceAreaChanged(serviceArea: ServiceArea) {}
}
