package syncmodel

import route.RoutePoint

/**
 * The order a shared-display session shows: its id, the main (chain) order, the passenger, start,
 * end and pass points, and whether it is a source-7 order.
 */
class OrderInfo(
    val orderId: String?,
    val mainOrderId: String?,
    val userId: String,
    val startPoint: RoutePoint?,
    val endPoint: RoutePoint?,
    val wayPoints: List<RoutePoint>?,
    val isSourceSeven: Boolean
)
