package com.briletia.car.driver.order.dialog

import android.app.Activity
import android.app.AlertDialog
import com.briletia.lib.data.push.OrderDetailPushEntity

/**
 * 机场单二次确认: an airport order is grabbed only after the driver confirms its details.
 */
object AirportOrderReConfirmDialog {

    fun show(activity: Activity?, order: OrderDetailPushEntity?, onConfirm: () -> Unit) {
        if (activity == null || activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setTitle("机场订单确认")
            .setMessage(OrderInfoText.of(order))
            .setNegativeButton("取消", null)
            .setPositiveButton("确认抢单") { _, _ -> onConfirm() }
            .show()
    }
}
