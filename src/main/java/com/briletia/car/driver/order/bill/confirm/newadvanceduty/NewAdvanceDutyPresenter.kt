/*
 * Drives the fare confirmation screen for an order: each public method sends one network request
 * through the static OrderApi or the injected OrderRepository, and its callback routes the result
 * to the AdvanceDutyFragment view. The fare confirmation, report link, cash fare query and cash
 * submission requests show the view's loading indicator in onStart and hide it in onComplete,
 * while the trajectory and valuation segment loads run without it. Success handlers check for code
 * 200, and most also require a non-null body; otherwise they call the same callback's onError, so
 * each request keeps one failure path. The view can be null while detached, so every view call is
 * guarded first.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import app.storage.ErrorHandler
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.order.entity.QueryValuationSegmentEntity
import com.briletia.car.driver.order.route.OrderApi
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.ConfirmOrderFareEntity
import com.briletia.lib.data.entity.OrderReportEntity
import com.briletia.lib.data.entity.QueryCashFareEntity
import com.briletia.lib.data.entity.RouteLatLng
import com.briletia.lib.data.entity.TradeCashEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import com.briletia.t3_tracking_report.TrackingReporter
import javax.inject.Inject

/**
 * The fragment becomes the view held by BasePresenter; mOrderRepository serves only the report
 * link and trajectory requests.
 */
class NewAdvanceDutyPresenter @Inject constructor(fragment: AdvanceDutyFragment, val mOrderRepository: OrderRepository) : BasePresenter<AdvanceDutyFragment>(fragment) {

    /**
     * 确认费用请求
     */
    fun confirmFare(
        tripId: String?, acceptAdvanceDuty: Boolean,
        orderFare: Double,
        highwayBridgeFare: Double,
        parkingFare: Double,
        otherFare: Double,
        driverReliefFare: Double
    ) {
        // Sends every fare part with the trip id and acceptAdvanceDuty; a response that is not
        // 200, or has no body, falls through to onError below.
        OrderApi.confirmExpressFare(tripId, acceptAdvanceDuty, orderFare,  highwayBridgeFare, parkingFare, otherFare, driverReliefFare,logTag,
                object : NetCallback<ConfirmOrderFareEntity>() {
                    override fun onSuccess(requestId: String, code: Int, confirmOrderFareEntity: ConfirmOrderFareEntity?, message: String) {
                        if (view != null && code == 200 && confirmOrderFareEntity != null) {
                            view!!.showConfirmedFare(confirmOrderFareEntity, false)
                            TrackingReporter.reportSuccess("TRIP_CONFIRM_FARE", "确认费用成功", tripId, "ConfirmFareSuccess")
                        } else {
                            onError(requestId, code, message)
                        }
                    }

                    override fun onError(requestId: String, code: Int, message: String?) {
                        if (view != null) {
                            // Passes 1 as the second argument here, while requestCashFare passes 0
                            // for its own failures.
                            view!!.onFareRequestError(code, 1)
                        }
                        ErrorHandler.handle(code, message)
                        // Codes 20009 and 20003 still reach the view and ErrorHandler but are left
                        // out of failure tracking.
                        if (code != 20009 && code != 20003) {
                            TrackingReporter.reportFailure("TRIP_CONFIRM_FARE", "确认费用失败：" + code + "，" + message, tripId, "ConfirmFareFail")
                        }
                    }

                    override fun onStart(requestId: String) {
                        super.onStart(requestId)
                        view?.showLoading()
                    }

                    override fun onComplete(requestId: String) {
                        super.onComplete(requestId)
                        view?.hideLoading()
                    }
                })
    }

    /**
     * 获取司机报备界面链接
     */
    fun loadOrderReport(orderNo: String?) {
        // Asks for the report page of type "gaodeReport"; on code 200 with a body, the returned
        // url is handed to the view to open.
        mOrderRepository.getOrderReportStatus(orderNo, "gaodeReport", logTag, object : NetCallback<OrderReportEntity?>() {
            override fun onSuccess(requestId: String, code: Int, orderReport: OrderReportEntity?, message: String) {
                if (code == 200 && orderReport != null) {
                    TrackingReporter.reportSuccess("TRIP_CONFIRM_FARE", "获取司机报备链接成功", orderNo)
                    view?.let {
                        it.openOrderReport(orderReport.url)
                    }
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                // Unlike confirmFare, every failure here is tracked, whatever its code.
                TrackingReporter.reportFailure("TRIP_CONFIRM_FARE", "获取司机报备链接失败：" + code + "," + message, orderNo,
                        "OrderReportTaskFail")
                ErrorHandler.handle(code, message)
                view?.onOrderReportError()
            }

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showLoading()
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                view?.hideLoading()
            }
        })
    }

    /**
     * 乘客应付费用查询请求
     */
    fun queryCashFare(
        orderUuid: String?,
        meteredFare: Double,
        highwayBridgeFare: Double,
        parkingFare: Double,
        otherFare: Double,
        driverReliefFare: Double
    ) {
        // Unlike the other requests, a 200 response reaches the view even when its body is null.
        OrderApi.queryCashFare(orderUuid,  meteredFare, highwayBridgeFare, parkingFare, otherFare, driverReliefFare,logTag,
                 object :NetCallback<QueryCashFareEntity>(){

                     override fun onSuccess(requestId: String, code: Int, `object`: QueryCashFareEntity?, message: String) {
                         if (code == 200) {
                             view?.showCashFare(`object`)
                             // The tracked order id comes from the view's currentOrderUuid, not
                             // from the orderUuid argument.
                             TrackingReporter.reportSuccess("TRIP_CONFIRM_FARE", "乘客应付收现费用查询成功", view?.currentOrderUuid(), "QueryCashFareSuccess")
                         } else {
                             onError(requestId, code, message)
                         }
                     }

                     override fun onStart(requestId: String) {
                         super.onStart(requestId)
                         view?.showLoading()
                     }

                     override fun onComplete(requestId: String) {
                         super.onComplete(requestId)
                         view?.hideLoading()
                     }

                     override fun onError(requestId: String, code: Int, message: String?) {
                         // On failure the view is given a null fare, and loading is hidden here as
                         // well as in onComplete; no ErrorHandler call is made on this path.
                         view?.showCashFare(null)
                         view?.hideLoading()
                         val tipsText = "乘客应付收现费用查询失败: $code, $message"
                         TrackingReporter.reportFailure("TRIP_CONFIRM_FARE", tipsText, view?.currentOrderUuid(), "QueryCashFareNetFail")
                     }

        })
    }

    /**
     * 查询订单轨迹
     */
    fun loadLocusPoints(orderId: String?) {
        // No loading indicator is shown, and a success response that is not 200 or has no points
        // is dropped without calling onError.
        mOrderRepository.getLocusPoint(logTag, orderId, object : NetCallback<Array<RouteLatLng>?>() {
            override fun onSuccess(requestId: String, code: Int, routeLatLngs: Array<RouteLatLng>?, message: String) {
                if (view != null && code == 200 && routeLatLngs != null) {
                    val latLngs = ArrayList<T3LatLng>()
                    for (latLng in routeLatLngs) {
                        // A missing coordinate becomes 0.0, so a point lacking both is drawn at
                        // (0.0, 0.0) rather than skipped.
                        latLngs.add(T3LatLng(latLng.latitude?:0.0, latLng.longitude?:0.0))
                    }
                    view?.showLocusPoints(latLngs)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                ErrorHandler.handle(code, message)
            }
        })
    }

    fun loadValuationSegment(orderUuid: String?) {
        // Like the trajectory load, this runs without a loading indicator, and an unusable success
        // response is ignored.
        OrderApi.queryValuationSegment(orderUuid, logTag, object : NetCallback<QueryValuationSegmentEntity>() {
            override fun onSuccess(requestId: String?, code: Int, `object`: QueryValuationSegmentEntity?, message: String?) {
                if (view != null && code == 200 && `object` != null) {
                    val route = `object`.route
                    // Segments are shown only when the response carries a route, which is first
                    // turned into a list by QueryValuationSegmentEntity.getRouteList.
                    if (route != null) {
                        view?.showValuationSegments(QueryValuationSegmentEntity.getRouteList(route))
                    }
                }
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
                ErrorHandler.handle(code, message)
            }
        })
    }

    fun requestCashFare(entity: NewAdvanceDutyEntity?, acceptAdvanceDuty: Boolean) {
        // 确认收现支付费用
        OrderApi.submitCashPayment(
            entity?.orderUuid,
            acceptAdvanceDuty, entity?.orderFare ?: 0.0,
            entity?.highwayBridgeFare ?: 0.0,
            entity?.parkingFare ?: 0.0,
            entity?.otherFare ?: 0.0,
            entity?.driverReliefFare ?: 0.0,
            logTag, object :NetCallback<TradeCashEntity>(){
                override fun onSuccess(requestId: String, code: Int, `object`: TradeCashEntity?, message: String) {
                    if (view != null && code == 200 && `object` != null) {
                        view?.onCashFareSubmitted(`object`)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    if (view != null) {
                        // The 0 marks this cash submission failure, where confirmFare passes 1.
                        view?.onFareRequestError(code, 0)
                    }
                    ErrorHandler.handle(code, message)
                    val tipsText = "收现失败: $code, $message"
                    // The order id is read from the entity again, so a null entity tracks the
                    // failure under a null id.
                    TrackingReporter.reportFailure("TRIP_CONFIRM_FARE", tipsText, entity?.orderUuid, "CashFareFail")
                }

                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    view?.showLoading()
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    view?.hideLoading()
                }
            })
    }
}
