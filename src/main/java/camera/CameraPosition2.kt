package camera

import com.briletia.driver.map.bean.T3LatLng

/**
 * Where a map's camera stands: centre, zoom, tilt and bearing (degrees).
 */
data class CameraPosition2(val target: T3LatLng, val zoom: Float, val tilt: Float = 0f, val bearing: Float = 0f) {
    constructor(latitude: Double, longitude: Double, zoom: Float) : this(T3LatLng(latitude, longitude), zoom)
}
