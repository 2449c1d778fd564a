package com.briletia.driver.map.navi

import android.content.Context
import com.briletia.driver.map.bean.T3LatLng
import navimodel.CalcRouteResult
import geo.CoordinateUtils
import route.RoutePath
import route.RoutePoint
import java.util.UUID

/**
 * Plans a driving route the simple way (the navigation SDKs' planners can't be had): straight legs
 * from the start through the passing points to the destination, its length along the legs, and
 * its time at an urban average speed.
 */
object RouteCalculator {

    /** Average urban driving speed, metres per second (30 km/h). */
    private const val AVERAGE_SPEED = 30_000.0 / 3600

    @JvmStatic
    fun plan(start: RoutePoint?, dest: RoutePoint?, passing: List<RoutePoint>?, calcType: Int = 1): CalcRouteResult {
        if (start == null || dest == null) return CalcRouteResult(CalcRouteResult.ERROR_NO_POINT, calcType)
        val points = ArrayList<T3LatLng>()
        points.add(start.latLng)
        val indexes = IntArray(passing?.size ?: 0) { it + 1 }
        passing?.forEach { points.add(it.latLng) }
        points.add(dest.latLng)
        var length = 0.0
        for (i in 1 until points.size) length += CoordinateUtils.distance(points[i - 1], points[i])
        val path = RoutePath().apply {
            this.points = points
            this.distance = length.toInt()
            this.duration = (length / AVERAGE_SPEED).toInt()
            this.wayPointIndexes = indexes
            this.routeId = UUID.randomUUID().toString()
        }
        return CalcRouteResult(CalcRouteResult.SUCCESS, calcType, path)
    }

    /**
     * Plans and answers [listener] (success or failure by the result's code).
     */
    @JvmStatic
    fun calculateRoute(context: Context, start: RoutePoint?, dest: RoutePoint?, passing: List<RoutePoint>?,
                       listener: RouteCalcListener) {
        val result = plan(start, dest, passing)
        if (result.isSuccess) listener.onCalculateSuccess(result) else listener.onCalculateFailure(result)
    }
}
