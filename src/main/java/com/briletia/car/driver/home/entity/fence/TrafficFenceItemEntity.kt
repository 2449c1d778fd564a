package com.briletia.car.driver.home.entity.fence

import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.FenceEntity

/**
 * 交通（排队）围栏条目
 * @property fenceId 对应电子围栏的 fenceUuid
 * @property fenceBubbleTitle 地图气泡上的文案，如排队人数
 * @property fenceEntity 本地缓存中对应的围栏，拉取列表后填入
 */
data class TrafficFenceItemEntity(
    var fenceId: String? = null,
    var fenceBubbleTitle: String? = null,
    var fenceEntity: FenceEntity? = null
) {
    /**
     * Where the bubble sits: the northernmost point of the fence's outline, or null without one.
     */
    fun findBubbleAnchor(): T3LatLng? {
        val point = fenceEntity?.fenceShape?.scopeList
            ?.flatMap { it.points.orEmpty() }
            ?.maxByOrNull { it.latitude } ?: return null
        return T3LatLng(point.latitude, point.longitude)
    }
}
