package route

import com.briletia.driver.map.bean.T3LatLng

/**
 * A driving route: its points, length (metres), time (seconds) and the order it serves.
 */
class RoutePath {
    var points: List<T3LatLng> = emptyList()
    var distance: Int = 0
    var duration: Int = 0
    var routeOrder: RouteOrder? = null

    /** The order a route was planned for. */
    class RouteOrder(val orderId: String?)
}
