package com.briletia.car.driver.home.entity.activity

import com.briletia.driver.map.bean.T3LatLng

/**
 * One activity fence polygon, flattened for drawing on the map.
 * @property fencePlatName 围栏所属平台的说明
 * @property centerPoint 围栏中心，没有时不画中心标记
 */
data class FormatDriverActivityFenceEntity(
    var title: String,
    var name: String,
    var detailUrl: String,
    var fencePlatName: String,
    var centerPoint: T3LatLng?,
    var fenceList: List<T3LatLng>
)
