package com.briletia.car.driver.home.heatmap.data

/**
 * 供需热力预测页数据
 * @property preList 预测数据，为空时不提供预测选项
 * @property pastList 历史订单数据
 * @property gridVertexes 格子编码到格子顶点
 */
data class SupplyDemandMapResponse(
    var preList: List<SupplyDemandMapData>? = null,
    var pastList: List<SupplyDemandMapData>? = null,
    var gridVertexes: Map<String, List<HeatMapPoint>>? = null
)
