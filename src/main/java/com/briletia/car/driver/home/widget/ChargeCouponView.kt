/*
 * Card showing a charging coupon. setData copies the title, validity and description texts, then
 * passes the amount and unit to setNumberWithUnit. That method renders them as one string, with
 * the fraction digits and the unit in smaller absolute sizes.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.storage.DensityUtils
import com.briletia.lib.data.entity.charge.ChargeCouponEntity
import driver.home.binding.ChargeCouponBinding

class ChargeCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var binding: ChargeCouponBinding? = null

    init {
        binding = ChargeCouponBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Works on Double.toString, so 12.5 with unit "元" gives "12.5元": the fraction "5" spans 3 to 4
     * at 16sp and the unit spans 4 to 5 at 12sp. A whole number still prints as "12.0", and the
     * integer part and the dot keep the layout's size.
     */
    fun setNumberWithUnit(number: Double, unit: String) {
        val numberStr = number.toString()
        val decimalPart = numberStr.split('.')
        val spannableString = SpannableString("${number}${unit}")
        if (decimalPart.size > 1) {
            spannableString.setSpan(
                AbsoluteSizeSpan(DensityUtils.sp2px(context, 16f)),
                spannableString.length - unit.length - decimalPart[1].length,
                spannableString.length - unit.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

        }
        spannableString.setSpan(
            AbsoluteSizeSpan(DensityUtils.sp2px(context, 12f)),
            spannableString.length - unit.length,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding?.tvCouponNumber?.text = spannableString

    }

    fun setData(data: ChargeCouponEntity) {
        binding?.let {
            it.tvCouponTitle.text = data.couponName
            it.tvCouponValidTimeDesc.text = data.validTimeDesc
            it.tvCouponDesc.text = data.couponDesc
            // A null amount shows as 0.0 and a null unit as an empty suffix, so the unit span then
            // covers nothing.
            setNumberWithUnit(data.number ?: 0.0, data.unitName ?: "")
        }
    }
}
