package mapapi

import android.content.Context
import com.briletia.driver.map.bean.T3LatLng
import poi.PoiPageResult

/**
 * 地点搜索: places around a centre (searchRadius > 0) or by keyword, one page at a time; onResult
 * gets null on failure.
 */
interface PoiSearcher {
    fun searchPoi(
        context: Context,
        keyword: String?,
        center: T3LatLng?,
        searchRadius: Int,
        adCode: String?,
        cityName: String?,
        pageNum: Int,
        onResult: (PoiPageResult?) -> Unit
    )
}
