package app.map.overlay

import android.graphics.Bitmap
import android.view.View
import app.map.animation.Animation2
import com.briletia.driver.map.bean.T3LatLng

/**
 * A marker on a map, whichever SDK draws it.
 */
interface MapMarker {
    fun interface MarkerClickListener {
        /** True when the click was handled. */
        fun onMarkerClick(marker: MapMarker): Boolean
    }

    /**
     * How a marker is added: position, anchor (fractions of the icon), z-index, rotation, info
     * window offset (pixels) and switches, icon and title.
     */
    class MarkerOptions2(var position: T3LatLng) {
        var anchorU = 0.5f
        var anchorV = 1f
        var zIndex = 0f
        var rotateAngle = 0f
        var infoWindowOffsetX = 0
        var infoWindowOffsetY = 0
        var infoWindowEnable = true
        var draggable = false
        var visible = true
        var flat = false
        var clickable = true
        var icon: Bitmap? = null
        var title: String? = null

        fun position(position: T3LatLng) = apply { this.position = position }

        fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }

        /** The anchor's horizontal place on the icon, 0 left to 1 right. */
        fun anchorX(x: Float) = apply { anchorU = x }

        /** The anchor's vertical place on the icon, 0 top to 1 bottom. */
        fun anchorY(y: Float) = apply { anchorV = y }

        fun icon(icon: Bitmap?) = apply { this.icon = icon }

        fun infoWindowEnable(enable: Boolean) = apply { infoWindowEnable = enable }
    }

    /** Whatever the caller keeps with the marker. */
    var element: Any?
    var isVisible: Boolean
    var position: T3LatLng
    var title: String?
    var zIndex: Float
    var isDraggable: Boolean
    var isClickable: Boolean
    var isFlat: Boolean
    var rotateAngle: Float
    val id: String
    val isInfoWindowShown: Boolean
    val isRemoved: Boolean
    /** The view shown as the marker's info window, null for the map's own. */
    var infoWindowView: View?

    fun performClick(): Boolean
    fun setIcon(icon: Bitmap?)
    fun setIconView(view: View)
    fun setClickListener(listener: MarkerClickListener)
    fun setAnimation(animation: Animation2)
    fun setAnchor(u: Float, v: Float)
    fun setInfoWindowEnable(enable: Boolean)
    fun hideInfoWindow()
    fun showInfoWindow()
    fun startAnimation()
}
