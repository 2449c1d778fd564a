package navimodel

/**
 * Guidance while navigating: what is left of the route (metres, seconds), the toll fee so far
 * (yuan) and the index of the next passing point (-1 when none is left).
 */
class NaviInfo @JvmOverloads constructor(
    val remainDistance: Int,
    val remainTime: Int,
    val tollFee: Int = 0,
    val nextWayPointIndex: Int = -1
)
