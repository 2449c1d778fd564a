/*
 * Shows a dark hint bubble with an arrow for unserved pre-orders. showPopup makes it visible and
 * schedules it to hide itself after 15 seconds. Both that timeout and a tap report through
 * onClickClose.
 */
package com.briletia.car.driver.home.index.preorder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import binding.WaitServePreOrderBinding
import com.briletia.car.driver.home.R
import com.briletia.driver.map.utils.ArrowLinearLayout2

/**
 * describe：未服务预约单提示悬浮框
 */
class WaitServePreOrderPopup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ArrowLinearLayout2(context, attrs, defStyleAttr) {

    /**
     * Invoked on any tap of the view and again when the auto-hide timer fires. A tap does not hide
     * the view, so the listener must do that if needed.
     */
    var onClickClose: (() -> Unit)? = null

    private val preOrderBinding =
        WaitServePreOrderBinding.bind(View.inflate(context, R.layout.view_un_service_pre_order_popup, this))

    init {
        setOnClickListener {
            onClickClose?.invoke()
        }

        setBgColor(resources.getColor(R.color.color_a01e2642))
        setArrowStyle(4, 0.5f)
    }

    fun showPopup() {
        /**
         * 15s后自动隐藏
         */
        postDelayed({
            // Hides first so the listener already sees the view as GONE.
            hidePopup()
            onClickClose?.invoke()
        }, 15 * 1000L)
        visibility = View.VISIBLE
    }

    fun hidePopup() {
        visibility = View.GONE
    }
}
