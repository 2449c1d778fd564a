/*
 * Draws supply-demand grid cells as coloured polygons on a map and finds which cell lies under a
 * given coordinate. showResponse picks a map type from the response and passes its cells to
 * drawHeatMap, which groups weights by percentile thresholds; drawHeatMapLinear instead groups
 * them into equal-width bands. Both clear earlier overlays first, then append each polygon and its
 * cell at matching indexes in overlays and drawnData, which findDataAt and nearestCoordinate rely
 * on. createCameraAnimation builds a 500 ms camera move for the map.
 */
package com.briletia.car.driver.home.heatmap

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import app.map.overlay.MapDelegate
import app.map.overlay.MapPolygon
import app.storage.CollectionUtils
import app.storage.DensityUtils
import app.storage.Logger
import com.briletia.car.driver.home.heatmap.data.HeatMapPoint
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType
import com.briletia.driver.map.bean.T3LatLng
import geo.CoordinateUtils
import app.map.animation.Animation2
import app.map.animation.LatLngTranslateAnimation
import app.map.animation.OffsetTranslateAnimation
import kotlin.math.max
import kotlin.math.sqrt

class HeatMapViewHelper(private val aMap: MapDelegate) {

    /**
     * The last list passed to a draw method, kept even when nothing was drawn; clearOverlays
     * resets it.
     */
    private var heatMapData: List<SupplyDemandMapData>? = null
    /**
     * Despite its name, holds the width of one colour band from computeMaxWeightStep, and only
     * drawHeatMapLinear sets it.
     */
    private var maxWeight = 0.0
    /**
     * Smallest weight of the last linear draw, used as the base of the first band.
     */
    private var minWeight = 0
    /**
     * Polygons currently on the map, in drawing order; the polygon at index i belongs to
     * drawnData[i].
     */
    private val overlays = mutableListOf<MapPolygon>()
    // The cell drawn as each overlay, at the overlay's index.
    private val drawnData = mutableListOf<SupplyDemandMapData>()

    // 清理覆盖物
    fun clearOverlays() {
        // Removes each polygon from the map before both lists are emptied, so overlays and
        // drawnData keep the same length.
        overlays.forEach {
            aMap.removePolygon(it)
        }
        overlays.clear()
        drawnData.clear()
        heatMapData = null
    }

    // 绘制并展示热力图
    fun showResponse(resp: HomeSupplyDemandDataResponse?): SupplyDemandMapType? {
        if (resp == null) {
            return null
        }
        // An empty preList selects past order counts; otherwise flag 2 selects predicted car
        // numbers and any other flag selects predicted order counts.
        val type: SupplyDemandMapType = when {
            CollectionUtils.isEmpty(resp.preList) -> SupplyDemandMapType.PAST_ORDER_COUNT
            resp.flag == 2 -> SupplyDemandMapType.PRE_CAR_NUM
            else -> SupplyDemandMapType.PRE_ORDER_COUNT
        }
        // When the type yields no data, nothing is drawn and earlier overlays stay, but the type
        // is still returned.
        type.getHeatMapData(resp)?.let {
            drawHeatMap(it, type, resp.gridVertexes)
        }
        return type
    }

    // 绘制热力图
    fun drawHeatMap(
        weightedPoints: List<SupplyDemandMapData>?,
        supplyDemandMapType: SupplyDemandMapType,
        gridVertexes: Map<String,List<HeatMapPoint>>?,
    ) {
        Logger.logWithTag(TAG, "weightedPoints size:" + weightedPoints?.size)
        // Clearing must come before the assignment below, because clearOverlays resets heatMapData
        // to null.
        clearOverlays()
        this@HeatMapViewHelper.heatMapData = weightedPoints
        if (weightedPoints.isNullOrEmpty()) {
            Logger.logMessage("\u70ed\u529b\u56fe\u6570\u636e\u4e3a\u7a7a")
            return
        }
        if (supplyDemandMapType.heatMapColors.isEmpty()) {
            Logger.logMessage("\u70ed\u529b\u56fe\u989c\u8272\u4e3a\u7a7a")
            return
        }
        // Percentile thresholds over the nonzero weights, computed once and shared by all cells.
        val steps = computeSteps(weightedPoints, supplyDemandMapType)
        for (point in weightedPoints) {
            // Cells without a grid id or vertex list are skipped and add nothing to either list.
            val nameId = point.gridId ?: continue
            val heatMapPoints = (gridVertexes?.get(nameId) ?: continue)
            val weightedZIndex = supplyDemandMapType.getWeightedZIndex(point)
            // 跳过经纬度缺失的顶点
            val polygonOptions = MapPolygon.PolygonOptions2(heatMapPoints.mapNotNull { heatMapPoint ->
                val lat = heatMapPoint.lat
                val lng = heatMapPoint.lng
                if (lat != null && lng != null) T3LatLng(lat, lng) else null
            })
            // Example: with steps [8, 4] and 4 colours, weight 9 gives index 0, 5 gives 1, 3 gives
            // 2 and 0 gives 3.
            val colorIndex = colorIndexForSteps(weightedZIndex, supplyDemandMapType.heatMapColors.size, steps)

            polygonOptions.fillColor(supplyDemandMapType.heatMapColors[colorIndex])
            polygonOptions.strokeColor(Color.WHITE)
            polygonOptions.strokeWidth(4f)
            val polygon = aMap.addPolygon(polygonOptions)
            // Adding the polygon and its cell in the same step keeps the index pairing that
            // findDataAt reads.
            overlays.add(polygon)
            drawnData.add(point)
        }
    }

    fun drawHeatMapLinear(
        weightedPoints: List<SupplyDemandMapData>?,
        supplyDemandMapType: SupplyDemandMapType,
        gridVertexes: Map<String,List<HeatMapPoint>>?,
    ) {
        Logger.logWithTag(TAG, "weightedPoints size:" + weightedPoints?.size)
        clearOverlays()
        this@HeatMapViewHelper.heatMapData = weightedPoints
        // Only null stops here; an empty list leaves a band width of 0.0 and a minimum of 0, and
        // the loop draws nothing.
        if (weightedPoints == null) {
            return
        }
        if (supplyDemandMapType.heatMapColors.isEmpty()) {
            Logger.logMessage("\u70ed\u529b\u56fe\u989c\u8272\u4e3a\u7a7a")
            return
        }

        // Band width and minimum go into fields because colorIndexForWeight reads them from there.
        maxWeight = computeMaxWeightStep(weightedPoints, supplyDemandMapType)
        minWeight = weightedPoints.minOfOrNull { supplyDemandMapType.getWeightedZIndex(it) } ?: 0
        for (point in weightedPoints) {
            val nameId = point.gridId ?: continue
            val heatMapPoints = (gridVertexes?.get(nameId) ?: continue)
            val weightedZIndex = supplyDemandMapType.getWeightedZIndex(point)
            val polygonOptions = MapPolygon.PolygonOptions2(heatMapPoints.mapNotNull { heatMapPoint ->
                val lat = heatMapPoint.lat
                val lng = heatMapPoint.lng
                if (lat != null && lng != null) T3LatLng(lat, lng) else null
            })
            val colorIndex = colorIndexForWeight(weightedZIndex, supplyDemandMapType.heatMapColors.size)
            polygonOptions.fillColor(supplyDemandMapType.heatMapColors[colorIndex])
            polygonOptions.strokeColor(Color.WHITE)
            polygonOptions.strokeWidth(4f)
            val polygon = aMap.addPolygon(polygonOptions)
            overlays.add(polygon)
            drawnData.add(point)
        }
    }

    val map: MapDelegate
        get() = aMap

    /**
     * 在 [latLng] 处的多边形数据(只有一个)。
     */
    fun findDataAt(latLng: T3LatLng): List<SupplyDemandMapData> {
        val result = mutableListOf<SupplyDemandMapData>()
        // Cells without a grid id or vertexes draw no overlay, so the overlay index is looked up
        // among the drawn cells.
        val index = indexOfOverlayAt(latLng)
        Logger.logWithTag(TAG, "click index:$index")
        if (index != null) {
            drawnData.getOrNull(index)?.let { result.add(it) }
        }
        return result
    }

    /**
     * 将[weight]对应到颜色数组的索引，此索引指向一个颜色。
     */
    fun colorIndexForWeight(weight: Int, colorSize: Int): Int {
        // A band width of zero or less comes from a single colour or from all weights being equal,
        // and then every cell takes index 0.
        if (maxWeight <= 0) {
            return 0
        }
        if (weight <= 0) {
            return 0
        }
        // Example: with a minimum of 0, a step of 10 and 4 colours, weight 15 gives 2 and weight 35 gives 4, which
        // is clamped to 3. Index 0 is only used for a weight or step of zero or less.
        val colorIndex = ((weight - minWeight) / maxWeight).toInt() + 1
        if (colorIndex < 1) {
            return 1
        }
        if (colorIndex > colorSize - 1) {
            return colorSize - 1
        }
        return colorIndex
    }

    /**
     * Reads thresholds in descending order: the first threshold the weight exceeds gives its
     * index, so higher weights get lower indexes. Weights of zero or less, or an empty threshold
     * array, get the last colour; a positive weight at or below every threshold gets the one
     * before it.
     */
    fun colorIndexForSteps(weight: Int, colorSize: Int, weightArray: IntArray): Int {
        if (colorSize <= 0) {
            return 0
        }
        if (weightArray.isEmpty() || weight <= 0) {
            return max(colorSize - 1, 0)
        }
        for (i in weightArray.indices) {
            if (weight> weightArray[i]) {
                return i
            }
        }
        return max(colorSize - 2, 0)
    }

    /**
     * Returns one threshold per WEIGHTS entry, each the weight found at that fraction of the
     * ascending sort with zero weights removed. Example: weights 1 to 10 read positions 7 and 3,
     * giving [8, 4]. When no nonzero weight exists it returns all zeros.
     */
    private fun computeSteps(weightedPoints: List<SupplyDemandMapData>?, mapType: SupplyDemandMapType): IntArray {
        val stepWeights = IntArray(WEIGHTS.size)
        val sorted = weightedPoints
            ?.filter {
                mapType.getWeightedZIndex(it) != 0
            }
            ?.sortedWith(ZIndexComparator(mapType))
            .takeUnless { it.isNullOrEmpty() } ?: return stepWeights
        for (i in stepWeights.indices) {
            // size × fraction, truncated, stays below size because each fraction is under 1, so
            // elementAt never runs past the end.
            stepWeights[i] = mapType.getWeightedZIndex(sorted.elementAt((sorted.size * WEIGHTS[i]).toInt()))
            Logger.logWithTag(TAG, "step $i is  ${stepWeights[i]}")
        }
        return stepWeights
    }

    /**
     * Checks overlays in drawing order and returns the first one that contains the point, so where
     * two overlap the earlier polygon wins; returns null when none does.
     */
    fun indexOfOverlayAt(target: T3LatLng): Int? {
        for ((index, overlay) in overlays.withIndex()) {
            if (overlay.contains(target)) {
                return index
            }
        }
        return null
    }

    /**
     * Splits the range from the smallest to the largest weight into one band per colour after the
     * first. Example: weights 0 to 30 with 4 colours give (30 − 0) / 3 = 10.0.
     */
    private fun computeMaxWeightStep(
        weightedPoints: List<SupplyDemandMapData>,
        mapType: SupplyDemandMapType,
    ): Double {
        if (weightedPoints.isEmpty()) {
            return 0.0
        }
        var maxWeight = 0
        var minWeight = Int.MAX_VALUE
        for (point in weightedPoints) {
            val weight = mapType.getWeightedZIndex(point)
            if (maxWeight < weight) {
                maxWeight = weight
            }
            if (minWeight > weight) {
                minWeight = weight
            }
        }
        // With one colour or none there is no band to split, so the width is 0.0.
        if (mapType.heatMapColors.size <= 1) {
            return 0.0
        }
        return (maxWeight - minWeight) / (mapType.heatMapColors.size - 1).toDouble()
    }

    /**
     * Orders cells by ascending weight for the type, for the percentile lookup in computeSteps.
     */
    private class ZIndexComparator(private val type: SupplyDemandMapType) : Comparator<SupplyDemandMapData> {
        override fun compare(o1: SupplyDemandMapData, o2: SupplyDemandMapData): Int {
            return compareValues(type.getWeightedZIndex(o1), type.getWeightedZIndex(o2))
        }
    }

    /**
     * [latLng] 处多边形数据中离 [latLng] 最近的坐标。
     */
    fun nearestCoordinate(latLng: T3LatLng): T3LatLng? {
        // Walks the cells under latLng (findDataAt returns at most one) and asks each for a
        // coordinate near latLng; returns null when no cell lies there.
        var result: T3LatLng? = null
        for (classification in findDataAt(latLng)) {
            val nearbyCoordinate = result?.let { classification.getNearbyCoordinate(latLng) }
            if (nearbyCoordinate != null) {
                if (CoordinateUtils.distance(latLng, nearbyCoordinate) < CoordinateUtils.distance(latLng, nearbyCoordinate)) {
                    result = nearbyCoordinate
                }
            } else {
                result = classification.getNearbyCoordinate(latLng)
            }
        }
        return result
    }

    /**
     * A null target gives an offset move of -20 dp on the y axis with the custom easing below;
     * otherwise the camera moves to the target with accelerate-decelerate easing. Both run for 500
     * ms.
     */
    fun createCameraAnimation(context: Context, targetLatLng: T3LatLng?): Animation2 {
        val animation: Animation2
        if (targetLatLng == null) {
            animation = OffsetTranslateAnimation(Point(0, DensityUtils.dp2px(context, -20F)))
            animation.interpolator = Interpolator { easeInOutQuad(it) }
        } else {
            val latLngAnimation = LatLngTranslateAnimation(targetLatLng)
            latLngAnimation.interpolator = AccelerateDecelerateInterpolator()
            animation = latLngAnimation
        }
        animation.duration = 500
        return animation
    }

    companion object {
        const val TAG = "HeatMapViewHelper"

        @SuppressLint("ExceptionHandle")
        val HEAT_COLORS = intArrayOf(
            Color.parseColor("#73FF0700"), Color.parseColor("#73FF7146"),
            Color.parseColor("#73FFBC9E"), Color.parseColor("#73FFE6D9")
        )

        // 分段时在排序后数据中所取的位置比例
        val WEIGHTS = arrayOf(0.7f, 0.3f)

        /**
         * Rises from 0 at t = 0 to 0.5 at t = 0.5 along a quadratic curve, then falls back to 0 at
         * t = 1 along a circular arc, so the value ends where it began.
         */
        private fun easeInOutQuad(t: Float): Float {
            if (t <= 0.5) {
                return (0.5f - 2 * (0.5 - t) * (0.5 - t)).toFloat()
            } else {
                return (0.5f - sqrt(((t - 0.5f) * (1.5f - t)).toDouble())).toFloat()
            }
        }
    }

}
