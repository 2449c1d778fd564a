/*
 * Builds route-event request objects for an order and turns them into the RouteGatherVoReq
 * payload. The companion factories fill the fields for either a toll-fee event or a route-change
 * event and set a fixed event code for each. Reading routeGatherVo packages the current fields
 * together with a vehicle VIN, which is cached in the companion, and the route points serialized
 * to JSON.
 */
package com.briletia.car.driver.order.entity

import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.provider.UserInfoDataSource
import com.briletia.lib.utils.gson.GsonUtils
import route.RoutePath
import cl.ServiceLocator

class RouteInfoReq {

    var isNeedLocation = true //是否需要定位
    var routePlanUuid: String? = null
    var lat: Double? = null
    var lon: Double? = null
    private var detailAddress: String? = null
    var remainTrip: Int? = null
    var remainDuration: Int? = null
    var calculateType: Int? = null
    var route: List<T3LatLng>? = null
    var routeType: Int? = null
    var valuationAddFare: Int? = null
    var eventCode: String? = null

    /**
     * Builds a new RouteGatherVoReq on every read. The VIN is looked up from the "userInfo"
     * service only while the shared cache is null or empty, so a failed lookup leaves it null and
     * is retried on the next read. The arguments are positional, so their order must match the
     * RouteGatherVoReq constructor.
     */
    val routeGatherVo: RouteGatherVoReq get() {
        if (sVIN.isNullOrEmpty()) {
            val userInfoDataSource: UserInfoDataSource? = ServiceLocator.get("userInfo") as? UserInfoDataSource
            sVIN = userInfoDataSource?.driverEntity?.getValue()?.vin
        }
        return RouteGatherVoReq(
            lon,
            lat,
            detailAddress,
            remainDuration,
            remainTrip,
            calculateType,
            routeType,
            valuationAddFare,
            sVIN,
            GsonUtils.toJson(route)
        )
    }

    companion object {
        @JvmStatic
        fun newTollFeeRouteInfo(
            orderUuid: String?,
            segmentFee: Int?
        ): RouteInfoReq {
            val req = RouteInfoReq()
            req.routePlanUuid = orderUuid
            req.valuationAddFare = segmentFee
            // Toll-fee requests set only the order id, the segment fee and the event code; every
            // other field keeps its default.
            req.eventCode = "27"

            return req
        }

        @JvmStatic
        fun newPathRouteInfo(
            orderUuid: String?,
            routeType: Int,
            changeReason: Int,
            route: RoutePath?
        ): RouteInfoReq {
            // Map the change reason to the route event code
            var eventCode: String
            // Branches are checked in order, so any negative reason wins first. For example, -1
            // gives "28", 3 gives "26", 6 gives "23", and 0 or 5 fall through to "24".
            when {
                changeReason < 0 -> eventCode = "28"
                changeReason == 3 -> eventCode = "26"
                changeReason == 6 -> eventCode = "23"
                else ->
                    eventCode = "24"
            }
            val req = RouteInfoReq()
            req.routePlanUuid = orderUuid
            req.eventCode = eventCode
            // The raw change reason is also kept as calculateType, alongside the event code
            // derived from it.
            req.calculateType = changeReason
            req.routeType = routeType
            // With a null route, remainDuration, remainTrip and route stay null.
            route?.let {
                req.remainDuration = it.duration
                req.remainTrip = it.distance
                req.route = it.points
            }
            return req
        }

        /**
         * This cache is shared by every instance for the life of the process. Once set, this code
         * never refreshes it.
         */
        var sVIN: String? = null
    }
}
