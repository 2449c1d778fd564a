package com.briletia.car.driver.home.entity

import com.briletia.lib.data.vo.SettingInfoVO

/**
 * 顺路单/回家单目的地卡片
 * @property byWayOn 顺路（回家）听单是否开启，开启时才展示卡片
 * @property addressTitle 目的地名称
 */
class HomeOrderByWayCardEntity(
    var byWayOn: Boolean = false,
    var addressTitle: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0
) {
    /** From the order settings: by-way is on when byWayOn is 1; the destination is the driver's address. */
    constructor(setting: SettingInfoVO) : this(
        setting.byWayOn == 1,
        setting.driverAddress?.addressTitle,
        setting.driverAddress?.lat ?: 0.0,
        setting.driverAddress?.lng ?: 0.0
    )

    constructor(other: HomeOrderByWayCardEntity) : this(other.byWayOn, other.addressTitle, other.lat, other.lng)

    /** From the settings page's "orderSettingInfoRefresh" notice. */
    constructor(map: Map<String, *>) : this(
        map["byWayOn"] == true || (map["byWayOn"] as? Number)?.toInt() == 1,
        map["addressTitle"] as? String,
        (map["lat"] as? Number)?.toDouble() ?: 0.0,
        (map["lng"] as? Number)?.toDouble() ?: 0.0
    )
}
