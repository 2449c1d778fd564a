/*
 * Wraps an AMap heat map layer behind the HeatMapLayer2 interface. Factory.create copies the
 * generic options into HeatMapLayerOptions, converts each data point into a WeightedLatLng, adds
 * the layer to the map and wraps the layer it gets back. getHeatPoint then asks that same layer
 * for the item at a coordinate and converts the AMap result into a HeatMapItem2 with a T3LatLng
 * center.
 */
package app.map.overlay

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Gradient
import com.amap.api.maps.model.HeatMapLayer
import com.amap.api.maps.model.HeatMapLayerOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.WeightedLatLng
import com.briletia.driver.map.bean.T3LatLng
import app.map.heatmap.HeatMapItem2

/**
 * 高德热力图区域实现类
 */
class AmapHeatMapOverlay(

    var layer: HeatMapLayer

) : HeatMapLayer2 {

    companion object Factory {
        fun create(amap: AMap, options: HeatMapLayer2.HeatMapOptions): AmapHeatMapOverlay {
            val opts = HeatMapLayerOptions()
            with(opts) {
                size(options.size)
                gap(options.gap)
                opacity(options.opacity)
                minZoom(options.minZoom)
                maxZoom(options.maxZoom)
                // The gradient takes options.colors and options.section together, so the two
                // arrays are expected to describe the same color stops.
                gradient(Gradient(options.colors, options.section))
                // When dataPoints is null, no weighted data is set on the options at all.
                options.dataPoints?.let { points ->
                    val list = ArrayList<WeightedLatLng>(points.size)
                    points.forEach {
                        list.add(
                            WeightedLatLng(
                                LatLng(it.latitude, it.longitude), it.weight
                            )
                        )
                    }
                    weightedData(list)
                }
            }
            // The layer is added to the map here, so each create call puts a new layer on the map.
            val layer = amap.addHeatMapLayer(opts)
            return AmapHeatMapOverlay(
                layer
            )
        }
    }

    override fun getHeatPoint(point: T3LatLng): HeatMapItem2? {
        // If the layer has no item at this point, the let block is skipped and the method returns
        // null.
        val item = layer.getHeatMapItem(LatLng(point.latitude, point.longitude))
        item?.let { it ->
            return HeatMapItem2(
                T3LatLng(
                    it.center.latitude, it.center.longitude
                ), it.intensity, it.indexes
            )
        }
        return null
    }

}
