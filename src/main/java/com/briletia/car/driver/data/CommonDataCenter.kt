package com.briletia.car.driver.data

import android.location.Location

/**
 * The driver's last location fix, shared by the home, orders and web pages. The location layer
 * reports each fix through updateLocation; until the first one arrives, the location is empty
 * (latitude and longitude 0).
 */
object CommonDataCenter {

    private var lastFix: Location? = null

    fun updateLocation(location: Location) {
        lastFix = location
    }

    fun getLocation(): Location = lastFix ?: Location("none")

    fun getLastLocation(): Location = getLocation()

    fun getSpeed(): Float = getLocation().speed
}
