/*
 * Flattens an activity's fence platforms into one display entry per usable fence. Each entry
 * carries the activity's title, name and detail URL, along with the platform's description and the
 * fence's center and points.
 */
package com.briletia.car.driver.home.entity.activity

import app.storage.CollectionUtils
import app.storage.Logger
import com.briletia.car.driver.home.entity.task.MyTaskFenceEntity

/**
 * @property type 活动类型
 * @property title 活动标题
 * @property subtitle 活动副标题
 * @property titleHighlight 活动标题高亮文案
 * @property subTitleHighlight 活动副标题高亮文案
 * @property listUrl 列表url
 * @property detailUrl 活动详情url
 * @property id 活动id
 * @property name 活动名称
 */
data class DriverActivityEntity(
    var type: Int = 0,
    var title: String?,
    var subtitle: String?,
    var titleHighlight: String?,
    var subTitleHighlight: String?,
    var listUrl: String?,
    var detailUrl: String?,
    var id: String?,
    var name: String?,
    var iconUrl: String? = null,
    var signTime: Long? = 0L,
    var fencePlatVos: MutableList<MyTaskFenceEntity>? = null
) {
    /**
     * Null title, name and detail URL become empty strings. The method returns an empty list when
     * fencePlatVos is empty, and it skips platforms without fences. For example, two platforms
     * with two fences each, one of which has only two points, give three entries.
     */
    fun getSingleActivityList(): ArrayList<FormatDriverActivityFenceEntity> {
        val list = ArrayList<FormatDriverActivityFenceEntity>()
        val detailUrl = detailUrl ?: ""
        val title = title ?: ""
        val name = name ?: ""
        if (CollectionUtils.isEmpty(fencePlatVos)) return list

        fencePlatVos?.forEach { platVoEntity ->
            if (!CollectionUtils.isNull(platVoEntity) && !CollectionUtils.isEmpty(platVoEntity.fencePointVoList)) {
                val fencePlatName = platVoEntity.fenceDesc ?: ""
                platVoEntity.fencePointVoList?.forEach { entity ->
                    entity?.let { innerEntity ->
                        // 围栏至少需要 3 个点
                        if (!CollectionUtils.isEmpty(innerEntity.fencePointVoList) && innerEntity.fencePointVoList!!.size >= 3) {
                            val center = innerEntity.centerPoint?.transformPointToT3Latlng()
                            val single = FormatDriverActivityFenceEntity(
                                title,
                                name,
                                detailUrl,
                                fencePlatName,
                                center,
                                innerEntity.getT3LatLngList(),
                            )
                            // The logged size is the count of entries built before this one.
                            Logger.i("DriverActivityEntity", "构建围栏调度活动 taskName：$name, center: ${center?.longitude},${center?.latitude}，fence size: ${list.size}")
                            list.add(single)
                        }
                    }
                }
            }
        }
        // A new list is always returned, never null.
        return list
    }
}
