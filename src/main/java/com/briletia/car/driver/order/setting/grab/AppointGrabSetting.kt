package com.briletia.car.driver.order.setting.grab

/**
 * Limits of the appointment auto-grab.
 */
class AppointGrabSetting {
    var maxDistance: Int = 0
    var maxHours: Int = 0
}
