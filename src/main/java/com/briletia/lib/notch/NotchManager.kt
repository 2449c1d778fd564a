package com.briletia.lib.notch

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager

/**
 * Finds the notch of the screen through the [NotchScreen] that fits this device and keeps the last
 * one found, so that pages can keep their content clear of it.
 */
object NotchManager {

    fun interface NotchRectCallback {
        fun onNotchRect(rect: Rect?)
    }

    private val notchScreen: NotchScreen? by lazy { NotchScreenLookup() }

    @Volatile
    private var lastRect: Rect? = null

    /** Lets the activity's window draw into the notch's side of the screen. */
    fun adaptNotch(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = activity.window.attributes
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            activity.window.attributes = params
        }
        getNotchRect(activity, null)
    }

    /** Hands the notch's area (null when the screen has none) to [callback]. */
    fun getNotchRect(activity: Activity, callback: NotchRectCallback?) {
        val screen = notchScreen
        if (screen == null) {
            callback?.onNotchRect(null)
            return
        }
        screen.getNotchRects(activity) { rects ->
            val rect = rects.firstOrNull()
            lastRect = rect
            callback?.onNotchRect(rect)
        }
    }

    /** The height of the last notch found, in dp; 0 when none was found. */
    fun notchHeight(): Int {
        val rect = lastRect ?: return 0
        return (rect.height() / Resources.getSystem().displayMetrics.density).toInt()
    }
}
