package com.briletia.car.driver.home.heatmap.data

/**
 * 首页热力图数据
 * @property preList 预测数据，为空时展示历史订单
 * @property pastList 历史订单数据
 * @property flag 2 表示按预测运力着色，其余按预测订单着色
 * @property gridVertexes 格子编码到格子顶点
 */
data class HomeSupplyDemandDataResponse(
    var preList: List<SupplyDemandMapData>? = null,
    var pastList: List<SupplyDemandMapData>? = null,
    var flag: Int? = null,
    var gridVertexes: Map<String, List<HeatMapPoint>>? = null
)
