/*
 * Describes one recommended grid cell: its position, heat, travel estimates, outline vertices and
 * tags.
 */
package com.briletia.car.driver.home.entity.task

import geo.CoordinateUtils

data class OrderRecommendArea(
    var id: String, // 格子编码
    var lat: Double, // 纬度
    var lng: Double, // 经度
    var rate: Int, // 热度
    var gridColorLevel: Int,// 格子颜色等级
    var eta: Int, // 预估到达时间
    var distance: Int, // 预估距离
    var name: String?, // 格子名称
    var gridVertexes: List<Point>?,
    var tags: List<String>?
) {
    /**
     * Returns the first tag, or an empty string when tags is null or has no entries.
     */
    fun getRecommendTag(): String {
        return if (tags.isNullOrEmpty()) "" else tags!![0]
    }

    fun isValid(): Boolean {
        return CoordinateUtils.isValidLatLng(lat, lng) && !gridVertexes.isNullOrEmpty()
    }
}
