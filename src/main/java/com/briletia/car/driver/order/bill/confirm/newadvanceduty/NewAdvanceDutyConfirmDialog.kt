package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import android.app.Activity
import android.app.AlertDialog
import com.briletia.car.driver.order.entity.ButtonVO
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity

/**
 * Asks the driver again before an advance-duty answer that needs it; the rule text of the button
 * is the question.
 */
object NewAdvanceDutyConfirmDialog {

    fun show(
        activity: Activity?,
        button: ButtonVO,
        entity: NewAdvanceDutyEntity?,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        activity ?: return
        AlertDialog.Builder(activity)
            .setTitle(button.name)
            .setMessage(button.ruleDesc)
            .setCancelable(false)
            .setNegativeButton("取消") { _, _ -> onCancel() }
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .show()
    }
}
