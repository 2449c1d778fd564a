/*
 * Holds settings for the my-location display: icon, anchor, fill and stroke colors, stroke width,
 * and a display mode taken from the companion constants, defaulting to LOCATION_SHOW.
 */
package app.map.overlay

import android.graphics.Bitmap
import android.graphics.Color

@Deprecated("建议使用T3MyLocation去实现我的位置功能")
class MyLocationStyle2 {
    companion object Companion {
        const val LOCATION_SHOW = 0
        const val LOCATION_FOLLOW = 1
        const val LOCATION_ROTATE = 2
        const val LOCATION_MAP_ROTATE = 3
        const val LOCATION_COMPASS = 4
    }
    var icon: Bitmap? = null
    /**
     * An anchor of 0.5, 0.5 centres the icon on the location.
     */
    var anchorU: Float = 0.5f
    var anchorV: Float = 0.5f
    /**
     * Alpha 100 of 255 keeps the fill translucent while the stroke stays opaque.
     */
    var fillColor: Int = Color.argb(100, 0, 0, 180)
    var strokeColor = Color.argb(255, 0, 0, 220)
    var strokeWidth = 1f
    var locationType = LOCATION_SHOW
}
