package com.briletia.driver.map.navi.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.briletia.car.driver.gallenex.R

/**
 * A small button over the map (the locate button): a rounded white box with its word, unless the
 * layout gives it a text of its own.
 */
class CommonButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        isClickable = true
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.map_common_button_bg)
        setTextColor(context.getColor(R.color.map_common_button_text))
        if (text.isNullOrEmpty()) setText(R.string.map_common_button_locate)
    }
}
