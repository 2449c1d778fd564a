package com.briletia.car.driver.order.entity

/**
 * Whether the passenger's position is known during pickup, and which feed found it first
 * ("1" the polled position, "2" the navigation callback).
 */
class PassengerLocationEntity {
    var hasPassengerLoc: Boolean? = false
    var locSource: String? = null
}
