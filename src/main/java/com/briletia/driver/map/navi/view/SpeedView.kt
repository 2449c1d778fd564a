package com.briletia.driver.map.navi.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The speed strip of a navigation view (navi_speed_over_view); the screens place their own views
 * below it.
 */
class SpeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
