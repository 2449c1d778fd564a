/*
 * Drives the change-passenger-count screen: it loads seat information, pre-checks a new count,
 * then submits it, and reports each outcome to ChangePasNumView. The submitting flag lets only one
 * pre-check run at a time, and both check callbacks clear it. changePassengerNum does not touch
 * the flag, and on success it posts OrderModifyEvent on the EventBus. All view calls use safe
 * calls, so nothing is shown when view is null.
 */
package com.briletia.car.driver.order.route.more

import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.order.entity.SeatsEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import app.storage.ErrorHandler
import app.url.UrlConfig
import javax.inject.Inject
import event.EventBus
import routeevent.OrderModifyEvent

class ChangePasNumPresenter @Inject constructor(view: ChangePasNumView, private val orderRepository: OrderRepository) : BasePresenter<ChangePasNumView>(view) {

    /**
     * The flag is set when a check request starts and cleared in either check callback. Only the
     * check path and setSubmitting change it.
     */
    private var submitting = false

    fun checkChangePassengerNum(mainOrderId: String?, orderUuid: String?, passengerNumber: Int) {
        // A call made while a check is pending returns without sending a request.
        if (submitting) {
            return
        }
        submitting = true
        orderRepository.changePassengerCheck(
            logTag,
            orderUuid,
            mainOrderId,
            passengerNumber,
            object : NetCallback<Any?>() {
                override fun onSuccess(requestId: String?, code: Int, data: Any?, msg: String?) {
                    submitting = false
                    when (code) {
                        // Codes 200 and 30023 both report a passing check with no dialog. Code
                        // 30024 asks the view for a dialog with the server message.
                        200, 30023 -> {
                            view?.showCheckResult(needShowDialog = false, dialogMsg = "")
                        }
                        30024 -> {
                            view?.showCheckResult(needShowDialog = true, dialogMsg = msg)
                        }
                        else -> onError(requestId, code, msg)
                    }
                }

                // Unknown success codes are also routed here, so the flag is cleared and
                // ErrorHandler receives the code and message either way.
                override fun onError(requestId: String?, code: Int, msg: String?) {
                    submitting = false
                    ErrorHandler.handle(code, msg)
                }
            }
        )
    }

    fun changePassengerNum(mainOrderId: String?, orderUuid: String?, passengerNumber: Int) {
        orderRepository.changePassengerNum(
            logTag,
            orderUuid,
            mainOrderId,
            passengerNumber,
            object : NetCallback<Any?>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    data: Any?,
                    msg: String?
                ) {
                    // Only code 200 counts as success and posts OrderModifyEvent. Code 30023 shows
                    // the "车座已满" failure text. Any other code goes to onError.
                    when (code) {
                        200 -> {
                            view?.showChangeResult(true, "已成功修改上车人数")
                            // The event is posted after the view update and carries orderUuid,
                            // which may be null.
                            EventBus.post(OrderModifyEvent(orderUuid))
                        }
                        30023 -> {
                            view?.showChangeResult(false, "车座已满")
                        }
                        else -> onError(requestId, code, msg)
                    }
                }

                override fun onError(requestId: String?, code: Int, msg: String?) {
                    // Every failure shows the same fixed text, and the server message is not
                    // displayed.
                    view?.showChangeResult(false, "修改人数失败请重试")
                }
            }
        )
    }

    fun loadSeats(mainOrderId: String?, orderUuid: String?) {
        val netMap = ModelNetMap(
            UrlConfig.getSolutionCarriageApiUrl() + "trip/solution/carriage/pickup/carpool/editSeatInit",
            logTag
        )
        // Null ids are sent as empty strings rather than left out of the request.
        netMap.put("routeId", orderUuid ?: "")
        netMap.put("driverServiceId", mainOrderId ?: "")
        NetProvider.getService().request(netMap, object : DownloadListener<SeatsEntity> {

            override fun onStart(requestId: String) {
                view?.showLoading()
            }

            override fun onComplete(requestId: String) {
                view?.hideLoading()
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: SeatsEntity?,
                msg: String
            ) {
                // A 200 response with null data is treated as a failure and shows the load error.
                if (code == 200 && data != null) {
                    view?.showSeats(data)
                } else {
                    onError(requestId, code, msg)
                }
            }

            override fun onError(requestId: String, code: Int, msg: String) {
                view?.showLoadError()
            }

        })
    }

    fun isSubmitting(): Boolean {
        return submitting
    }

    /**
     * Lets callers set or clear the guard directly, which decides whether checkChangePassengerNum
     * will send its next request.
     */
    fun setSubmitting(submitting: Boolean) {
        this.submitting = submitting
    }
}
