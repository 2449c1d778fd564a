package com.briletia.car.driver.mapbiz

import cl.ServiceLocator
import com.briletia.car.driver.mapbiz.provider.NaviProvider
import com.briletia.driver.map.navi.NaviManager
import com.briletia.lib.config.AppConfig
import com.melberen.common.appContext
import initializer.AppInitializer
import map.navi.SctxFactory

/**
 * 地图: sets up the navigation SDK backend at start, registers the navigation's guidance as the
 * named service "navi", and starts following the driver's location.
 */
class MapBizInitTask : AppInitializer() {
    override fun init() {
        SctxFactory.naviSdk.init(appContext(), AppConfig.isEnvDebug)
        val naviProvider = NaviProvider()
        NaviManager.addNaviListener(naviProvider)
        ServiceLocator.register("navi", naviProvider)
        LocationManager2.start(appContext())
    }
}
