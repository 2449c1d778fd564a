package syncmodel

import route.RoutePoint

/**
 * A stop of a carpool trip: the sub-order, the point, its type (1 pickup, 2 drop-off), and the
 * distance (m) and time (s) to it.
 */
class RoutePlanPoint(val orderId: String, val point: RoutePoint, val type: Int, val distance: Int, val eta: Int)
