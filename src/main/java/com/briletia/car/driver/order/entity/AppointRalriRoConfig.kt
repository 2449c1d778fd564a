package com.briletia.car.driver.order.entity

/**
 * 预约单自动抢单设置: whether auto-grab of pre-orders is on, its condition, the minimum distance
 * and the time ranges, as queryRalriRoConfig reads them and saveRalriRoConfig sends them.
 */
class AppointRalriRoConfig {
    var appoinRalriRoOn: Int? = null
    var condition: Int? = null
    var minDistance: Int? = null
    var timeRanges: List<String>? = null
}
