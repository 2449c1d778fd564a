/*
 * Runs the network calls for the sub-order bill dialog. Each call shows loading when it starts and
 * hides it on error or completion. Every view call is null-safe, so a detached dialog is skipped.
 * requestAdvanceDuty falls through to requestConfirmFare unless the code is 30022, so a duty query
 * usually ends in a fare confirmation.
 */
package com.briletia.car.driver.order.bill.confirm

import analytics.SensorsTracker
import app.storage.ErrorHandler
import app.storage.Logger
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.order.route.OrderApi
import com.briletia.lib.data.entity.ConfirmOrderFareEntity
import com.briletia.lib.data.entity.OrderFareEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import javax.inject.Inject

class SubOrderBillConfirmPresenter @Inject constructor(
    view: SubOrderBillConfirmDialogFragment,
    private val mOrderRepository: OrderRepository
) : BasePresenter<SubOrderBillConfirmDialogFragment>(view) {


    /**
     * On success, extraFee is overwritten with highway + parking + other, so 10 + 5 + 0 gives 15.
     * The base fare and relief fare are left out of that sum.
     */
    fun requestConfirmFare(
        orderUuid: String?,
        orderFare: Double,
        highwayBridgeFee: Double,
        parkingFee: Double,
        otherFee: Double,
        driverReliefFare: Double
    ) {
        OrderApi.confirmExpressFare(
            orderUuid,
            false,
            orderFare,
            highwayBridgeFee,
            parkingFee,
            otherFee,
            driverReliefFare,
            logTag,
            object : NetCallback<ConfirmOrderFareEntity>() {
                override fun onStart(requestId: String?) {
                    super.onStart(requestId)
                    view?.showLoading()
                }

                override fun onSuccess(requestId: String, code: Int, data: ConfirmOrderFareEntity?, message: String) {
                    // A detached view, a code other than 200, or null data all go to onError. So
                    // even a 200 with no data reaches onConfirmBillFail and ErrorHandler.
                    if (view != null && code == 200 && data != null) {
                        data.extraFee = highwayBridgeFee + parkingFee + otherFee
                        view?.onConfirmBillSuccess(data)
                    } else {
                        this.onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    view?.onConfirmBillFail(code)
                    ErrorHandler.handle(code, message)
                    view?.hideLoading()
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    view?.hideLoading()
                }
            })
    }

    /**
     * orderFare is not sent with this query; it is kept only to pass on to requestConfirmFare.
     */
    fun requestAdvanceDuty(
        orderUuid: String?,
        orderFare: Double,
        highwayBridgeFee: Double,
        parkingFee: Double,
        otherFee: Double,
        driverReliefFare: Double
    ) {
        OrderApi.submitAdvanceDuty(
            orderUuid,
            highwayBridgeFee,
            parkingFee,
            otherFee,
            driverReliefFare,
            logTag,
            object : NetCallback<NewAdvanceDutyEntity>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    view?.showLoading()
                }

                // Every answer, including 200, is handled in onError, so the choice below covers
                // success too.
                override fun onSuccess(requestId: String, code: Int, data: NewAdvanceDutyEntity?, message: String) {
                    this.onError(requestId, code, message)
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    Logger.log("<ORDER>BillConfirmFragment", "getAdvanceDuty error: $code, $message")
                    // Code 30022 stops here: the error is shown and loading is hidden, with no
                    // fare confirmation. Any other code, including 200, goes on to
                    // requestConfirmFare with the same amounts.
                    if (code == 30022) {
                        ErrorHandler.handle(code, message)
                        view?.hideLoading()
                    } else {
                        requestConfirmFare(
                            orderUuid,
                            orderFare,
                            highwayBridgeFee,
                            parkingFee,
                            otherFee,
                            driverReliefFare
                        )
                        // The network-error event is recorded only for codes other than 200, with
                        // ext1 set to 0.
                        if (code != 200) {
                            SensorsTracker.instance
                                .putEventParam(
                                    "B_AdvanceDutyNetError",
                                    "ext0",
                                    orderUuid
                                )
                                .putParam("ext1", 0)
                                .flushCurrentEvent(true)
                        }
                    }
                }
            })
    }

    /**
     * Loads the order's fare for the dialog. Data goes to updateOrderFare only on 200 with
     * non-null data and an attached view; every other case ends in onGetOrderFareFail and
     * ErrorHandler.
     */
    fun requestOrderFare(orderUuid: String?) {
        mOrderRepository.getOrderFare(orderUuid, logTag, object : NetCallback<OrderFareEntity?>() {
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showLoading()
            }

            override fun onSuccess(requestId: String, code: Int, data: OrderFareEntity?, message: String) {
                if (view != null && code == 200 && data != null) {
                    view?.updateOrderFare(data)
                } else {
                    this.onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                view?.onGetOrderFareFail()
                ErrorHandler.handle(code, message)
                view?.hideLoading()
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                view?.hideLoading()
            }
        })
    }
}
