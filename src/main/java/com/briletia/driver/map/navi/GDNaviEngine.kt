package com.briletia.driver.map.navi

import android.content.Context
import map.engine.NaviEngine
import map.engine.Navigator
import navievent.NaviEvent
import route.RoutePoint

/**
 * The AMap navigation engine (type 2).
 */
class GDNaviEngine(private val context: Context) : NaviRouteController, NaviEngine, Navigator {

    /** The order phase last reported, null before any. */
    var naviEvent: NaviEvent? = null
        private set

    /** The options of the last route calculation, null before any. */
    var calcOptions: RouteCalcOptions? = null
        private set

    private var start: RoutePoint? = null
    private var dest: RoutePoint? = null
    private var wayPoints: List<RoutePoint>? = null

    override fun getMapType(): Int = 2

    override fun onNaviEvent(event: NaviEvent) {
        naviEvent = event
    }

    override fun calculateRoute(start: RoutePoint?, dest: RoutePoint?, wayPoints: List<RoutePoint>?,
                                options: RouteCalcOptions, listener: RouteCalcListener?) {
        calcOptions = options
        this.start = start
        this.dest = dest
        this.wayPoints = wayPoints
        val result = RouteCalculator.plan(start, dest, wayPoints)
        listener?.let { if (result.isSuccess) it.onCalculateSuccess(result) else it.onCalculateFailure(result) }
        NaviManager.notifyRouteCalculated(result)
    }

    override fun recalculateRoute(calcType: Int) {
        NaviManager.notifyRouteCalculated(RouteCalculator.plan(start, dest, wayPoints, calcType))
    }

    override fun stopNavi(reason: Int) {
        NaviManager.notifyNaviStopped(reason)
    }

    override fun getNaviSession(): Int = getMapType()
}
