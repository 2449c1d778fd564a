package com.briletia.driver.map.bean

/**
 * One location fix of the driver: position (map coordinates), accuracy and altitude (metres),
 * bearing (degrees), speed (m/s), time (ms), the source type, whether it was mocked, and its
 * address when known.
 */
class T3Location {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var accuracy: Float = 0f
    var altitude: Double = 0.0
    var bearing: Float = 0f
    var speed: Float = 0f
    var time: Long = 0
    var locationType: Int = 0
    var isMock: Boolean = false
    var addressInfo: T3Address? = null

    val latLng: T3LatLng
        get() = T3LatLng(latitude, longitude)

    fun toLatLng(): T3LatLng = latLng

    fun isSamePosition(other: T3Location?): Boolean =
        other != null && other.latitude == latitude && other.longitude == longitude
}
