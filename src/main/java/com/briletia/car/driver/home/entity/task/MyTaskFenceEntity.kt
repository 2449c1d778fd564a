/*
 * Groups a platform's fence polygons, whose vertices convert to map points;
 * DriverTaskEntity.getSingleTaskList reads these and keeps polygons of three or more points.
 */
package com.briletia.car.driver.home.entity.task

import com.briletia.driver.map.bean.T3LatLng

/**
 * 任务/活动所在平台的围栏
 * @property fenceDesc 围栏说明
 * @property fencePointVoList 该平台下的围栏，每个是一个多边形
 */
data class MyTaskFenceEntity(
    var fenceDesc: String? = null,
    var fencePointVoList: List<FenceShape?>? = null
) {
    /**
     * 一个围栏多边形
     * @property fencePointVoList 多边形顶点
     * @property centerPoint 围栏中心点，没有时为 null
     */
    data class FenceShape(
        var fencePointVoList: List<FencePoint>? = null,
        var centerPoint: FencePoint? = null
    ) {
        /**
         * A shape without a vertex list gives an empty list, not null.
         */
        fun getT3LatLngList(): List<T3LatLng> =
            fencePointVoList?.map { it.transformPointToT3Latlng() } ?: emptyList()
    }

    /**
     * A missing coordinate stays at 0.0.
     */
    data class FencePoint(var lat: Double = 0.0, var lng: Double = 0.0) {
        fun transformPointToT3Latlng(): T3LatLng = T3LatLng(lat, lng)
    }
}
