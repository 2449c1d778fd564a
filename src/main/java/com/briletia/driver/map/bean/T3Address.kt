package com.briletia.driver.map.bean

/**
 * The address at a point: the short address (place name), the full address, city, city code,
 * area (district) code and the place's id.
 */
class T3Address : java.io.Serializable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var address: String? = null
    var fullAddress: String? = null
    var city: String? = null
    var cityCode: String? = null
    var areaCode: String? = null
    var poiId: String? = null
}
