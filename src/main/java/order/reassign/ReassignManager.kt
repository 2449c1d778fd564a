/*
 * Runs the driver-side flow for reassigning an order or for cancelling a reassignment already in
 * progress. handleCancelOrder chooses the path. Airport orders go to AirportOrderManager. Orders
 * already being reassigned get a confirm dialog, and confirming calls stopReassign. Other orders
 * go through checkReassignable, whose result may open a countdown ReassignDialog before
 * reassignOrder runs. The nested callback classes carry routePlanUuid and the caller's callback
 * across these asynchronous steps. The callback gets true only when reassign succeeds with code
 * 200, and false only when stop-reassign succeeds.
 */
package order.reassign

import androidx.fragment.app.FragmentActivity
import analytics.SensorsTracker
import app.storage.AppManager
import app.storage.ErrorHandler
import app.storage.ResourceUtils
import app.url.UrlConfig
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.car.driver.order.dialog.OrderCallHelper
import com.briletia.car.driver.order.order.AirportOrderManager
import com.briletia.car.driver.order.route.OrderApi
import com.briletia.car.driver.gallenex.R
import com.briletia.driver.map.bean.T3Address
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.ReAssignCheckEntity
import com.briletia.lib.network.NetCallback
import dialog.ReassignDialog as TaskRepository
import toast.ToastUtils
import dialog.ConfirmDialogBuilder

object ReassignManager {

    /**
     * Success needs both a non-null result and code 200, and then reports false. Every other case
     * goes to onError, which passes the code to ErrorHandler and never invokes the callback.
     */
    class ReassignQueryCallback(private val callback: (Boolean) -> Unit) : NetCallback<String>() {

        override fun onError(requestId: String, code: Int, message: String?) {
            ErrorHandler.handleError(code, message)
        }

        override fun onSuccess(requestId: String, code: Int, result: String?, message: String) {
            if (result != null && code == 200) {
                callback(false)
            } else {
                onError(requestId, code, message)
            }
        }

    }

    /**
     * Listener for the cancel-reassignment confirm dialog; confirming stops the ongoing
     * reassignment through forwardReassignRoute.
     */
    private class ReassignCancelCallback(
        private val routePlanUuid: String,
        private val callback: (Boolean) -> Unit
    ) : ConfirmDialogBuilder.ConfirmListener {

        override fun onConfirmed() {
            forwardReassignRoute(routePlanUuid, callback)
        }
    }

    /**
     * Listener for the countdown ReassignDialog, imported under the alias TaskRepository;
     * confirming proceeds to reassignOrder.
     */
    private class RouteReassignCallback(
        private val routePlanUuid: String,
        private val callback: (Boolean) -> Unit
    ) : TaskRepository.Callback {

        override fun onConfirmed() {
            reassignOrder(routePlanUuid, callback)
        }
    }

    private class ReassignCheckCallback(
        private val routePlanUuid: String,
        private val callback: (Boolean) -> Unit
    ) : DownloadListener<ReAssignCheckEntity> {

        override fun onSuccess(
            requestId: String,
            code: Int,
            result: ReAssignCheckEntity?,
            message: String
        ) {
            // A non-200 code or a missing body goes to onError, so neither the countdown dialog
            // nor the reassign request is started.
            if (code != 200 || result == null) {
                return onError(requestId, code, message)
            }
            handleReassignCheck(routePlanUuid, result, callback)
        }

        override fun onComplete(requestId: String) {
        }

        override fun onError(requestId: String, code: Int, message: String) {
            super.onError(requestId, code, message)
            ErrorHandler.handleError(code, message)
        }

        override fun onStart(requestId: String) {
        }

    }

    private class ReassignCallback(
        private val callback: (Boolean) -> Unit,
        private val routePlanUuid: String
    ) : DownloadListener<String> {

        override fun onError(requestId: String, code: Int, message: String) {
            ToastUtils.showToast(message)
        }

        override fun onSuccess(requestId: String, code: Int, result: String?, message: String) {
            // Code 200 reports true. Code 10026 opens OrderCallHelper's reassign dialog without
            // calling the callback. Any other code shows the server message as a toast.
            when (code) {
                200 -> callback(true)
                // If there is no current activity, nothing is shown and the callback is never
                // called.
                10026 -> AppManager.getInstance().currentActivity()?.let {
                    OrderCallHelper(it, routePlanUuid).showReassignDialog()
                }
                else -> onError(requestId, code, message)
            }

        }

        override fun onComplete(requestId: String) {
        }

        override fun onStart(requestId: String) {
        }

    }

    /**
     * Copies the address field by field: lat and lng become latitude and longitude, addressTitle
     * becomes address, address becomes fullAddress, and adCode becomes areaCode.
     */
    @JvmStatic
    fun toT3Address(addressEntity: AddressEntity): T3Address {
        val t3Address = T3Address()
        t3Address.latitude = addressEntity.lat
        t3Address.longitude = addressEntity.lng
        t3Address.poiId = addressEntity.poiID
        t3Address.address = addressEntity.addressTitle
        t3Address.fullAddress = addressEntity.address
        t3Address.areaCode = addressEntity.adCode
        t3Address.cityCode = addressEntity.cityCode
        t3Address.city = addressEntity.cityName
        return t3Address
    }

    private fun forwardReassignRoute(routePlanUuid: String, callback: (Boolean) -> Unit) {
        // Because ReassignManager is an object, hashCode() gives the same request tag on every
        // call.
        OrderApi.stopReassign(
            routePlanUuid,
            hashCode().toString(),
            ReassignQueryCallback(callback)
        )
    }

    fun handleReassignCheck(
        routePlanUuid: String,
        entity: ReAssignCheckEntity?,
        callback: (Boolean) -> Unit
    ) {
        // Only a non-null entity with reassignType 1 shows the countdown dialog, seeded with
        // leftTime. For example, reassignType 0 or a null entity goes straight to reassignOrder.
        if (null != entity && entity.reassignType == 1) {
            // With no current activity nothing happens, so the callback is never invoked.
            AppManager.getInstance().currentActivity()?.let {
                TaskRepository(entity.leftTime, it)
                    .setCallback(RouteReassignCallback(routePlanUuid, callback))
                    .show()
            }
        } else {
            reassignOrder(routePlanUuid, callback)
        }
    }

    fun checkReassignable(routePlanUuid: String, callback: (Boolean) -> Unit) {
        val url = UrlConfig.solutionCarriageUrl + "api/driver/v1/route/checkIsReassign"
        val map = ModelNetMap(url, hashCode().toString())
            .apply {
                put("orderUuid", routePlanUuid)
            }
        NetProvider.getInstance().request(map, ReassignCheckCallback(routePlanUuid, callback))
    }

    fun reassignOrder(routePlanUuid: String, callback: (Boolean) -> Unit) {
        val url = UrlConfig.solutionCarriageUrl + "api/driver/v1/route/reassign"
        val map = ModelNetMap(url, hashCode().toString())
            .apply {
                put("orderUuid", routePlanUuid)
                // Pairs with the 10026 branch in ReassignCallback.onSuccess, which opens the
                // reassign dialog for that code.
                setSuccessCode(10026)
            }
        NetProvider.getInstance().request(map, ReassignCallback(callback, routePlanUuid))
    }

    /**
     * 业务线与订单状态判断是否需要处理重新分单
     */
    fun handleCancelOrder(
        routePlanUuid: String,
        expandBizLine: Int,
        subStatus: Int,
        processStatus: Int,
        callback: (Boolean) -> Unit
    ) {
        when {
            // Airport orders return right after the cancel call; no tracking event is sent and the
            // callback is not invoked here.
            ReassignChecker.isAirportOrder(expandBizLine) -> {//机场业务线取消订单特殊处理
                AirportOrderManager.cancelAirportOrder(routePlanUuid)
                return
            }
            OrderDetailEntity.isReassignBeing(subStatus, processStatus) -> {
                val activity: FragmentActivity = AppManager.getInstance().currentActivity()
                ConfirmDialogBuilder
                    .Builder(activity)
                    .setTitle(ResourceUtils.getString(R.string.order_reassignment_cancel_dialog))
                    .setCancelable(false)
                    .setNegativeText(ResourceUtils.getString(R.string.cancel))
                    .setPositiveText(ResourceUtils.getString(R.string.dialog_confirm))
                    .setListener(ReassignCancelCallback(routePlanUuid, callback))
                    .show()
                // The event is recorded when the dialog is shown, before the driver confirms or
                // cancels.
                SensorsTracker
                        .putEventParam("B_109900200200802", "ext0", 1)
                        .putParam("order_id", routePlanUuid).flushCurrentEvent()
            }
            else -> {
                // The check request is sent first and the event is recorded right away, without
                // waiting for its result.
                checkReassignable(routePlanUuid, callback)
                SensorsTracker
                        .putEventParam("B_109900200200702", "ext0", 1)
                        .putParam("order_id", routePlanUuid).flushCurrentEvent()
            }
        }
    }

}
