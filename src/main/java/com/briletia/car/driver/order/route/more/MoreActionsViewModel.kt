/*
 * Holds the LiveData that the more-actions panel observes and fills it from server calls.
 * loadSubOrders posts the carpool passengers. loadPreOrders posts the appointments and sets
 * loadingState around the request. toggleCancelReceive stores the new choice about stopping
 * order-taking only after the server accepts it. Network errors show a toast and leave the
 * LiveData as it was, and answers with a code other than 200 change nothing. reportOrder passes an
 * order id to the panel through oneKeyReportOrderId.
 */
package com.briletia.car.driver.order.route.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briletia.car.driver.order.route.OrderApi
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity
import com.briletia.lib.data.entity.DriverOrderEntity
import com.briletia.lib.data.entity.SubOrderEntity
import com.briletia.lib.network.NetCallback
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import toast.ToastUtils

/**
 * State of the more-actions panel, kept by the route activity so it outlives each panel: the
 * carpool passengers, the driver's appointments, the order to report, and whether the driver stops
 * taking orders after this one (完单收车).
 */
class MoreActionsViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Set only by a successful carpool query; updateSubOrders does not post to it.
     */
    val subOrderList = MutableLiveData<List<SubOrderEntity>>()
    val preOrderData = MutableLiveData<DriverOrderEntity>()
    val oneKeyReportOrderId = MutableLiveData<String>()
    val cancelReceiveState = MutableLiveData<Boolean>()
    val subOrderUpdate = MutableLiveData<SubOrderEntity>()

    private var subOrders: List<SubOrderEntity> = emptyList()

    fun loadSubOrders(mainOrderId: String?) {
        OrderApi.queryCombineRouteServiceDetail(mainOrderId, TAG, object : NetCallback<CarPoolServiceDetailEntity>() {
            override fun onSuccess(requestId: String?, code: Int, data: CarPoolServiceDetailEntity?, message: String?) {
                // Only a 200 answer with data replaces the list. A failed or empty answer keeps
                // the last list.
                if (code == 200 && data != null) {
                    subOrderList.value = data.subOrderList
                }
            }

            // An error only shows a toast; subOrderList keeps its old value.
            override fun onError(requestId: String?, code: Int, message: String?) {
                ToastUtils.show(message)
            }
        })
    }

    /**
     * Keeps a copy in the private field; subOrderList observers are not notified.
     */
    fun updateSubOrders(orders: List<SubOrderEntity>) {
        subOrders = ArrayList(orders)
    }

    fun loadPreOrders() {
        // Set before the request starts; onComplete is where it goes back to false, and onSuccess
        // and onError leave it alone.
        loadingState.value = true
        NetProvider.getInstance().request(ModelNetMap("api/driver/v1/route/appointOrderList", TAG),
            object : DownloadListener<DriverOrderEntity> {
                override fun onSuccess(requestId: String, code: Int, data: DriverOrderEntity?, message: String) {
                    if (code == 200 && data != null) {
                        preOrderData.value = data
                    }
                }

                override fun onStart(requestId: String) {}

                override fun onComplete(requestId: String) {
                    loadingState.value = false
                }

                override fun onError(requestId: String, code: Int, message: String) {
                    ToastUtils.show(message)
                }
            })
    }

    /** The panel opens the report page for this order. */
    fun reportOrder(orderId: String) {
        oneKeyReportOrderId.value = orderId
    }

    /**
     * A state that has never been set (null) counts as still taking orders, so the first check
     * returns false.
     */
    fun isCancelReceive(): Boolean = cancelReceiveState.value == true

    /**
     * 完单收车 (true) or taking orders again (false) after the order in service.
     */
    fun toggleCancelReceive(cancelReceive: Boolean, orderUuid: String?) {
        val map = ModelNetMap("api/driver/v2/route/stopOrRecoveryReceipt", TAG)
        // The server gets 1 to stop taking orders and 2 to take them again.
        map.put("operType", if (cancelReceive) 1 else 2)
        map.put("type", 1)
        // A null order id is sent as an empty string rather than left out.
        map.put("orderUuid", orderUuid ?: "")
        NetProvider.getInstance().request(map, object : DownloadListener<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                // The state changes only when the server answers 200, so the panel's switch
                // follows the server, not the tap.
                if (code == 200) {
                    cancelReceiveState.value = cancelReceive
                }
            }

            override fun onStart(requestId: String) {}

            override fun onComplete(requestId: String) {}

            override fun onError(requestId: String, code: Int, message: String) {
                ToastUtils.show(message)
            }
        })
    }

    companion object {
        private const val TAG = "<ORDER>MoreActionsViewModel"
    }
}
