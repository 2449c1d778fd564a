package com.briletia.car.driver.mapbiz

import com.briletia.lib.config.AppConfig
import com.melberen.common.appContext
import initializer.AppInitializer
import map.navi.SctxFactory

/**
 * 地图: sets up the navigation SDK backend at start.
 */
class MapBizInitTask : AppInitializer() {
    override fun init() {
        SctxFactory.naviSdk.init(appContext(), AppConfig.isEnvDebug)
    }
}
