package app.map.overlay

import android.graphics.Bitmap
import com.briletia.driver.map.bean.T3LatLng

/**
 * A line on a map, whichever SDK draws it.
 */
interface MapPolyline {
    /**
     * How a line is added: its points (closed repeats the first at the end), width, colour,
     * z-index, visibility, a texture instead of the colour, and dots when dottedLine is set.
     */
    class PolylineOptions2(var points: List<T3LatLng>) {
        var closed = false
        var width = 10f
        var color = 0xFF000000.toInt()
        var zIndex = 0f
        var visible = true
        var customTexture: Bitmap? = null
        var dottedLine: Any? = null
        var geodesic = false
        /** The width (px) of the line's outline, 0 for none. */
        var borderWidth = 0f

        fun width(width: Float) = apply { this.width = width }

        fun color(color: Int) = apply { this.color = color }

        fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }

        fun customTexture(texture: Bitmap?) = apply { customTexture = texture }

        /** Draws the line dotted, in dashes and gaps of the pattern's lengths (px). */
        fun dottedPattern(pattern: List<Int>?) = apply { dottedLine = pattern }
    }

    val id: String
    var color: Int
    var width: Float
    var zIndex: Float
    val isVisible: Boolean

    fun setPoints(points: MutableList<T3LatLng>)
    fun setVisible(visible: Boolean)
}
