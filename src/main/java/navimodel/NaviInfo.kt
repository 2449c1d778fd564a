package navimodel

/**
 * Guidance while navigating: what is left of the route (metres, seconds), the toll fee so far
 * (yuan), the index of the next passing point (-1 when none is left) and the index of the toll
 * station the fee belongs to (-1 when none).
 */
class NaviInfo @JvmOverloads constructor(
    val remainDistance: Int,
    val remainTime: Int,
    val tollFee: Int = 0,
    val nextWayPointIndex: Int = -1,
    val tollFeeIndex: Int = -1
)
