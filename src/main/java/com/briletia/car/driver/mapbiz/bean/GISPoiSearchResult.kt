/*
 * Turns one page of place-search results into the app's own page type, and the t3PoiResult getter
 * does the whole conversion. Each read builds a fresh PoiPageResult, and a null pois list gives an
 * empty poiList rather than null.
 */
package com.briletia.car.driver.mapbiz.bean

import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.search.T3PoiItem
import poi.PoiPageResult

/**
 * Reply of the GIS service's place searches (ws/lbs/v2/poi/around and /keyword): one page of places.
 */
class GISPoiSearchResult {
    var total: Int = 0
    var pageIndex: Int = 1
    var pageSize: Int = 0
    var pois: List<Poi>? = null

    class Poi {
        var id: String? = null
        var name: String? = null
        var address: String? = null
        var lat: Double = 0.0
        var lng: Double = 0.0
        var city: String? = null
        var cityCode: String? = null
        var adCode: String? = null
        var district: String? = null
        var distance: Int = 0
    }

    val t3PoiResult: PoiPageResult
        get() = PoiPageResult().also { page ->
            page.poiList = pois.orEmpty().map { p ->
                T3PoiItem().also {
                    it.poiId = p.id
                    it.title = p.name
                    // The street address goes into the snippet and the district into adName,
                    // beside the place's name as title.
                    it.snippet = p.address
                    it.latLng = T3LatLng(p.lat, p.lng)
                    it.cityName = p.city
                    it.cityCode = p.cityCode
                    it.adCode = p.adCode
                    it.adName = p.district
                    it.distance = p.distance
                }
            }
            // The page number is shifted down by one, so the default pageIndex of 1 gives pageNum
            // 0 and a reply with pageIndex 3 gives 2.
            page.pageNum = pageIndex - 1
            page.totalCount = total
        }
}
