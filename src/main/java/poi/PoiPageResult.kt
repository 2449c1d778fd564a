package poi

import com.briletia.driver.map.bean.search.T3PoiItem

/**
 * One page of a place search: its places, the page number (from 0) and the total found.
 */
class PoiPageResult {
    var poiList: List<T3PoiItem>? = null
    var pageNum: Int = 0
    var totalCount: Int = 0

    val poiItems: List<T3PoiItem>? get() = poiList
}
