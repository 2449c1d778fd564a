package com.briletia.car.driver.home.index.fence

import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.FenceEntity

/**
 * Fence lookups shared by the home map and the work panel.
 */
object FenceUtils {

    /**
     * The fence of this uuid in the list, or null (also for a null uuid).
     */
    @JvmStatic
    fun findFence(fenceUuid: String?, fences: List<FenceEntity>?): FenceEntity? {
        if (fenceUuid == null) return null
        return fences?.firstOrNull { it.fenceUuid == fenceUuid }
    }

    /**
     * A scope's outline as map points.
     */
    @JvmStatic
    fun toLatLngList(scope: FenceEntity.Scope): List<T3LatLng> =
        scope.points?.map { T3LatLng(it.latitude, it.longitude) } ?: emptyList()
}
