package com.briletia.car.driver.mapbiz.bean

import com.briletia.driver.map.bean.T3LatLng
import route.RoutePath

/**
 * Reply of the GIS service's driving route (ws/lbs/v2/direction/driving).
 */
class GISDrivingRouteEntity {
    var routes: List<Route>? = null

    class Route {
        /** Metres. */
        var distance: Int = 0
        /** Seconds. */
        var duration: Int = 0
        var polyline: List<Point>? = null
    }

    class Point {
        var lat: Double = 0.0
        var lng: Double = 0.0
    }

    /**
     * The first route, as the app keeps routes.
     */
    val t3RoutePath: RoutePath?
        get() = routes?.firstOrNull()?.let { r ->
            RoutePath().also {
                it.points = r.polyline.orEmpty().map { p -> T3LatLng(p.lat, p.lng) }
                it.distance = r.distance
                it.duration = r.duration
            }
        }
}
