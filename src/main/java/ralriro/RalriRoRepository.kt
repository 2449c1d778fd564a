/*
 * Reads and saves the auto-grab settings for appointment orders through NetProvider, adapting its
 * DownloadListener events to the caller's NetCallback. Each public method builds a ModelNetMap for
 * one endpoint, sends it and returns the string send yields. Saving chooses between two endpoints
 * from the order service's pre-check result, which is queried again on every save.
 */
package ralriro

import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.car.driver.order.entity.AppointRalriRoConfig
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.utils.gson.GsonUtils

/**
 * 预约单自动抢单设置接口类
 */
class RalriRoRepository() {
    /**
     * 预约单自动抢单查询设置接口
     */
    fun queryRalriRoConfig(
        group: String?,
        netCallback: NetCallback<AppointRalriRoConfig>
    ): String {
        // group is passed through unchanged; the query carries no other parameters.
        val params =
            ModelNetMap("api/driver/v1/account/queryAppointAutoGrabSetting", group)
        return NetProvider.getInstance().send(params, QueryConfigCallback(netCallback))
    }

    /**
     * Forwards each of the four listener events to the wrapped callback unchanged, so the caller
     * sees the same request id, code, data and message.
     */
    private class QueryConfigCallback(private val callback: NetCallback<AppointRalriRoConfig>) :
        DownloadListener<AppointRalriRoConfig?> {

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onSuccess(
            requestId: String,
            code: Int,
            data: AppointRalriRoConfig?,
            message: String
        ) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onError(requestId: String, code: Int, message: String) {
            callback.onError(requestId, code, message)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }

    /**
     * 预约单自动抢单修改设置接口
     */
    fun saveRalriRoConfig(
        appointRalriRoConfig: AppointRalriRoConfig,
        group: String?,
        netCallback: NetCallback<String>
    ): String {
        // The extraInfo route is taken only when a pre-check result exists and backOffLast is
        // exactly false. A null result or true goes to saveAppointRalriRoSetting instead.
        var params: ModelNetMap? = null

        /**
         * 预检结果存在且未回退时，通过extraInfo接口保存
         */
        if (ARouter.getInstance().navigation(IOrderRouteService::class.java).getPreCheckResult()?.backOffLast == false) {

            // 设置项序列化为JSON后放入data字段
            val appoinRalriRoOn = appointRalriRoConfig.appoinRalriRoOn
            val condition = appointRalriRoConfig.condition
            val minDistance = appointRalriRoConfig.minDistance

            // Null on, condition and distance values become empty strings while timeRanges goes in
            // as is, so a config with only minDistance null yields data whose minDistance is an
            // empty string.
            val addParams: MutableMap<String?, Any?> = mutableMapOf()
            addParams["appoinRalriRoOn"] = appoinRalriRoOn ?: ""
            addParams["condition"] = condition ?: ""
            addParams["minDistance"] = minDistance ?: ""
            addParams["timeRanges"] = appointRalriRoConfig.timeRanges

            // Here the settings travel as one JSON string in data, tagged with type, instead of as
            // separate parameters.
            params = ModelNetMap("api/driver/edit/extraInfo", group)
            params.put("type", 4)
            params.put("data", GsonUtils.toJson(addParams))
        }else{
            // Same null-to-empty rules as the other branch, but each setting is its own top-level
            // parameter.
            params = ModelNetMap("api/driver/v1/account/saveAppointAutoGrabSetting", group)

            params.put("appoinRalriRoOn", appointRalriRoConfig.appoinRalriRoOn ?: "")
            params.put("condition", appointRalriRoConfig.condition ?: "")
            params.put("minDistance", appointRalriRoConfig.minDistance ?: "")
            params.put("timeRanges", appointRalriRoConfig.timeRanges)
        }

        // params is assigned on both branches, so it is never null here.
        return NetProvider.getInstance().send(params, SaveConfigCallback(netCallback))
    }

    /**
     * Same pass-through as QueryConfigCallback, carrying the save endpoint's string data.
     */
    private class SaveConfigCallback(private val callback: NetCallback<String>) :
        DownloadListener<String?> {

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onSuccess(
            requestId: String,
            code: Int,
            data: String?,
            message: String
        ) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onError(requestId: String, code: Int, message: String) {
            callback.onError(requestId, code, message)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }
}
