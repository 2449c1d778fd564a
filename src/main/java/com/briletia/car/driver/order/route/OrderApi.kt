/*
 * Wraps the driver app's order and route HTTP calls. Each function builds a ModelNetMap from an
 * endpoint path and the caller's netGroup, adds its parameters, and hands the map to the
 * NetProvider singleton. It then relays onStart, onSuccess, onComplete and onError to the caller's
 * NetCallback. Most endpoints sit under UrlConfig.getSolutionCarriageUrl (route reports and
 * payment) or UrlConfig.getSolutionCarriageApiUrl (match, detail, reassign and cancel). Several
 * calls attach the driver's current coordinates, and two detail queries convert the server entity
 * before the caller sees it. The object keeps no mutable state, so the calls need no particular
 * order.
 */
package com.briletia.car.driver.order.route

import app.url.UrlConfig
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.car.driver.mapbiz.LocationManager2.CurrentLocation
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.order.entity.QueryValuationSegmentEntity
import com.briletia.car.driver.order.entity.RefuseOrderEntity
import com.briletia.car.driver.order.entity.RelayOrderCancelTipEntity
import com.briletia.car.driver.order.entity.RouteInfoReq
import com.briletia.driver.order.api.entity.CombineRouteDetailEntity
import com.briletia.driver.order.api.entity.RouteDetailEntity
import com.briletia.lib.data.entity.CarPoolOrderEntity
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity
import com.briletia.lib.data.entity.ConfirmOrderFareEntity
import com.briletia.lib.data.entity.GetonEntity
import com.briletia.lib.data.entity.NewGrabOrderEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.OrderFareEntity
import com.briletia.lib.data.entity.QueryCashFareEntity
import com.briletia.lib.data.entity.TradeCashEntity
import com.briletia.lib.data.entity.WrapperPassengerEntity
import com.briletia.lib.network.NetCallback
import com.briletia.t3_tracking_report.TrackingReporter

/**
 * Only constants are held here. Every function returns the string that NetProvider.request gives
 * back, except stopReassignDefault, stopReassign and queryRelayFreeTime, which return nothing.
 */
object OrderApi {

    /**
     * Appended directly to getSolutionCarriageApiUrl() in queryRouteDetail, with no separator
     * added in between. Being public, other code can build the same URL from it.
     */
    const val queryDetailPath = "trip/api/solution/carriage/query/detail"
    /**
     * Shared by queryCombineRouteOrder and queryCombineRouteServiceDetail. Both hit this one
     * endpoint with the same combineRouteId and differ only in how the CombineRouteDetailEntity
     * reply is converted.
     */
    const val combineQueryDetailPath = "trip/api/solution/carriage/query/combine/detail"


    /**
     * 上报到达装货地点
     */
    fun reportPickUpPassenger(orderUuid: String,
                              netGroup: String?,
                              netCallback: NetCallback<WrapperPassengerEntity>): String {
        // Route report on the getSolutionCarriageUrl base. orderUuid is always sent, while the
        // coordinates below are added only when a location is available.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/ExpressOrder/pickUpPas"
        // netGroup may be null and is handed to ModelNetMap unchanged, as in every other function
        // here.
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("orderUuid", orderUuid)
        // The location is read once, when the request is built. A null result sends the request
        // without lat and lng keys rather than failing, and the same pattern recurs in every
        // location-bearing call below.
        val currentLocation = CurrentLocation.getLocation()
        if (currentLocation != null) {
            netMap.put("lat", currentLocation.latitude)
            netMap.put("lng", currentLocation.longitude)
        }
        // The anonymous listener only forwards each event unchanged, including a null data on
        // success, so the caller's NetCallback sees exactly what the network layer reports.
        return NetProvider.getInstance().request(netMap, object : DownloadListener<WrapperPassengerEntity> {
            override fun onSuccess(requestId: String, code: Int, data: WrapperPassengerEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 上报装货
     */
    fun reportExpressGeton(orderUuid: String,
                           netGroup: String?,
                           netCallback: NetCallback<GetonEntity>): String {
        // Same shape as reportPickUpPassenger, except the reply is parsed as GetonEntity instead
        // of WrapperPassengerEntity.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/ExpressOrder/geton"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("orderUuid", orderUuid)
        val currentLocation = CurrentLocation.getLocation()
        if (currentLocation != null) {
            netMap.put("lat", currentLocation.latitude)
            netMap.put("lng", currentLocation.longitude)
        }
        return NetProvider.getInstance().request(netMap, object : DownloadListener<GetonEntity> {
            override fun onSuccess(requestId: String, code: Int, data: GetonEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 上报到达卸货地点
     */
    fun reportExpressArrival(orderUuid: String,
                             netGroup: String?,
                             netCallback: NetCallback<OrderFareEntity>): String {
        // Same shape again, but this report's reply is parsed as an OrderFareEntity.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/ExpressOrder/arrive"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("orderUuid", orderUuid)
        val currentLocation = CurrentLocation.getLocation()
        if (currentLocation != null) {
            netMap.put("lat", currentLocation.latitude)
            netMap.put("lng", currentLocation.longitude)
        }
        return NetProvider.getInstance().request(netMap, object : DownloadListener<OrderFareEntity> {
            override fun onSuccess(requestId: String, code: Int, data: OrderFareEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 上报到达途经点
     */
    fun reportArrivePoint(id: String,
                          orderId: String,
                          netGroup: String?,
                          netCallback: NetCallback<String>): String {
        // Unlike the ExpressOrder reports, this waypoint call identifies the stop by id and the
        // order by orderId. Both are non-null Strings and are sent as given.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/arrivePoint"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("id", id)
        netMap.put("orderId", orderId)
        val currentLocation = CurrentLocation.getLocation()
        if (currentLocation != null) {
            netMap.put("lat", currentLocation.latitude)
            netMap.put("lng", currentLocation.longitude)
        }
        return NetProvider.getInstance().request(netMap, object : DownloadListener<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 上报出发
     */
    fun reportExpressDepart(orderUuid: String,
                            netGroup: String?,
                            netCallback: NetCallback<String>): String {
        // Departure report. Like the other ExpressOrder reports, it sends orderUuid plus
        // coordinates when a location exists.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/ExpressOrder/depart"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("orderUuid", orderUuid)
        val currentLocation = CurrentLocation.getLocation()
        if (currentLocation != null) {
            netMap.put("lat", currentLocation.latitude)
            netMap.put("lng", currentLocation.longitude)
        }
        // This is the only report call that registers a success code, 200010. The other report
        // calls leave ModelNetMap's success handling untouched.
        netMap.setSuccessCode(200010)
        return NetProvider.getInstance().request(netMap, object : DownloadListener<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     *@param serviceFlowType: 接单方式，为1时不传需求id
     * get requirement for driver
     */
    fun pollRouteOrder(orderUuid: String, serviceFlowType: Int, netGroup: String?, netCallback: NetCallback<NewGrabOrderEntity>): String {
        // Polling uses the getSolutionCarriageApiUrl base, the same base as the confirm and refuse
        // match endpoints below.
        val path = UrlConfig.getSolutionCarriageApiUrl() + "trip/api/solution/carriage/match/pollingOrder"
        val netMap = ModelNetMap(path, netGroup)

        // A serviceFlowType of 1 sends no requirementId, so orderUuid is ignored. For example,
        // serviceFlowType 2 with orderUuid "R1" sends requirementId=R1, while 1 sends only the
        // coordinates when present.
        if (serviceFlowType != 1) {
            netMap.put("requirementId", orderUuid)
        }
        val currentLocation = CurrentLocation.getLocation()
        if (currentLocation != null) {
            netMap.put("lat", currentLocation.latitude)
            netMap.put("lng", currentLocation.longitude)
        }
        // 2023 is also the code confirmRequirementMatch registers, so polling and confirming share
        // the same success code.
        netMap.setSuccessCode(2023)
        return NetProvider.getInstance().request(netMap, object : DownloadListener<NewGrabOrderEntity> {
            override fun onSuccess(requestId: String, code: Int, data: NewGrabOrderEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 司机抢空单
     *@property orderUuid 订单的uuid,或者需求id
     *@property typeRelay 是否为中转单
     *@property typeHome 是否为回家单
     * grab order
     */
    fun grabRoute(orderUuid: String?, typeRelay: Int, typeHome: Int, appointGrab: Int, typeTime: Int,
                  netGroup: String?, netCallback: NetCallback<NewGrabOrderEntity>?): String {
        // orderUuid may be a route uuid or a requirement id per the doc comment. A null is sent as
        // an empty string rather than being left out.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v2/route/grab"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("orderUuid", orderUuid ?: "")
        // The four Int flags are sent unconditionally, zero included, unlike the optional keys in
        // the match and refuse calls.
        netMap.put("typeRelay", typeRelay)
        netMap.put("typeHome", typeHome)
        netMap.put("appointGrab", appointGrab)
        netMap.put("typeTime", typeTime)
        // Two codes, 1009 and 1004, are registered here. This is the only call that passes more
        // than one.
        netMap.setSuccessCode(1009, 1004)

        return NetProvider.getInstance().request(netMap, object : DownloadListener<NewGrabOrderEntity> {
            override fun onSuccess(requestId: String, code: Int, data: NewGrabOrderEntity?, message: String) {
                // netCallback is nullable here, so a caller can fire the grab without listening.
                // Each event is then dropped by the safe call.
                netCallback?.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback?.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback?.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback?.onError(requestId, code, message)
            }
        })
    }

    /**
     *@param orderUuid: 空单uuid 或者需求id
     *@param acceptSource: 接单方式
     *@param handleMethod: 处理方式，仅1和2时上传
     * confirm for requirement
     */
    fun confirmRequirementMatch(orderUuid: String, acceptSource: Int, handleMethod: Int,
                                netGroup: String?, netCallback: NetCallback<NewGrabOrderEntity>): String {
        // The requirement id is sent under requirementId on the match base, the same key
        // pollRouteOrder and refuseMatchOrder use.
        val path = UrlConfig.getSolutionCarriageApiUrl() + "trip/api/solution/carriage/match/confirm"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("requirementId", orderUuid)
        netMap.put("acceptSource", acceptSource)

        //接单方式
        if (1 == handleMethod || 2 == handleMethod) {
            // Reached only for handleMethod 1 or 2. Any other value, such as 0, leaves
            // acceptMethod out entirely. refuseMatchOrder applies the same filter but uses the key
            // refuseMethod.
            netMap.put("acceptMethod", handleMethod)
        }
        val currentLocation = CurrentLocation.getLocation()
        if (currentLocation != null) {
            netMap.put("lat", currentLocation.latitude)
            netMap.put("lng", currentLocation.longitude)
        }
        // Same success code as pollRouteOrder.
        netMap.setSuccessCode(2023)
        return NetProvider.getInstance().request(netMap, object : DownloadListener<NewGrabOrderEntity> {
            override fun onSuccess(requestId: String, code: Int, data: NewGrabOrderEntity?, message: String) {
                netCallback?.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback?.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback?.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback?.onError(requestId, code, message)
            }
        })
    }

    /**
     * 取消接单
     */
    fun refuseExpressOrder(orderUuid: String, dispatchId: String, refuseType: Int,
                           netGroup: String?, netCallback: NetCallback<RefuseOrderEntity>?): String {
        // Refusing an assigned order goes to the v2 route endpoint on the getSolutionCarriageUrl
        // base. The orderUuid parameter travels under the key routePlanUuid, alongside dispatchId.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v2/route/refuse"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("routePlanUuid", orderUuid)
        netMap.put("dispatchId", dispatchId)
        // Only positive refuseType values are sent. For example, refuseType 0 or a negative value
        // sends just routePlanUuid, dispatchId and any coordinates.
        if (refuseType > 0) {
            netMap.put("refuseType", refuseType)
        }
        val currentLocation = CurrentLocation.getLocation()
        if (currentLocation != null) {
            netMap.put("lat", currentLocation.latitude)
            netMap.put("lng", currentLocation.longitude)
        }
        return NetProvider.getInstance().request(netMap, object : DownloadListener<RefuseOrderEntity> {
            override fun onSuccess(requestId: String, code: Int, data: RefuseOrderEntity?, message: String) {
                // The callback is nullable, as in grabRoute, so events are dropped when no
                // listener is given.
                netCallback?.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback?.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback?.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback?.onError(requestId, code, message)
            }
        })
    }


    /**
     * 取消抢单
     */
    fun refuseMatchOrder(orderUuid: String, handleMethod: Int,
                         netGroup: String?, netCallback: NetCallback<RefuseOrderEntity>?): String {
        // Cancels a grab on the match base. The id goes out as requirementId, matching
        // pollRouteOrder and confirmRequirementMatch.
        val path = UrlConfig.getSolutionCarriageApiUrl() + "trip/api/solution/carriage/match/refuse"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("requirementId", orderUuid)
        // Same 1-or-2 filter as confirmRequirementMatch, sent under refuseMethod. Unlike the
        // confirm call, no success code is registered here.
        if (1 == handleMethod || 2 == handleMethod) {
            netMap.put("refuseMethod", handleMethod)
        }
        val currentLocation = CurrentLocation.getLocation()
        if (currentLocation != null) {
            netMap.put("lat", currentLocation.latitude)
            netMap.put("lng", currentLocation.longitude)
        }
        return NetProvider.getInstance().request(netMap, object : DownloadListener<RefuseOrderEntity> {
            override fun onSuccess(requestId: String, code: Int, data: RefuseOrderEntity?, message: String) {
                netCallback?.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback?.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback?.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback?.onError(requestId, code, message)
            }
        })
    }

    /**
     * 上报路线采集信息
     */
    fun gatherRouteInfo(routeInfoReq: RouteInfoReq, netGroup: String?, netCallback: NetCallback<String>): String {
        // Route-gathering upload. No current-location coordinates are added by this function.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/gatherRouteInfo"
        val netMap = ModelNetMap(path, netGroup)
        // serviceName and appType are fixed literals on every upload, whatever the request object
        // holds.
        netMap.put("serviceName", "driver-app")
        netMap.put("appType", "android")
        // A null routePlanUuid or eventCode is sent as an empty string, so both keys are always
        // present. routeGatherVo is put as it is, with no null default.
        netMap.put("routePlanUuid", routeInfoReq.routePlanUuid ?: "")
        netMap.put("eventCode", routeInfoReq.eventCode ?: "")
        netMap.put("routeGatherVo", routeInfoReq.routeGatherVo)
        return NetProvider.getInstance().request(netMap, object : DownloadListener<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 确认价格
     */
    fun confirmExpressFare(orderUuid: String?, acceptAdvanceDuty: Boolean,
                           orderFare: Double, highwayRoadBridgeFare: Double,
                           parkingFare: Double, otherFare: Double, driverReliefFare: Double,
                           group: String, netCallback: NetCallback<ConfirmOrderFareEntity>): String {
        // group is a non-null String here, unlike the nullable netGroup taken by the other
        // functions.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/ExpressOrder/confirmFare"
        val netMap = ModelNetMap(path, group)
        netMap.put("orderUuid", orderUuid ?: "")
        // orderFare is sent only when strictly positive. For example, 35.0 goes out as "35.0",
        // while 0.0 or a negative value leaves the key out. The four extra fares below are always
        // sent, even at 0.0, as Double.toString strings.
        if (orderFare > 0) {
            netMap.put("orderFare", orderFare.toString())
        }
        // The key is spelled highWayRoadBridgeFare, as in submitCashPayment. queryCashFare uses
        // roadBridgeFare and submitAdvanceDuty uses highwayFare for the same argument.
        netMap.put("highWayRoadBridgeFare", highwayRoadBridgeFare.toString())
        netMap.put("parkingFare", parkingFare.toString())
        netMap.put("otherFare", otherFare.toString())
        netMap.put("driverReliefFare", driverReliefFare.toString())
        // acceptAdvanceDuty is sent as 1 when true and omitted when false, never as 0.
        if (acceptAdvanceDuty) {
            netMap.put("acceptAdvanceDuty", 1)
        }
        return NetProvider.getInstance().request(netMap, object : DownloadListener<ConfirmOrderFareEntity> {
            override fun onSuccess(requestId: String, code: Int, data: ConfirmOrderFareEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 查询现金计费
     */
    fun queryCashFare(orderUuid: String?,
                      meteredFare: Double, highwayBridgeFare: Double,
                      parkingFare: Double, otherFare: Double, driverReliefFare: Double,
                      netGroup: String?, netCallback: NetCallback<QueryCashFareEntity>): String {
        // Cash fare query. Unlike confirmExpressFare, it sends meteredFare unconditionally, even
        // at 0.0, and has no acceptAdvanceDuty flag.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/queryCashFare"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("orderUuid", orderUuid ?: "")
        netMap.put("meteredFare", meteredFare.toString())
        // highwayBridgeFare goes out under roadBridgeFare here.
        netMap.put("roadBridgeFare", highwayBridgeFare.toString())
        netMap.put("parkingFare", parkingFare.toString())
        netMap.put("otherFare", otherFare.toString())
        netMap.put("driverReliefFare", driverReliefFare.toString())
        return NetProvider.getInstance().request(netMap, object : DownloadListener<QueryCashFareEntity> {
            override fun onSuccess(requestId: String, code: Int, data: QueryCashFareEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 根据路线查询订单详情
     */
    fun queryRouteDetail(routeId: String?, netGroup: String?, netCallback: NetCallback<OrderDetailEntity>): String {
        // Built from the shared queryDetailPath constant on the getSolutionCarriageApiUrl base.
        val path = UrlConfig.getSolutionCarriageApiUrl() + queryDetailPath
        val netMap = ModelNetMap(path, netGroup)
        // A null routeId becomes an empty string, so the key is always present.
        netMap.put("routeId", routeId ?: "")

        // The listener is typed to the server-side RouteDetailEntity while the caller's callback
        // expects OrderDetailEntity, so the type change happens inside onSuccess below.
        return NetProvider.getInstance().request(netMap, object : DownloadListener<RouteDetailEntity> {
            override fun onSuccess(requestId: String, code: Int, data: RouteDetailEntity?, message: String) {
                // A success with null data is turned into onError with the same code and message.
                // Callers therefore never receive a null OrderDetailEntity through onSuccess.
                if (data != null) {
                    val orderDetailEntity = data.convertToOrderDetail()
                    // The tracking report runs before the caller's onSuccess. It uses the
                    // converted entity's buildOrderInfo text and orderUuid, so it reflects the
                    // conversion result rather than the raw reply.
                    TrackingReporter.report("TRIP_TRADE",
                            "获取订单详情成功,${orderDetailEntity.buildOrderInfo()}",
                            orderDetailEntity.orderUuid)
                    netCallback.onSuccess(requestId, code, orderDetailEntity, message)
                } else {
                    netCallback.onError(requestId, code, message)
                }
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 司机提交现金支付
     */
    fun submitCashPayment(orderUuid: String?,
                          acceptAdvanceDuty: Boolean,
                          orderFare: Double,
                          highwayBridgeFare: Double,
                          parkingFare: Double,
                          otherFare: Double,
                          driverReliefFare: Double,
                          netGroup: String?,
                          netCallback: NetCallback<TradeCashEntity>): String {
        // Uses the same keys and rules as confirmExpressFare: orderFare only when positive,
        // acceptAdvanceDuty only when true, and the other fares always. It posts them to the cash
        // pay endpoint and parses a TradeCashEntity.
        val path = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/pay/cash/appOrder"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("orderUuid", orderUuid ?: "")
        if (orderFare > 0) {
            netMap.put("orderFare", orderFare.toString())
        }
        netMap.put("highWayRoadBridgeFare", highwayBridgeFare.toString())
        netMap.put("parkingFare", parkingFare.toString())
        netMap.put("otherFare", otherFare.toString())
        netMap.put("driverReliefFare", driverReliefFare.toString())
        if (acceptAdvanceDuty) {
            netMap.put("acceptAdvanceDuty", 1)
        }
        return NetProvider.getInstance().request(netMap, object : DownloadListener<TradeCashEntity> {
            override fun onSuccess(requestId: String, code: Int, data: TradeCashEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }
    /**
     * 上送垫资费用
     */
    fun submitAdvanceDuty(orderUuid: String?,
                          highwayBridgeFare: Double,
                          parkingFare: Double,
                          otherFare: Double,
                          driverReliefFare: Double,
                          netGroup: String?,
                          netCallback: NetCallback<NewAdvanceDutyEntity>): String {
        // Advance-duty fares go to the getSolutionCarriageApiUrl base under the key routeId,
        // though the parameter is named orderUuid. A null becomes an empty string.
        val path = UrlConfig.getSolutionCarriageApiUrl() + "trip/api/solution/carriage/carry/advanceDuty"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("routeId", orderUuid ?: "")
        // highwayBridgeFare goes out as highwayFare. There is no orderFare or acceptAdvanceDuty
        // here, and all four fares are sent even at 0.0.
        netMap.put("highwayFare", highwayBridgeFare.toString())
        netMap.put("parkingFare", parkingFare.toString())
        netMap.put("otherFare", otherFare.toString())
        netMap.put("driverReliefFare", driverReliefFare.toString())
        return NetProvider.getInstance().request(netMap, object : DownloadListener<NewAdvanceDutyEntity> {
            override fun onSuccess(requestId: String, code: Int, data: NewAdvanceDutyEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 查询计价段
     * @param orderUuid 订单的uuid
     * @param netGroup 网络组
     */
    fun queryValuationSegment(orderUuid: String?, netGroup: String?, netCallback: NetCallback<QueryValuationSegmentEntity>): String {
        val path = "api/driver/v1/estimate/route"
        val netMap = ModelNetMap(path, netGroup)
        // orderUuid is sent as routePlanUuid, with null turned into an empty string.
        netMap.put("routePlanUuid", orderUuid ?: "")

        return NetProvider.getInstance().request(netMap, object : DownloadListener<QueryValuationSegmentEntity> {
            override fun onSuccess(requestId: String, code: Int, data: QueryValuationSegmentEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }


    /**
     * 查询拼车订单详情
     */
    fun queryCombineRouteOrder(routeId: String?, netGroup: String?, netCallback: NetCallback<CarPoolOrderEntity>): String {
        val path = UrlConfig.getSolutionCarriageApiUrl() + combineQueryDetailPath
        val netMap = ModelNetMap(path, netGroup)
        // combineRouteId is added only for a non-empty routeId. A null or "" routeId sends the
        // request with no id at all.
        if (!routeId.isNullOrEmpty()) {
            netMap.put("combineRouteId", routeId ?: "")
        }
        return NetProvider.getInstance().request(netMap, object : DownloadListener<CombineRouteDetailEntity> {
            override fun onSuccess(requestId: String, code: Int, combineRouteDetailEntity: CombineRouteDetailEntity?, message: String) {
                // A null reply on success is reported through onError with the same code and
                // message. Otherwise convertToCarPoolOrder produces the CarPoolOrderEntity the
                // caller expects. No tracking report is sent here, unlike queryRouteDetail.
                if (combineRouteDetailEntity != null) {
                    netCallback.onSuccess(requestId, code, combineRouteDetailEntity.convertToCarPoolOrder(), message)
                } else {
                    netCallback.onError(requestId, code, message)
                }
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 查询拼车服务详情
     */
    fun queryCombineRouteServiceDetail(routeId: String?, netGroup: String?, netCallback: NetCallback<CarPoolServiceDetailEntity>): String {
        val path = UrlConfig.getSolutionCarriageApiUrl() + combineQueryDetailPath
        val netMap = ModelNetMap(path, netGroup)
        // Same request as queryCombineRouteOrder, including skipping combineRouteId when routeId
        // is null or empty.
        if (!routeId.isNullOrEmpty()) {
            netMap.put("combineRouteId", routeId ?: "")
        }
        return NetProvider.getInstance().request(netMap, object : DownloadListener<CombineRouteDetailEntity> {
            override fun onSuccess(requestId: String, code: Int, combineRouteDetailEntity: CombineRouteDetailEntity?, message: String) {
                // This conversion is the only difference from queryCombineRouteOrder: the reply
                // goes through convertToCarPoolServiceDetail, and null data still maps to onError.
                if (combineRouteDetailEntity != null) {
                    netCallback.onSuccess(requestId, code, combineRouteDetailEntity.convertToCarPoolServiceDetail(), message)
                } else {
                    netCallback.onError(requestId, code, message)
                }
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 司机终止指派，不处理结果
     */
    fun stopReassignDefault(orderUuid: String) {
        // The netGroup is this singleton's hashCode as a string, so every call from here shares
        // one group value. onSuccess and onError are empty and onStart and onComplete are not
        // overridden here, so every result is discarded.
        stopReassign(orderUuid, hashCode().toString(), object : NetCallback<String>() {
            override fun onSuccess(requestId: String?, code: Int, temp: String?, message: String?) {
            }

            override fun onError(requestId: String?, code: Int, message: String?) {

            }
        })
    }

    /**
     * 司机终止指派
     */
    fun stopReassign(orderUuid: String, netGroup: String?,
                     netCallback: NetCallback<String>) {
        // Reassign stop on the getSolutionCarriageApiUrl base. The order id is sent as routeId
        // exactly as given.
        val path = UrlConfig.getSolutionCarriageApiUrl() + "trip/api/solution/carriage/reassign/stopReassign"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("routeId", orderUuid)
        // The string returned by request is not passed back, so stopReassign's caller has only the
        // callback events to follow the call. All four events are still relayed.
        NetProvider.getInstance().request(netMap, object : DownloadListener<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * 查询中转单免费取消时间
     */
    fun queryRelayFreeTime(netGroup: String?, routeId: String,
                           netCallback: NetCallback<RelayOrderCancelTipEntity>) {
        // netGroup comes first in this parameter list, unlike every other function here, so
        // positional callers must follow this order.
        val path = UrlConfig.getSolutionCarriageApiUrl() + "trip/api/solution/carriage/cancel/getRelayFreeTime"
        val netMap = ModelNetMap(path, netGroup)
        netMap.put("routeId", routeId)
        // As in stopReassign, the request's return value is dropped and the function returns Unit.
        NetProvider.getInstance().request(netMap, object : DownloadListener<RelayOrderCancelTipEntity> {
            override fun onSuccess(requestId: String, code: Int, data: RelayOrderCancelTipEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

}
