package com.briletia.car.driver.order.entity

import com.briletia.driver.map.bean.T3LatLng

/**
 * A stop of a carpool route as the map scenes draw it.
 */
class CarpoolWayPoint(val type: CarpoolWayPointType, latitude: Double, longitude: Double) {
    val latLng: T3LatLng = T3LatLng(latitude, longitude)
}
