/*
 * Builds three detail queries against the solution carriage API and adapts each typed response
 * into the entity the caller asked for. Each public method joins the base URL from UrlConfig with
 * one of the two paths and puts the route id into a ModelNetMap tagged with the group. It then
 * passes the request to the shared HTTP client with a private listener that wraps the caller's
 * NetCallback, and returns whatever that request call returns. The listeners forward start, error
 * and complete unchanged. On success they convert a non-null result, and they turn a null result
 * into onError carrying the success retCode and message.
 */
package app.carpool.detail

import android.text.TextUtils
import app.url.UrlConfig
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.driver.order.api.entity.CombineRouteDetailEntity
import com.briletia.driver.order.api.entity.RouteDetailEntity
import com.briletia.lib.data.entity.CarPoolOrderEntity
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.network.NetCallback
import com.briletia.t3_tracking_report.TrackingReporter

object CarPoolDetailApi {

    const val DETAIL_PATH = "trip/api/solution/carriage/query/detail"
    const val COMBINE_DETAIL_PATH = "trip/api/solution/carriage/query/combine/detail"

    /**
     * The combine query sends combineRouteId only when routeId is non-empty, so a null or "" id
     * goes out with no route parameter at all.
     */
    fun queryCombineOrder(
        routeId: String?,
        group: String?,
        netCallback: NetCallback<CarPoolOrderEntity>
    ): String? {
        val url = UrlConfig.getSolutionCarriageApiUrl() + COMBINE_DETAIL_PATH
        val params = ModelNetMap(url, group).apply {
            if (!TextUtils.isEmpty(routeId)) {
                put("combineRouteId", routeId ?: "")
            }
        }

        return NetProvider.getHttpClient().request(params, CombineOrderCallback(netCallback))
    }

    /**
     * Hits the same combine path as queryCombineOrder and differs only in the listener, which
     * converts the same response into a service detail instead of an order.
     */
    fun queryCombineServiceDetail(
        routeId: String?,
        group: String?,
        netCallback: NetCallback<CarPoolServiceDetailEntity>,
    ): String? {
        val url = UrlConfig.getSolutionCarriageApiUrl() + COMBINE_DETAIL_PATH
        val params = ModelNetMap(url, group).apply {
            if (!TextUtils.isEmpty(routeId)) {
                put("combineRouteId", routeId ?: "")
            }
        }
        return NetProvider.getHttpClient().request(params, CombineServiceDetailCallback(netCallback))
    }

    fun queryRouteOrderDetail(
        routeId: String?,
        group: String?,
        netCallback: NetCallback<OrderDetailEntity>
    ): String? {
        val url = UrlConfig.getSolutionCarriageApiUrl() + DETAIL_PATH
        val params = ModelNetMap(url, group).apply {
            // Unlike the combine queries, routeId is always sent here, and null is sent as an
            // empty string.
            put("routeId", routeId ?: "")
        }
        return NetProvider.getHttpClient().request(params, RouteOrderDetailCallback(netCallback))
    }

    /**
     * Adapts the combine response for callers expecting CarPoolOrderEntity; the caller never sees
     * the raw response type.
     */
    private class CombineOrderCallback(
        private val callback: NetCallback<CarPoolOrderEntity>
    ) : DownloadListener<CombineRouteDetailEntity> {

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onSuccess(
            requestId: String,
            retCode: Int,
            result: CombineRouteDetailEntity?,
            retMsg: String
        ) {
            // A success with no body is reported to the caller as an error, so callers of
            // onSuccess always get a converted, non-null entity.
            result?.let {
                callback.onSuccess(requestId, retCode, it.convertToCarPoolOrder(), retMsg)
            } ?: run {
                callback.onError(requestId, retCode, retMsg)
            }
        }

        override fun onError(requestId: String, errorCode: Int, errorMsg: String) {
            callback.onError(requestId, errorCode, errorMsg)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }

    private class CombineServiceDetailCallback(
        private val callback: NetCallback<CarPoolServiceDetailEntity>
    ) : DownloadListener<CombineRouteDetailEntity> {

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onSuccess(
            requestId: String,
            retCode: Int,
            result: CombineRouteDetailEntity?,
            retMsg: String
        ) {
            // Same null-result rule as CombineOrderCallback, but converts to a service detail.
            result?.let {
                callback.onSuccess(requestId, retCode, it.convertToCarPoolServiceDetail(), retMsg)
            } ?: run {
                callback.onError(requestId, retCode, retMsg)
            }
        }

        override fun onError(requestId: String, errorCode: Int, errorMsg: String) {
            callback.onError(requestId, errorCode, errorMsg)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }

    private class RouteOrderDetailCallback(
        private val callback: NetCallback<OrderDetailEntity>,
    ) : DownloadListener<RouteDetailEntity> {

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onSuccess(
            requestId: String,
            retCode: Int,
            result: RouteDetailEntity?,
            retMsg: String
        ) {
            // The converted data is built once and used both for the tracking report, keyed by its
            // order uuid, and for the caller, so the report is sent before the caller's onSuccess
            // runs.
            result?.let {
                val data = it.convertToOrderDetail()
                TrackingReporter.report(
                    "TRIP_TRADE",
                    "获取订单详情成功," + data.buildOrderInfo(),
                    data.orderUuid
                )
                callback.onSuccess(requestId, retCode, data, retMsg)
            } ?: run {
                callback.onError(requestId, retCode, retMsg)
            }
        }

        override fun onError(requestId: String, errorCode: Int, errorMsg: String) {
            callback.onError(requestId, errorCode, errorMsg)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }
}
