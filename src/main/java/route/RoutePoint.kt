package route

import com.briletia.driver.map.bean.T3LatLng

/**
 * A point a route passes: its position and, when it is a place, the place's id and name.
 */
class RoutePoint @JvmOverloads constructor(
    val latLng: T3LatLng,
    val poiId: String? = null,
    val name: String? = null
) {
    @JvmOverloads
    constructor(latitude: Double, longitude: Double, poiId: String? = null) : this(T3LatLng(latitude, longitude), poiId)
}
