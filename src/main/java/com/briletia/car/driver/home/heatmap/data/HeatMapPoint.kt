package com.briletia.car.driver.home.heatmap.data

/**
 * 热力格子的一个顶点，或格子内的推荐位置
 */
data class HeatMapPoint(
    var lat: Double? = null,
    var lng: Double? = null
)
