package route

import com.briletia.driver.map.bean.T3LatLng
import navidata.RouteStep

/**
 * A driving route: its points, length (metres), time (seconds), the order it serves and its
 * steps.
 */
class RoutePath {
    /** The id the planner gave the route. */
    var routeId: String? = null
    /** The ids of the road links the route runs on, in driving order. */
    var links: List<String> = emptyList()
    var points: List<T3LatLng> = emptyList()
    var distance: Int = 0
    var duration: Int = 0
    var routeOrder: RouteOrder? = null
    var steps: List<RouteStep> = emptyList()
    /** Where in [points] each passing point of the route lies, in passing order. */
    var wayPointIndexes: IntArray? = null

    /** The order a route was planned for. */
    class RouteOrder(val orderId: String?)
}
