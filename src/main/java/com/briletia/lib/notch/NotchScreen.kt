package com.briletia.lib.notch

import android.app.Activity
import android.graphics.Rect

/**
 * One way of finding a screen's notch: the platform's display cutout or a maker's own.
 */
interface NotchScreen {

    /** Hands the notch areas of the activity's window (empty when there is none) to [callback]. */
    fun getNotchRects(activity: Activity, callback: (List<Rect>) -> Unit)
}
