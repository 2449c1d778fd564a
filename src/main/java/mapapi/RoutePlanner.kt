package mapapi

import android.content.Context
import com.briletia.driver.map.bean.T3LatLng
import route.RoutePath
import route.RoutePoint

/**
 * 驾车路线规划: a driving route from start through the way points to end; onResult gets null on
 * failure.
 */
interface RoutePlanner {
    fun planRoute(
        context: Context,
        start: RoutePoint,
        end: RoutePoint,
        wayPoints: List<T3LatLng>?,
        onResult: (RoutePath?) -> Unit
    )
}
