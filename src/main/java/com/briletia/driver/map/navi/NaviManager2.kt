package com.briletia.driver.map.navi

import android.content.Context
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.navigator.NavigatorDrive

/**
 * 腾讯导航管理: the one Tencent driving navigator of the app, and who hears of the routes planned
 * for it.
 */
class NaviManager2 private constructor() {

    /**
     * Receives each route plan searched for navigation, empty or failed ones included.
     */
    fun interface RouteCallback {
        fun onResultCallback(plan: NavRoutePlan<NavDriveRoute>?, error: NavError?)
    }

    val navigator = NavigatorDrive()

    private var routeCallback: RouteCallback? = null

    val isNavigating: Boolean
        get() = navigator.isNavigating

    fun getRouteCallback(): RouteCallback? = routeCallback

    fun setRouteCallback(callback: RouteCallback?) {
        routeCallback = callback
    }

    fun startNavi(routeId: String) {
        navigator.startNavi(routeId)
    }

    fun startMockNavi(routeId: String) {
        navigator.startSimulateNavi(routeId)
    }

    fun stopNavi() {
        navigator.stopNavi()
    }

    /**
     * Switches a running navigation to the given route, keeping simulation on or off; with no
     * navigation running there is nothing to switch.
     */
    fun selectRoute(routeId: String) {
        if (!navigator.isNavigating) return
        if (navigator.isSimulating) navigator.startSimulateNavi(routeId) else navigator.startNavi(routeId)
    }

    companion object {
        @Volatile
        private var instance: NaviManager2? = null

        @JvmStatic
        fun getInstance(context: Context): NaviManager2 =
            instance ?: synchronized(this) { instance ?: NaviManager2().also { instance = it } }
    }
}
