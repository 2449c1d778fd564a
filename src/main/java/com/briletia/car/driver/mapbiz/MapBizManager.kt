/*
 * Each public method builds a ModelNetMap for one endpoint path, fills it with named fields and
 * passes it to send, which issues the request through the default network client. toJson flattens
 * every route into distance, duration and a list of lat/lng maps, so all reports carry the same
 * route shape. Only uploadOrderSync takes a callback, and it fires only on reply code 200. Other
 * outcomes, network errors included, are logged as warnings and not raised. Null inputs mostly
 * become null fields or empty lists instead of stopping the request.
 */
package com.briletia.car.driver.mapbiz

import app.storage.Logger
import com.briletia.driver.map.bean.OrderSyncReq
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import route.RoutePath
import syncmodel.OrderInfo
import syncmodel.RoutePlanPoint

/**
 * 司乘同显后端: uploads each order phase of the shared driver-passenger display, and reports the
 * routes the driver is shown (the route in use and its alternatives, the followed routes, the
 * carpool main route and the relay leg) so the passenger sees the same.
 */
object MapBizManager {
    private const val TAG = "MapBizManager"

    const val orderSyncPath = "api/driver/v1/sctx/orderSync"
    const val routePath = "api/driver/v1/sctx/route"
    const val followRoutesPath = "api/driver/v1/sctx/followRoutes"
    const val mainOrderRoutePath = "api/driver/v1/sctx/mainOrderRoute"
    const val relayRoutePath = "api/driver/v1/sctx/relayRoute"

    /**
     * afterSync runs once the back end has taken the phase (code 200); a failure is only logged.
     */
    @JvmStatic
    fun uploadOrderSync(driverId: String?, cityCode: String?, req: OrderSyncReq, afterSync: (() -> Unit)?) {
        val model = ModelNetMap(orderSyncPath, TAG)
        model["driverId"] = driverId
        model["cityCode"] = cityCode
        model["orderId"] = req.orderId
        model["mainOrdId"] = req.mainOrdId
        model["phaseType"] = req.phaseType
        model["routeStatus"] = req.routeStatus
        model["startLoc"] = req.startLoc
        model["endLoc"] = req.endLoc
        model["startPt"] = req.startPt
        model["endPt"] = req.endPt
        send(model) { afterSync?.invoke() }
    }

    /**
     * phase 1 is the way to the pickup, 2 the trip to the destination.
     */
    @JvmStatic
    fun reportRoute(changeReason: Int, phase: Int, orderInfo: OrderInfo?, route: RoutePath?, bakRoutes: List<RoutePath>?) {
        val model = ModelNetMap(routePath, TAG)
        model["orderId"] = orderInfo?.orderId
        model["phase"] = phase
        model["changeReason"] = changeReason
        // A missing route is sent as null, while missing alternatives become an empty list.
        model["route"] = route?.let { toJson(it) }
        model["backupRoutes"] = bakRoutes.orEmpty().map { toJson(it) }
        send(model, null)
    }

    @JvmStatic
    fun reportFollowRoutes(phase: Int, orderInfo: OrderInfo?, routes: List<RoutePath>?) {
        val model = ModelNetMap(followRoutesPath, TAG)
        model["orderId"] = orderInfo?.orderId
        model["phase"] = phase
        model["routes"] = routes.orEmpty().map { toJson(it) }
        send(model, null)
    }

    @JvmStatic
    fun reportMainOrderRoute(changeReason: Int, mainOrderId: String?, pointList: List<RoutePlanPoint>?, route: RoutePath?) {
        val model = ModelNetMap(mainOrderRoutePath, TAG)
        model["orderId"] = mainOrderId
        model["changeReason"] = changeReason
        // Each stop is flattened to its order id, its type and the coordinates read from
        // point.latLng. A null list sends an empty points array.
        model["points"] = pointList.orEmpty().map {
            mapOf("orderId" to it.orderId, "type" to it.type, "lat" to it.point.latLng.latitude, "lng" to it.point.latLng.longitude)
        }
        model["route"] = route?.let { toJson(it) }
        send(model, null)
    }

    @JvmStatic
    fun reportRelayRoute(relayId: String?, mainOrderId: String?, relayOrderInfo: OrderInfo, routePath: RoutePath) {
        val model = ModelNetMap(relayRoutePath, TAG)
        model["orderId"] = relayId
        model["mainOrderId"] = mainOrderId
        model["relayOrderId"] = relayOrderInfo.orderId
        model["route"] = toJson(routePath)
        send(model, null)
    }

    /**
     * For example, a route with distance 1200, duration 300 and two points becomes {distance:1200,
     * duration:300, points:[{lat,lng},{lat,lng}]}, in the units RoutePath uses.
     */
    private fun toJson(route: RoutePath): Map<String, Any> = mapOf(
        "distance" to route.distance,
        "duration" to route.duration,
        "points" to route.points.map { mapOf("lat" to it.latitude, "lng" to it.longitude) }
    )

    private fun send(model: ModelNetMap, onDone: (() -> Unit)?) {
        NetProvider.Default.client().request(model, object : DownloadListener<Any?> {
            override fun onSuccess(requestId: String, code: Int, data: Any?, message: String) {
                // A reply that reaches onSuccess with a code other than 200 counts as a failure:
                // onDone is not called, and the path, code and message are logged.
                if (code == 200) onDone?.invoke() else Logger.w(TAG, "${model.urlOrPath} code=$code msg=$message")
            }

            override fun onError(requestId: String, code: Int, message: String) {
                Logger.w(TAG, "${model.urlOrPath} code=$code msg=$message")
            }
        })
    }
}
