package com.briletia.driver.map.navi

import navimodel.CalcRouteResult
import navimodel.NaviInfo
import navimodel.NaviLocation
import route.RoutePath

/**
 * The app's one navigation: the shared route controller (one per map type at a time), the
 * listeners of navigation events and route calculations, and the last guidance. The engine
 * reports through the notify members; every listener registered then hears it.
 */
object NaviManager {

    private var routeController: NaviRouteController? = null
    private val naviListeners = mutableListOf<INaviListener>()
    private val routeCalcListeners = mutableListOf<RouteCalcListener>()

    /** The last guidance of the running navigation, null when none runs. */
    @JvmStatic
    var naviInfo: NaviInfo? = null
        private set

    @JvmStatic
    fun getRouteController(): NaviRouteController? = routeController

    @JvmStatic
    fun setRouteController(controller: NaviRouteController?) {
        routeController = controller
    }

    /** The controller that drives the navigation now (the shared route controller). */
    @JvmStatic
    fun getNaviController(): NaviRouteController? = routeController

    @JvmStatic
    fun addNaviListener(listener: INaviListener) {
        if (!naviListeners.contains(listener)) naviListeners.add(listener)
    }

    @JvmStatic
    fun removeNaviListener(listener: INaviListener) {
        naviListeners.remove(listener)
    }

    @JvmStatic
    fun addRouteCalcListener(listener: RouteCalcListener) {
        if (!routeCalcListeners.contains(listener)) routeCalcListeners.add(listener)
    }

    @JvmStatic
    fun removeRouteCalcListener(listener: RouteCalcListener) {
        routeCalcListeners.remove(listener)
    }

    @JvmStatic
    fun notifyRouteCalculated(result: CalcRouteResult) {
        for (listener in routeCalcListeners.toList()) {
            if (result.isSuccess) listener.onCalculateSuccess(result) else listener.onCalculateFailure(result)
        }
    }

    @JvmStatic
    fun notifyNaviInfo(info: NaviInfo) {
        naviInfo = info
        for (listener in naviListeners.toList()) listener.onNaviInfoUpdate(info)
    }

    @JvmStatic
    fun notifyLocation(location: NaviLocation) {
        for (listener in naviListeners.toList()) listener.onLocationChanged(location)
    }

    @JvmStatic
    fun notifyRouteChanged(reason: Int, route: RoutePath) {
        for (listener in naviListeners.toList()) listener.onRouteChanged(reason, route)
    }

    @JvmStatic
    fun notifyArriveWayPoint(index: Int) {
        for (listener in naviListeners.toList()) listener.onArriveWayPoint(index)
    }

    @JvmStatic
    fun notifyArriveDestination() {
        for (listener in naviListeners.toList()) listener.onArriveDestination()
    }

    @JvmStatic
    fun notifyNaviStopped(reason: Int) {
        naviInfo = null
        for (listener in naviListeners.toList()) listener.onNaviStopped(reason)
    }
}
