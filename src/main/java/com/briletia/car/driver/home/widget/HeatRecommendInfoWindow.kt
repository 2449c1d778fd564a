/*
 * A LinearLayout that inflates its own binding layout into itself, centres its children vertically
 * and shows a whole-number rate as a percentage.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import viewbinding.ViewHeatRecommendInfoBinding

class HeatRecommendInfoWindow @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    private val binding = ViewHeatRecommendInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setRate(rate: Int) {
        // For example, 35 becomes "35%"; a negative rate keeps its minus sign, as in "-5%".
        binding.rateText.text = rate.toString() + "%"
    }

}
