package com.briletia.car.driver.home.entity.task

import com.briletia.driver.map.bean.T3LatLng

/**
 * One task fence polygon, flattened for drawing on the map.
 * @property fencePlatName 围栏所属平台的说明
 * @property centerPoint 围栏中心，没有时不画中心标记
 */
data class FormatDriverTaskFenceEntity(
    var title: String,
    var taskName: String,
    var detailUrl: String,
    var fencePlatName: String,
    var centerPoint: T3LatLng?,
    var fenceList: List<T3LatLng>
)
