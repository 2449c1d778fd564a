/*
 * Runs the driver-side flow for cancelling an airport order in two network steps. The first step
 * checks whether cancelling is allowed, then a dialog asks the driver to confirm. Only on
 * confirmation is the cancel request sent, and CancelOrderCallback handles its result. A
 * successful cancel refreshes the order list through the JS bridge, shows a toast and notifies
 * OrderOptManager; a refusal shows a failure dialog. Both requests share one loading dialog, shown
 * on request start and dismissed on completion. The object can also show a re-confirm dialog for
 * an airport order that arrives over the socket.
 */
package com.briletia.car.driver.order.order

import app.fusion.bridge.JsBridge
import com.briletia.car.driver.order.dialog.AirportOrderReConfirmDialog
import com.briletia.car.driver.order.dialog.CancelAirportOrderDialog
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.DriverCancelCheckEntity
import com.briletia.lib.data.entity.DriverCancelEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.socket.SocketData
import app.storage.AppManager
import app.storage.ErrorHandler
import app.storage.LoadingDialog
import core.AppContext
import dialog.DialogBuilder
import toast.ToastUtils

/**
 * 机场单管理工具类
 */
object AirportOrderManager {

    /**
     * 取消订单第一步: 检查订单是否可以取消
     */
    @JvmStatic
    fun cancelAirportOrder(orderUuid: String?) {
        AppContext.getContext().apiService.orderService.cancelOrderCheck(
            orderUuid,
            -1,
            -1,
            hashCode().toString(),
            object : NetCallback<DriverCancelCheckEntity?>() {
                override fun onSuccess(
                    requestId: String,
                    respCode: Int,
                    data: DriverCancelCheckEntity?,
                    respDesc: String
                ) {
                    // All three conditions must hold. A 200 response whose data forbids cancelling
                    // goes to ErrorHandler with the server's description.
                    if (respCode == 200 && data != null && data.allowCancel()) {
                        // The second request is deferred into the dialog's confirm action, so
                        // nothing is cancelled unless the driver confirms.
                        cancelOrderCheckSuccess(data) { cancelOrder2(orderUuid) }
                    } else {
                        ErrorHandler.handle(respCode, respDesc)
                    }
                }

                override fun onError(requestId: String, code: Int, msg: String?) {
                    ErrorHandler.handle(code, msg)
                }

                override fun onComplete(requestId: String?) {
                    super.onComplete(requestId)
                    dismissLoading()
                }

                override fun onStart(requestId: String?) {
                    super.onStart(requestId)
                    showLoading()
                }
            })
    }

    /**
     * 取消订单第二步: 确定取消订单
     */
    private fun cancelOrder2(orderId: String?) {
        AppContext.getContext().apiService.orderService.cancelOrder( orderId,
            -1,
            hashCode().toString(),
            null,
            null, null,
            CancelOrderCallback(orderId)
            )
    }

    /**
     * 取消机场单弹窗提示
     */
    private fun cancelOrderCheckSuccess(
        driverCancelEntity: DriverCancelCheckEntity,
        onConfirmListener: () -> Unit
    ) {
        // The dialog is attached to whichever activity is current at the moment the check
        // succeeds.
        CancelAirportOrderDialog.show(
            AppManager.getInstance().currentActivity(),
            driverCancelEntity,
            { onConfirmListener.invoke() }
        )
    }

    @JvmStatic
    fun showAirportOrderReConfirm(socketData: SocketData, onConfirmListener: (() -> Unit)?) {
        // The listener may be null. In that case confirming only closes the dialog's flow and runs
        // nothing else.
        AirportOrderReConfirmDialog.show(
            AppManager.getInstance().currentActivity(),
            socketData.order,
            { onConfirmListener?.invoke() }
        )
    }

    /**
     * Keeps the order id so the success path can pass it on to OrderOptManager.
     */
    class CancelOrderCallback internal constructor(private val mOrderId: String?) :
        NetCallback<DriverCancelEntity>() {
        override fun onSuccess(
            requestId: String,
            respCode: Int,
            data: DriverCancelEntity?,
            respDesc: String
        ) {
            if (respCode == 200
                && data != null
                && data.allowCancel()
            ) {
                handleCancelSuccess(mOrderId, data.cancelCountMsg, data)
            } else {
                // When data is null, the failure dialog gets a null message.
                showCancelFailed(data?.getReasonDesc())
            }
        }

        override fun onError(requestId: String, code: Int, msg: String?) {
            ErrorHandler.handle(code, msg)
        }

        override fun onComplete(requestId: String?) {
            super.onComplete(requestId)
            dismissLoading()
        }

        override fun onStart(requestId: String?) {
            super.onStart(requestId)
            showLoading()
        }
    }

    private fun handleCancelSuccess(orderId: String?, msg: String?, data: DriverCancelEntity?) {
        JsBridge.pushRouteWithBody("requestForOrderList", null)
        ToastUtils.show(R.string.cancel_success)
        OrderOptManager.getInstance().notifyCancelDetail(orderId, msg, false, data)
    }

    private fun showCancelFailed(msg: String?) {
        val context = AppContext.getContext()
        DialogBuilder.Builder(AppManager.getInstance().currentActivity())
            .title(context.getString(R.string.cancel_failed))
            .message(msg)
            .positiveText(context.getString(R.string.dialog_get_it))
            .setIcon(R.drawable.ic_route_order_failed)
            .show()
    }

    /**
     * One dialog instance is shared by both requests and created lazily on first use.
     */
    private var loadingDialog: LoadingDialog? = null

    private fun showLoading(cancelable:Boolean = true) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        // Each show binds the dialog to the activity that is current at that moment.
        loadingDialog?.show(AppManager.getInstance().currentActivity(), cancelable)
    }

    private fun dismissLoading() {
        // Does nothing if loading was never shown.
        loadingDialog?.dismiss()
    }
}
