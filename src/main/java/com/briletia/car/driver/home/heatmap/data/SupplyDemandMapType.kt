package com.briletia.car.driver.home.heatmap.data

import com.briletia.car.driver.home.heatmap.HeatMapViewHelper

/**
 * What the heat map colours its cells by.
 * @property trackFlag 埋点 B_HeatMapFlag 的取值
 */
enum class SupplyDemandMapType(
    val trackFlag: Int,
    val trackExposureContent: String,
    val cardLeftTitle: String,
    val cardRightTitle: String
) {
    /** 预测订单 */
    PRE_ORDER_COUNT(1, "预测订单热力", "预测订单", "预测运力"),
    /** 预测运力 */
    PRE_CAR_NUM(2, "预测运力热力", "预测订单", "预测运力"),
    /** 历史订单 */
    PAST_ORDER_COUNT(3, "历史订单热力", "历史订单", "在线车辆");

    val heatMapColors: IntArray
        get() = HeatMapViewHelper.HEAT_COLORS

    fun getHeatMapData(resp: HomeSupplyDemandDataResponse?): List<SupplyDemandMapData>? =
        if (this == PAST_ORDER_COUNT) resp?.pastList else resp?.preList

    fun getHeatMapData(resp: SupplyDemandMapResponse?): List<SupplyDemandMapData>? =
        if (this == PAST_ORDER_COUNT) resp?.pastList else resp?.preList

    /**
     * The weight a cell is coloured by: cars for PRE_CAR_NUM, orders otherwise.
     */
    fun getWeightedZIndex(data: SupplyDemandMapData): Int =
        if (this == PRE_CAR_NUM) data.supply ?: 0 else data.demand ?: 0

    fun getCardRightCount(data: SupplyDemandMapData): Int = data.supply ?: 0
}
