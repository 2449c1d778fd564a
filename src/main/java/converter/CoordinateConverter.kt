package converter

import com.briletia.driver.map.bean.T3LatLng

/**
 * Converts a raw GPS fix (WGS-84) into the coordinates the maps draw in; null when it cannot.
 */
interface CoordinateConverter {
    fun convert(latitude: Double, longitude: Double): T3LatLng?
}
