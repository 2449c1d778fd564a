package com.briletia.driver.map.bean

/**
 * A point on the map (latitude, longitude in degrees), in the maps' coordinates.
 */
data class T3LatLng(var latitude: Double, var longitude: Double)
