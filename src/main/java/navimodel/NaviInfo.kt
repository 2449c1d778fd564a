package navimodel

import routing.RouteProgress

/**
 * Guidance while navigating: what is left of the route (metres, seconds), the toll fee so far
 * (yuan), the index of the next passing point (-1 when none is left), the index of the toll
 * station the fee belongs to (-1 when none) and the car's progress on the route (null when the
 * engine gives none).
 */
class NaviInfo @JvmOverloads constructor(
    val remainDistance: Int,
    val remainTime: Int,
    val tollFee: Int = 0,
    val nextWayPointIndex: Int = -1,
    val tollFeeIndex: Int = -1,
    val routeProgress: RouteProgress? = null
) {
    /** The totals left, under the names the pickup scene reads. */
    val distanceLeft: Int get() = remainDistance
    val timeLeft: Int get() = remainTime
}
