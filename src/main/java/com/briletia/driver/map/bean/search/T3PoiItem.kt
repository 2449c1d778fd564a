package com.briletia.driver.map.bean.search

import com.briletia.driver.map.bean.T3LatLng

/**
 * One place of a place search: id, name (title), address (snippet), position, city, area and its
 * distance (metres) from the search centre.
 */
class T3PoiItem {
    var poiId: String? = null
    var title: String? = null
    var snippet: String? = null
    var latLng: T3LatLng? = null
    var cityName: String? = null
    var cityCode: String? = null
    var adCode: String? = null
    var adName: String? = null
    var distance: Int = 0

    /** The name, city, area, address and position under the names the search pages read. */
    val name: String? get() = title
    val city: String? get() = cityName
    val district: String? get() = adName
    val detail: String? get() = snippet
    val location: T3LatLng? get() = latLng
}
