package com.briletia.driver.map.navi

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView

/**
 * The strip over a navigation view that tells how long the car may stop (限停).
 */
class ParkingView(context: Context) : AppCompatTextView(context) {
    init {
        setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xE0))
        setTextColor(Color.rgb(0x33, 0x33, 0x33))
        visibility = GONE
    }

    fun setPeakingTime(seconds: Int) {
        text = "限停${seconds}秒"
    }
}
