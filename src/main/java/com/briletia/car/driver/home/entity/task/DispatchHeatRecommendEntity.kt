package com.briletia.car.driver.home.entity.task

/**
 * 听单推荐
 * @property report 播报文案
 * @property recommendPoints 推荐的热区
 * @property inRail 2 表示司机在围栏外
 * @property currentGridRate 当前格子的接单概率，0 为低
 */
data class DispatchHeatRecommendEntity(
    var report: String? = null,
    var recommendPoints: List<OrderRecommendArea>? = null,
    var inRail: Int? = null,
    var currentGridRate: Int? = null
)
