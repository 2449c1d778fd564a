/*
 * Declares a heat map layer that can return the HeatMapItem2 at a point, or null. It also declares
 * the options object that MapDelegate.addHeatMap takes to build one, with defaults for every field
 * except colors and section.
 */
package app.map.overlay

import app.map.heatmap.HeatMapItem2
import app.map.heatmap.WeightedPoint
import com.briletia.driver.map.bean.T3LatLng

interface HeatMapLayer2 {

    fun getHeatPoint(point: T3LatLng): HeatMapItem2?

    class HeatMapOptions(var colors: IntArray, var section: FloatArray) {
        var dataPoints: MutableList<WeightedPoint>? = null
        var gap = 0f

        var offset = 0f
        // Edge of a heat cell, in metres.
        var size = 2000f
        var opacity = 1f
        var minZoom = 3f
        var maxZoom = 20f

        /**
         * 默认开启 淡出功能
         */
        var fadeEnabled = true
    }
}
