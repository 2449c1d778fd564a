/*
 * Default route-search callback for the manager's pickup and driving searches. Each result is
 * first handed to whatever route callback the navigator currently holds, then reported through
 * updateRouteStatus, where success means at least one route. On success the first route becomes
 * the used route, is uploaded, and navigation is stopped and restarted on it.
 */
package com.briletia.driver.map.sctx

import com.tencent.map.lsdriver.lsd.listener.DriDataListener
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavRoute
import com.tencent.navix.api.model.NavRoutePlan
import logger.TLog

class SearchCallback(private val manager: TXDriverSyncManager) : DriDataListener.ISearchCallBack {

    override fun onInternalError(code: Int, reason: String?) {
        TLog.i(TXDriverSyncManager.logTag, "算路失败 code=$code, reason=$reason}")
        // An internal error counts as a failed search, so the pickup or driving status gets its
        // failure code.
        manager.updateRouteStatus(false)
    }

    override fun onResultCallback(navRoutePlan: NavRoutePlan<*>?, error: NavError?) {

        TLog.i(TXDriverSyncManager.logTag, "算路结果 code=${error?.errorCode}, message=${error?.message}")

        manager.naviManager?.getRouteCallback()?.onResultCallback(
            navRoutePlan as NavRoutePlan<NavDriveRoute>?, error
        )
        if (!navRoutePlan?.routes.isNullOrEmpty()) {
            manager.updateRouteStatus(true)
            // 上报使用路线
            manager.extendManager?.routeManager?.useRouteIndex(0)
            manager.extendManager?.uploadUsingRoute()
            TLog.i(TXDriverSyncManager.logTag, "上报路线")
            manager.stopNavi()
            // The !! cannot throw here, because the check above already proved that routes is
            // non-empty.
            val routeId = (navRoutePlan!!.routes[0] as NavRoute).routeId
            manager.startNaviWithRoute(routeId)
        } else {
            manager.updateRouteStatus(false)
        }
    }
}
