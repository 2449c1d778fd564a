/*
 * Handles the main order's route search started by addRelayOrder when there is no view: a plan
 * with at least one route makes index 0 the used route, uploads that choice and restarts
 * navigation on the first route. Errors and empty plans are only logged.
 */
package com.briletia.driver.map.sctx

import com.tencent.map.lsdriver.lsd.listener.DriDataListener
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavRoute
import com.tencent.navix.api.model.NavRoutePlan
import logger.TLog

class RelayOrderSearchCallback(private val manager: TXDriverSyncManager) : DriDataListener.ISearchCallBack {
    override fun onInternalError(errCode: Int, errMsg: String?) {
        TLog.e(TXDriverSyncManager.logTag, "主订单算路失败，非法参数 code=$errCode msg=$errMsg")
    }

    override fun onResultCallback(navRoutePlan: NavRoutePlan<*>?, error: NavError?) {
        TLog.i(TXDriverSyncManager.logTag, "主订单算路结果 code=${error?.errorCode}, message=${error?.message}")
        if (!navRoutePlan?.routes.isNullOrEmpty()) {
            // 上报使用路线
            manager.extendManager?.routeManager?.useRouteIndex(0)
            manager.extendManager?.uploadUsingRoute()
            // Any running navigation is stopped first, so the new route starts on an idle
            // navigator.
            manager.stopNavi()
            val routeId = (navRoutePlan!!.routes[0] as NavRoute).routeId
            manager.startNaviWithRoute(routeId)
        }
    }
}
