package com.briletia.driver.map.navi

/**
 * What a [NaviView.OnSettingListener] does where its implementer has nothing to add: map panning
 * and restoring need no answer.
 */
object NaviViewListenerDefaults {
    @JvmStatic
    fun onMapPanned(listener: NaviView.OnSettingListener, pannedRegionCounts: Int) {
    }

    @JvmStatic
    fun onMapRestored(listener: NaviView.OnSettingListener) {
    }
}
