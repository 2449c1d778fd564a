package com.briletia.lib.data.entity.charge

import java.io.Serializable

/**
 * A charging station near the driver (charge/api/driver/charing/v1/stationSearch): where it is,
 * its free and total fast/slow piles, fees, tags and coupons. Distance is in metres.
 */
class ChargeStationEntity : Serializable {
    var stationId: String? = null
    var operatorId: String? = null
    var stationName: String? = null
    var address: String? = null
    var stationLat: Double? = null
    var stationLng: Double? = null
    var distance: Int = 0
    var icon: String? = null
    var tags: List<String>? = null
    var tagsExt: String? = null
    var couponTagList: List<String>? = null
    var stationNotice: String? = null
    var freeFast: Int? = null
    var freeSlow: Int? = null
    var totalFast: Int? = null
    var totalSlow: Int? = null
    var t3Fee: Double? = null
    var marketFee: Double? = null
    var parkFee: String? = null
    var marketingLabel: Int? = null
    var needNavi: Boolean? = null
    var naviType: Int = 0

    fun getLat(): Double = stationLat ?: 0.0

    fun getLng(): Double = stationLng ?: 0.0

    /** A station with a position can be shown on the map. */
    fun isValid(): Boolean = stationLat != null && stationLng != null
}
