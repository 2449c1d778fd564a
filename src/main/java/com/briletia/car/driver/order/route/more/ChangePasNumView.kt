/*
 * Dialog that changes how many seats a carpool passenger books. initView reads the arguments set
 * by FACTORY.create, wires the buttons and asks the presenter for the seat limits. showSeats then
 * lists one option for each count from 1 to maxSeatNum. Confirm first asks the presenter to check
 * the chosen count. showCheckResult either changes it at once or, when the server wants a
 * confirmation, shows the server's message as the title and rewires confirm to make the change
 * directly. showChangeResult toasts the outcome and, on success, tells the listener and closes.
 */
package com.briletia.car.driver.order.route.more

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import base.BaseMvpDialogFragment
import com.briletia.car.driver.gallenex.R
import com.briletia.car.driver.order.entity.SeatsEntity
import databinding.DialogChangePasNumBinding
import toast.ToastUtils

/**
 * 修改上车人数: the seats a carpool passenger may book are loaded, the driver picks a count, the
 * server checks it (asking again when it needs confirmation) and then changes it.
 */
class ChangePasNumView : BaseMvpDialogFragment<ChangePasNumPresenter, DialogChangePasNumBinding>() {

    /**
     * Told the new count after a successful change. In this class it is called only from
     * showChangeResult, with selectedCount.
     */
    interface PassengerNumberListener {
        fun onPassengerNumberChanged(count: Int?)
    }

    object FACTORY {
        @JvmStatic
        fun create(orderUuid: String?, count: Int, passengerName: String?, mainOrderId: String?): ChangePasNumView {
            return ChangePasNumView().apply {
                arguments = Bundle().apply {
                    putString(KEY_ORDER_UUID, orderUuid)
                    putInt(KEY_COUNT, count)
                    putString(KEY_NAME, passengerName)
                    putString(KEY_MAIN_ORDER_ID, mainOrderId)
                }
            }
        }
    }

    private var listener: PassengerNumberListener? = null
    /**
     * The count that confirm sends. It starts at the passenger's current count and changes each
     * time an option is tapped.
     */
    private var selectedCount = 0

    private val orderUuid get() = arguments?.getString(KEY_ORDER_UUID)
    private val mainOrderId get() = arguments?.getString(KEY_MAIN_ORDER_ID)

    fun setListener(listener: PassengerNumberListener?) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_change_pas_num

    override fun createBinding(view: View): DialogChangePasNumBinding = DialogChangePasNumBinding.bind(view)

    override fun initView() {
        // With no arguments the selection starts at 0, which matches none of the options
        // 1..maxSeatNum.
        selectedCount = arguments?.getInt(KEY_COUNT) ?: 0
        binding.tvPasName.text = arguments?.getString(KEY_NAME)
        binding.tvPasNumCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvPasNumConfirm.setOnClickListener {
            // selectedCount is read at tap time, so the option picked last is the one checked.
            presenter.checkChangePassengerNum(mainOrderId, orderUuid, selectedCount)
        }
        presenter.loadSeats(mainOrderId, orderUuid)
    }

    fun showSeats(seats: SeatsEntity) {
        binding.tvSeatsError.visibility = View.GONE
        binding.llSeatOptions.removeAllViews()
        // If maxSeatNum is below 1 the range is empty and no options appear. Each tap rebuilds the
        // whole list so that only the chosen count is orange. For example, tapping 3 when
        // maxSeatNum is 4 rebuilds four views, with only the third one highlighted.
        for (count in 1..seats.maxSeatNum) {
            val option = TextView(requireContext())
            option.text = "${count}人"
            option.setPadding(24, 16, 24, 16)
            option.setOnClickListener {
                selectedCount = count
                showSeats(seats)
            }
            option.setTextColor(if (count == selectedCount) Color.parseColor("#FF8533") else Color.parseColor("#4A4E5B"))
            binding.llSeatOptions.addView(option)
        }
    }

    fun showLoadError() {
        binding.tvSeatsError.visibility = View.VISIBLE
    }

    fun showCheckResult(needShowDialog: Boolean, dialogMsg: String?) {
        if (needShowDialog) {
            binding.tvPasNumTitle.text = dialogMsg
            // Replaces the check listener, so the next tap on confirm changes the count without
            // checking it again.
            binding.tvPasNumConfirm.setOnClickListener {
                presenter.changePassengerNum(mainOrderId, orderUuid, selectedCount)
            }
        } else {
            presenter.changePassengerNum(mainOrderId, orderUuid, selectedCount)
        }
    }

    fun showChangeResult(success: Boolean, message: String) {
        ToastUtils.show(message)
        if (success) {
            // The listener hears of the change only on success. On failure the dialog stays open
            // after the toast.
            listener?.onPassengerNumberChanged(selectedCount)
            dismissAllowingStateLoss()
        }
    }

    override fun showLoading() {
        // Confirm is disabled while the presenter reports loading, so repeat taps cannot send
        // another request.
        binding.tvPasNumConfirm.isEnabled = false
    }

    override fun hideLoading() {
        binding.tvPasNumConfirm.isEnabled = true
    }

    companion object {
        private const val KEY_ORDER_UUID = "orderUuid"
        private const val KEY_COUNT = "count"
        private const val KEY_NAME = "passengerName"
        private const val KEY_MAIN_ORDER_ID = "mainOrderId"
    }
}
