package com.briletia.car.driver.order.bill.confirm

import app.storage.Logger
import com.briletia.lib.network.NetCallback

/**
 * The answer to an order-event notice: nothing waits on it, a failure is only logged.
 */
class ReportOrderCallback : NetCallback<String>() {
    override fun onSuccess(requestId: String?, code: Int, data: String?, msg: String?) {
    }

    override fun onError(requestId: String?, code: Int, msg: String?) {
        Logger.info("<ORDER>BillConfirmFragment", "reportOrderEvent failed: $code $msg")
    }
}
