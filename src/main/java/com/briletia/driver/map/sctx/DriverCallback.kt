package com.briletia.driver.map.sctx

import com.briletia.driver.map.bean.T3LatLng

/**
 * Hears of a position the shared display found (type 3: the passenger's).
 */
fun interface DriverCallback {
    fun onLocationFound(latLng: T3LatLng, type: Int)
}
