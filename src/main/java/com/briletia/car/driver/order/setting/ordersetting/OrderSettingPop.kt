package com.briletia.car.driver.order.setting.ordersetting

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The tip bubble of the order-taking levels grid: a small arrow and the tip text under it. The
 * settings panel places it under the tapped item, fills the text, and moves the arrow along the
 * bubble (side 1: the arrow sits on the top edge; ratio 0..1 of the width).
 */
class OrderSettingPop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val arrow = View(context)
    private val content = TextView(context)
    private var arrowSide = 1
    private var arrowRatio = 0.1f

    init {
        orientation = VERTICAL
        val size = (8 * resources.displayMetrics.density).toInt()
        arrow.background = GradientDrawable().apply { setColor(Color.parseColor("#CC1D2232")) }
        arrow.rotation = 45f
        addView(arrow, LayoutParams(size, size).apply { bottomMargin = -size / 2 })
        content.setTextColor(Color.WHITE)
        content.textSize = 13f
        content.gravity = Gravity.START
        val padding = (10 * resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        content.background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC1D2232"))
            cornerRadius = 6 * resources.displayMetrics.density
        }
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
        setOnClickListener { hide() }
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun setContent(text: String?) {
        content.text = text
    }

    fun setArrowPosition(side: Int, ratio: Float) {
        arrowSide = side
        arrowRatio = ratio.coerceIn(0f, 1f)
        placeArrow()
        post { placeArrow() }
    }

    private fun placeArrow() {
        arrow.visibility = if (arrowSide == 1) VISIBLE else GONE
        arrow.translationX = (width - arrow.width) * arrowRatio
    }
}
