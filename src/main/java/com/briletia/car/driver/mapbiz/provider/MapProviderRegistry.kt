package com.briletia.car.driver.mapbiz.provider

import com.melberen.common.appContext
import engine.MapProvider
import map.navi.SctxFactory

/**
 * Keeps the current map provider; refresh takes a fresh one.
 */
object MapProviderRegistry {
    @Volatile
    var provider: MapProvider? = null
        private set

    /**
     * Called after the shared route controller was created or replaced.
     */
    @JvmStatic
    fun refresh() {
        provider = SctxFactory.createMapProvider(appContext())
    }
}
