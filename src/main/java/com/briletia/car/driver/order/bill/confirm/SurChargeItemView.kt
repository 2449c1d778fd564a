/*
 * Renders one surcharge row: a fee name plus either an editable amount or a read-only amount.
 * bindItem decides the visibility, the title, the mode and the input filter, and a FareInputFilter
 * limits what can be typed and shows a toast through its tip listener. getEditorInputFare reads
 * the typed amount as a number. getFeeAmountChangeObservable streams text changes from whichever
 * amount field is showing.
 */
package com.briletia.car.driver.order.bill.confirm

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.SurChargeItem
import databinding.SurChargeItemBinding
import io.reactivex.Observable
import com.jakewharton.rxbinding2.widget.RxTextView
import app.storage.AppManager
import app.storage.AppVersionHelper
import app.storage.Logger
import toast.ToastUtils

class SurChargeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflates the row layout and attaches it to this view.
     */
    private val binding: SurChargeItemBinding = SurChargeItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * One listener is created per row and reused by every filter this row installs.
     */
    private val tipListener = FareInputFilter.TipListener { showPayTip() }

    fun bindItem(surChargeItem: SurChargeItem,
                 showItem: Boolean,
                 editable: Boolean,
                 feeAmount: Double = 0.0,
                 extraTitle: String? = null,
                 onGetOrderFareListener: FareInputFilter.OnGetOrderFareListener? = null,
                 carpoolOrder: Boolean = false) {

        Logger.log("<ORDER>BillConfirmFragment", "init surcharge ${surChargeItem.feeName}, showItem: $showItem")

        // When showItem is false nothing changes, so the row keeps the visibility it already had.
        if (showItem) {
            visibility = View.VISIBLE

            // A non-empty extraTitle is appended in full-width parentheses after the fee name.
            if (extraTitle != null && extraTitle.length > 0) {
                binding.tvFeeName.text = AppVersionHelper.formatText("${surChargeItem.feeName}（$extraTitle）")
            } else {
                binding.tvFeeName.text = AppVersionHelper.formatText(surChargeItem.feeName)
            }

            if (editable) {
                binding.tvFee.visibility = View.GONE
                binding.etFee.visibility = View.VISIBLE

                // The field is prefilled only for a positive amount, so 0.0 leaves it empty and
                // the hint shows.
                if (feeAmount > 0) {
                    val text = resources.getString(R.string.format_number)
                    binding.etFee.setText(String.format(text, feeAmount))
                }

                // This replaces any filters installed by an earlier bind.
                binding.etFee.filters = arrayOf(FareInputFilter(tipListener, onGetOrderFareListener, surChargeItem.fareType))
            } else {
                binding.tvFee.visibility = View.VISIBLE
                binding.etFee.visibility = View.GONE

                var text = resources.getString(R.string.format_number)
                // In carpool mode the read-only amount is signed: relief uses the subtract format
                // and every other fee uses the add format.
                if (carpoolOrder) { // 拼车订单- 金额前显示正负号
                    text = if (surChargeItem.fareType == SurChargeItem.ReliefFee.fareType) { // 优惠
                        // -xx
                        resources.getString(R.string.format_number_sub)
                    } else { // +xx
                        resources.getString(R.string.format_number_add)
                    }
                }
                binding.tvFee.text = String.format(text, feeAmount)
            }

            // Relief rows get orange name and input text and a negative hint, whether or not the
            // row is editable.
            if (surChargeItem.fareType == SurChargeItem.ReliefFee.fareType) {
                binding.tvFeeName.setTextColor(resources.getColor(R.color.color_ff8533))
                binding.etFee.hint = "-0.00"
                binding.etFee.setTextColor(resources.getColor(R.color.color_ff8533))
            }

            binding.etFee.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> handleFocusChange(v, hasFocus) }
        }
    }

    private fun handleFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && AppManager.getInstance().currentActivity() != null) {
            AppManager.getInstance().currentActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    fun getEditorInputFare(): Double {

        // An empty field counts as 0.0. Otherwise the text is parsed as a Double, so "12.5" gives
        // 12.5. For read-only rows, this reads the hidden input field.
        if (TextUtils.isEmpty(binding.etFee.text)) {
            return 0.0
        }

        return binding.etFee.text.toString().toDouble()
    }

    fun focusEditor() {
        binding.etFee.requestFocus()
    }

    fun resetInput() {
        binding.etFee.setText(null)
    }

    companion object {

        private fun showPayTip() {
            ToastUtils.show(R.string.bill_confirm_pay_tip)
        }
    }

    fun getFeeAmountChangeObservable(): Observable<CharSequence> {
        // The source is chosen once, when this is called, from the current visibility. Calling it
        // before bindItem, or rebinding into the other mode later, leaves the stream on the other
        // field.
        return if (binding.tvFee.visibility == View.VISIBLE) {
            RxTextView.textChanges(binding.tvFee)
        } else {
            RxTextView.textChanges(binding.etFee)
        }
    }
}
