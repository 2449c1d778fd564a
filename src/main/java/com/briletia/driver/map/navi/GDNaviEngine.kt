package com.briletia.driver.map.navi

import android.content.Context
import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.T3Location
import geo.CoordinateUtils
import map.engine.NaviEngine
import map.engine.Navigator
import navievent.NaviEvent
import navimodel.NaviInfo
import navimodel.NaviLocation
import route.RoutePath
import route.RoutePoint
import routing.RouteProgress

/**
 * The AMap navigation engine (type 2). A route planned with [RouteCalcOptions.startNavi] is
 * navigated: each fix of the driver's location is reported with what is left of the route, and
 * the arrivals at the passing points and at the end.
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

    /** The route being navigated, null when no navigation runs. */
    private var naviPath: RoutePath? = null
    private var nextWayPoint = 0
    private val follower = LocationManager2.LocationListener2 { location -> location?.let { follow(it) } }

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
        nextWayPoint = 0
        val result = RouteCalculator.plan(start, dest, wayPoints)
        if (result.isSuccess && options.startNavi) startNavi(result.path!!)
        listener?.let { if (result.isSuccess) it.onCalculateSuccess(result) else it.onCalculateFailure(result) }
        NaviManager.notifyRouteCalculated(result)
    }

    override fun recalculateRoute(calcType: Int) {
        val result = RouteCalculator.plan(start, dest, wayPoints, calcType)
        if (result.isSuccess && calcOptions?.startNavi == true) startNavi(result.path!!)
        NaviManager.notifyRouteCalculated(result)
    }

    override fun stopNavi(reason: Int) {
        endNavi()
        NaviManager.notifyNaviStopped(reason)
    }

    override fun getNaviSession(): Int = getMapType()

    private fun startNavi(path: RoutePath) {
        naviPath = path
        LocationManager2.addLocationListener(follower)
    }

    private fun endNavi() {
        naviPath = null
        LocationManager2.removeLocationListener(follower)
    }

    /** One fix while navigating: where the car is, what is left, and whether it has arrived. */
    private fun follow(location: T3Location) {
        val path = naviPath ?: return
        NaviManager.notifyLocation(NaviLocation(location))
        val passing = wayPoints.orEmpty()
        if (nextWayPoint < passing.size && CoordinateUtils.distance(location.latLng, passing[nextWayPoint].latLng) <= ARRIVE_DISTANCE) {
            NaviManager.notifyArriveWayPoint(nextWayPoint++)
        }
        val end = path.points.last()
        if (CoordinateUtils.distance(location.latLng, end) <= ARRIVE_DISTANCE) {
            endNavi()
            NaviManager.notifyArriveDestination()
            NaviManager.notifyNaviStopped(ARRIVED)
            return
        }
        var left = 0.0
        var from: T3LatLng = location.latLng
        for (point in passing.drop(nextWayPoint).map { it.latLng } + end) {
            left += CoordinateUtils.distance(from, point)
            from = point
        }
        val time = if (path.distance > 0) left * path.duration / path.distance else 0.0
        val progress = RouteProgress(left.toInt(), time.toInt())
        NaviManager.notifyNaviInfo(NaviInfo(progress.remainingDistance, progress.remainingTime, 0,
                if (nextWayPoint < passing.size) nextWayPoint else -1, routeProgress = progress))
    }

    private companion object {
        /** A fix this close (metres) to a passing point or the end is there. */
        const val ARRIVE_DISTANCE = 50f

        /** The reason a navigation that reached its end stops with. */
        const val ARRIVED = 1
    }
}
