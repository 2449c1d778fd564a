package com.briletia.car.driver.mapbiz.bean

import com.briletia.driver.map.bean.T3Address

/**
 * Reply of the GIS service's reverse geocoding (ws/lbs/v2/geocode/regeo).
 */
class GisReGeoResult {
    var lat: Double = 0.0
    var lng: Double = 0.0
    var formattedAddress: String? = null
    var address: String? = null
    var city: String? = null
    var cityCode: String? = null
    var adCode: String? = null
    var district: String? = null
    var poiId: String? = null
    var poiName: String? = null

    /**
     * The address as the app keeps it: the nearest place's name as the short address.
     */
    val t3Address: T3Address
        get() = T3Address().also {
            it.latitude = lat
            it.longitude = lng
            it.address = poiName ?: address
            it.fullAddress = formattedAddress
            it.city = city
            it.cityCode = cityCode
            it.areaCode = adCode
            it.poiId = poiId
        }
}
