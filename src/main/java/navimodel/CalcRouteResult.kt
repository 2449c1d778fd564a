package navimodel

import route.RoutePath

/**
 * The answer of a route calculation: [code] ([SUCCESS] or a failure code), the kind of calculation
 * ([calcType]: 1 a new route, 3 a reroute off the route), the chosen route and the alternatives.
 */
class CalcRouteResult @JvmOverloads constructor(
    val code: Int,
    val calcType: Int = 1,
    val path: RoutePath? = null,
    val backupRoutes: List<RoutePath> = emptyList()
) {
    /** The failure code, [SUCCESS] when the calculation succeeded. */
    val errorCode: Int
        get() = code

    val isSuccess: Boolean
        get() = code == SUCCESS && path != null

    companion object {
        const val SUCCESS = 0
        /** No start or destination to plan between. */
        const val ERROR_NO_POINT = 1
    }
}
