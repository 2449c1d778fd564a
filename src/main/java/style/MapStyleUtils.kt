package style

import com.amap.api.maps.AMap

/**
 * Custom map styles (night, ...) for AMap.
 */
object MapStyleUtils {
    /**
     * Draws the map with the style file at stylePath.
     */
    @JvmStatic
    fun setCustomMapStyle(stylePath: String, aMap: AMap) {
        aMap.setCustomMapStylePath(stylePath)
        aMap.setMapCustomEnable(true)
    }
}
