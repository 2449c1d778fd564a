/*
 * Backs HeatMapLayer2 with a Tencent HeatOverlay. The factory turns the options' weighted points
 * into overlay nodes, adds the overlay to a TencentMap or a NaviX MapApi, and keeps options.size
 * as the cell size. getHeatPoint reads the overlay's nodes back and sums those near the asked
 * point.
 */
package app.map.overlay

import app.map.heatmap.HeatMapItem2
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.navix.api.map.MapApi
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlay
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlin.math.abs
import kotlin.math.cos

/**
 * 腾讯热力图区域实现类. A hit test gathers the data points in the cell of options.size metres
 * around the point.
 */
class TencentHeatMapLayer(
    private val heatMap: HeatOverlay,
    private val cellSize: Float
) : HeatMapLayer2 {

    override fun getHeatPoint(point: T3LatLng): HeatMapItem2? {
        val half = cellSize / 2.0
        // Metres per degree of longitude shrink with the cosine of the latitude, so at 60° a
        // degree is 55660 m. With cellSize 100 the half-side is 50 m: a node 0.0008° east (44.5 m)
        // falls in the cell, and one 0.001° east (55.7 m) does not.
        val lngMetres = METRES_PER_DEGREE * cos(Math.toRadians(point.latitude))
        val hits = heatMap.nodes.withIndex().filter { (_, n) ->
            abs(n.latLng.latitude - point.latitude) * METRES_PER_DEGREE <= half &&
                abs(n.latLng.longitude - point.longitude) * lngMetres <= half
        }
        if (hits.isEmpty()) return null
        val sum = hits.sumOf { it.value.weight }
        // The centre is the weight-averaged position of the hits. When the weights sum to zero it
        // falls back to the first hit's position, which avoids dividing by zero.
        val center = if (sum != 0.0) T3LatLng(
            hits.sumOf { it.value.latLng.latitude * it.value.weight } / sum,
            hits.sumOf { it.value.latLng.longitude * it.value.weight } / sum
        ) else T3LatLng(hits[0].value.latLng.latitude, hits[0].value.latLng.longitude)
        return HeatMapItem2(center, sum, hits.map { it.index }.toIntArray())
    }

    fun getHeatMap(): HeatOverlay {
        return heatMap
    }

    companion object Factory {
        private const val METRES_PER_DEGREE = 111320.0

        fun create(tMap: TencentMap, options: HeatMapLayer2.HeatMapOptions): TencentHeatMapLayer =
            TencentHeatMapLayer(tMap.addHeatOverlay(toOverlayOptions(options)), options.size)

        fun create(map: MapApi, options: HeatMapLayer2.HeatMapOptions): TencentHeatMapLayer =
            TencentHeatMapLayer(map.addHeatOverlay(toOverlayOptions(options)), options.size)

        private fun toOverlayOptions(options: HeatMapLayer2.HeatMapOptions): HeatOverlayOptions {
            // Null data points give an overlay with no nodes.
            val nodes = options.dataPoints.orEmpty().map {
                HeatOverlayOptions.WeightedNode(LatLng(it.latitude, it.longitude), it.weight)
            }
            return HeatOverlayOptions().nodes(nodes).gradient(options.colors, options.section)
                .opacity(options.opacity)
        }
    }
}
