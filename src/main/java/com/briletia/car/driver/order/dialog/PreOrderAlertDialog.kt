package com.briletia.car.driver.order.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.briletia.lib.data.push.OrderDetailPushEntity

/**
 * 预约单提醒: an appointment of the driver is due soon; he closes the reminder or, while the order
 * is being reassigned, stops its reassignment.
 */
class PreOrderAlertDialog : DialogFragment() {

    private var order: OrderDetailPushEntity? = null
    private var typeSelf: Int = 1
    private var passengerId: String? = null
    private var closeListener: (() -> Unit)? = null
    private var reassignListener: ((OrderDetailPushEntity) -> Unit)? = null

    companion object {
        fun create(order: OrderDetailPushEntity, typeSelf: Int, passengerId: String?): PreOrderAlertDialog {
            return PreOrderAlertDialog().apply {
                this.order = order
                this.typeSelf = typeSelf
                this.passengerId = passengerId
            }
        }
    }

    fun setCloseListener(listener: (() -> Unit)?) {
        closeListener = listener
    }

    fun setReassignListener(listener: ((OrderDetailPushEntity) -> Unit)?) {
        reassignListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = if (typeSelf == 2) "预约单提醒（代叫）" else "预约单提醒"
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(OrderInfoText.of(order))
            .setPositiveButton("知道了") { _, _ -> closeListener?.invoke() }
        // The listener stops the order's reassignment: offered only while it is being reassigned.
        if (order?.isReassignBeing == true) {
            builder.setNegativeButton("取消改派") { _, _ -> order?.let { reassignListener?.invoke(it) } }
        }
        return builder.create()
    }
}
