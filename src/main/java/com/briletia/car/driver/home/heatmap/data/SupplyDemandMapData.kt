package com.briletia.car.driver.home.heatmap.data

import com.briletia.driver.map.bean.T3LatLng
import geo.CoordinateUtils

/**
 * 一个热力格子的供需数据
 * @property gridId 格子编码，对应 gridVertexes 的键
 * @property demand 订单量（次）
 * @property supply 车辆数（辆）
 * @property gap 供需缺口
 * @property nearbyCoordinates 格子内推荐停靠的位置
 */
data class SupplyDemandMapData(
    var gridId: String? = null,
    var demand: Int? = null,
    var supply: Int? = null,
    var gap: Int? = null,
    var nearbyCoordinates: List<HeatMapPoint>? = null
) {
    /**
     * The recommended position nearest to [latLng], or null when the cell has none.
     */
    fun getNearbyCoordinate(latLng: T3LatLng): T3LatLng? =
        nearbyCoordinates
            ?.mapNotNull { p -> if (p.lat != null && p.lng != null) T3LatLng(p.lat!!, p.lng!!) else null }
            ?.minByOrNull { CoordinateUtils.distance(latLng, it) }
}
