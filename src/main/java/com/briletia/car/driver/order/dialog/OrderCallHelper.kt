/*
 * Fetches a number for calling the passenger of one order and shows a confirm-to-dial dialog.
 * fetchOrderDetail queries the route detail. A non-empty virtualNumber goes straight to
 * showCallDialog; otherwise requestVirtualNumber asks the order repository and shows the returned
 * telX. showReassignDialog starts the same chain from its confirm button. Both requests route any
 * non-200 code to onError, which hands it to ErrorHandler.
 */
package com.briletia.car.driver.order.dialog

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.storage.ErrorHandler
import app.storage.IntentUtils
import cl.ServiceLocator
import com.t3.car.driver.base.lib.R
import com.briletia.car.driver.order.route.OrderApi
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.TelxEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import dialog.DialogBuilder
import toast.ToastUtils

internal class OrderCallHelper(val activity: FragmentActivity, val orderUuid: String) {

    private var orderRepository: OrderRepository =
        ServiceLocator.getInstance().getDataManager().getOrderRepository()

    /**
     * The bracketed hashCode of this helper, such as "[12345]", passed as the tag of both
     * requests.
     */
    private val logTag = "[" + hashCode() + "]"

    private fun requestVirtualNumber(orderId: String?) {
        orderRepository.getVirtualNumber(
            orderId,
            1,
            logTag,
            object : NetCallback<TelxEntity>() {

                override fun onSuccess(requestId: String, code: Int, data: TelxEntity?, message: String) {
                    // Any other code goes to onError, so failures and non-200 replies are handled
                    // the same way.
                    if (code == 200) {//成功
                        showCallDialog(data?.telX)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    ErrorHandler.handle(code, message)
                }

            }
        )
    }

    fun fetchOrderDetail() {
        OrderApi.queryRouteDetail(
            orderUuid,
            logTag,
            object : NetCallback<OrderDetailEntity>() {

                override fun onSuccess(requestId: String, code: Int, data: OrderDetailEntity?, message: String) {
                    if (code == 200) {
                        if (TextUtils.isEmpty(data?.virtualNumber)) {
                            // The lookup uses the orderUuid from the response, not the one given
                            // to the constructor.
                            requestVirtualNumber(data?.orderUuid)
                        } else {
                            showCallDialog(data?.virtualNumber)
                        }

                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    ErrorHandler.handle(code, message)
                }

            }
        )
    }

    fun showReassignDialog() {
        val builder = DialogBuilder.Builder(activity)
        builder.setContent("该订单已改派一次不可再改派")
        builder.setConfirmText("联系乘客")
        builder.setOnConfirmClickListener { fetchOrderDetail() }
        builder.setCancelText("我知道了")
        builder.show()
    }

    fun showCallDialog(phoneNumber: String?) {
        // A null or empty number shows no dialog and gives the user no feedback.
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }

        DialogBuilder.Builder(activity)
            .setContent(phoneNumber).setCancelText(activity.getString(R.string.cancel))
            .setConfirmText(activity.getString(R.string.call_now))
            .setOnConfirmClickListener { onCallPermissionResult(phoneNumber, it) }
            .show()
    }


    private fun onCallPermissionResult(phoneNumber: String?, btnString: String?) {
        // When IntentUtils.dial returns false, a toast says the device cannot place calls.
        if (!IntentUtils.dial(activity, phoneNumber)) {
            ToastUtils.show(R.string.current_device_no_call_function)
        }
    }
}
