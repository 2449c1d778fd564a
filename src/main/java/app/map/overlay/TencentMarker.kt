/*
 * Adapts one Tencent Marker to the MapMarker interface, reading and writing its properties
 * straight through. The click listener, element, info window view and current animation are kept
 * in this object instead. The projection is passed as a function and fetched on each use, so an
 * offset animation uses the map's projection at the time it is set. setAnimation fixes the end
 * point and startAnimation applies it. The create factory builds the SDK options through
 * toMarkerOptions, which NaviMarker also uses.
 */
package app.map.overlay

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import app.map.animation.Animation2
import app.map.animation.LatLngTranslateAnimation
import app.map.animation.OffsetTranslateAnimation
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.tencentmap.mapsdk.maps.Projection
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

/**
 * Wraps one Tencent Marker behind MapMarker; properties read and write straight through to it. A
 * translate animation moves the marker to its end point when started and reports start and end to
 * the animation's listener.
 */
open class TencentMarker(
    private val projection: () -> Projection,
    private val marker: Marker
) : MapMarker {
    /**
     * Fetches tMap.projection on every call instead of keeping one Projection.
     */
    constructor(tMap: TencentMap, marker: Marker) : this({ tMap.projection }, marker)

    /**
     * Only stored here; nothing in this class hands the view to the Tencent marker.
     */
    override var infoWindowView: View? = null
    override var element: Any? = null
    override var isVisible: Boolean
        get() = marker.isVisible
        set(value) {
            marker.isVisible = value
        }
    /**
     * Each read builds a new T3LatLng from the marker's current position.
     */
    override var position: T3LatLng
        get() = T3LatLng(marker.position.latitude, marker.position.longitude)
        set(value) {
            marker.position = LatLng(value.latitude, value.longitude)
        }
    override var title: String?
        get() = marker.title
        set(value) {
            marker.title = value
        }
    override var zIndex: Float
        get() = marker.zIndex
        set(value) {
            marker.zIndex = value
        }
    override var isDraggable: Boolean
        get() = marker.isDraggable
        set(value) {
            marker.isDraggable = value
        }
    override var isClickable: Boolean
        get() = marker.isClickable
        set(value) {
            marker.isClickable = value
        }
    override var isFlat: Boolean
        get() = marker.isFlat
        set(value) {
            marker.isFlat = value
        }
    override var rotateAngle: Float
        get() = marker.rotation
        set(value) {
            marker.rotation = value
        }
    override val id: String
        get() = marker.id
    override val isInfoWindowShown: Boolean
        get() = marker.isInfoWindowShown
    override val isRemoved: Boolean
        get() = marker.isRemoved

    private var clickListener: MapMarker.MarkerClickListener? = null
    private var animation: Animation2? = null
    private var animationTarget: LatLng? = null

    /**
     * False when no listener is set or the marker is not clickable; otherwise the listener's result.
     */
    override fun performClick(): Boolean {
        val listener = clickListener
        return if (listener != null && marker.isClickable) listener.onMarkerClick(this) else false
    }

    override fun setIcon(icon: Bitmap?) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
    }

    override fun setIconView(view: View) {
        // An unspecified measure lets the view take the size it asks for; layout then places it so
        // that draw renders it at that size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The size is at least 1×1 because Bitmap.createBitmap rejects a zero width or height, so
        // an empty view becomes a one-pixel icon.
        val bitmap = Bitmap.createBitmap(
            maxOf(1, view.measuredWidth), maxOf(1, view.measuredHeight), Bitmap.Config.ARGB_8888
        )
        view.draw(android.graphics.Canvas(bitmap))
        setIcon(bitmap)
    }

    override fun setClickListener(listener: MapMarker.MarkerClickListener) {
        clickListener = listener
    }

    /**
     * The end point of a translate is fixed here; an offset is taken on screen from where the
     * marker stands now.
     */
    override fun setAnimation(animation: Animation2) {
        this.animation = animation
        // Any other animation, such as a scale, leaves no target, so startAnimation only reports
        // start and end.
        animationTarget = when (animation) {
            is LatLngTranslateAnimation -> LatLng(animation.target.latitude, animation.target.longitude)
            is OffsetTranslateAnimation -> {
                // Example: a marker at screen point (200, 300) with offset (0, -40) gets the map
                // point under (200, 260) as its target.
                val p = projection().toScreenLocation(marker.position)
                p.offset(animation.offset.x, animation.offset.y)
                projection().fromScreenLocation(p)
            }
            else -> null
        }
    }

    override fun setAnchor(u: Float, v: Float) {
        marker.setAnchor(u, v)
    }

    override fun setInfoWindowEnable(enable: Boolean) {
        marker.setInfoWindowEnable(enable)
    }

    override fun hideInfoWindow() {
        marker.hideInfoWindow()
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

    override fun startAnimation() {
        // With no animation set this does nothing. The animation is kept after it runs, so a
        // second call repeats it with the same target.
        val anim = animation ?: return
        anim.listener?.onAnimationStart()
        // The marker jumps to the target at once; the duration does not move it in steps, and the
        // interpolator is not read.
        animationTarget?.let { marker.position = it }
        // The end is reported on the main thread after the duration. The listener is read only
        // then, so a listener set in between receives the end.
        Handler(Looper.getMainLooper()).postDelayed({ anim.listener?.onAnimationEnd() }, anim.duration)
    }

    fun getMarker(): Marker {
        return marker
    }

    companion object Factory {
        fun create(tMap: TencentMap, options: MapMarker.MarkerOptions2): TencentMarker =
            TencentMarker(tMap, tMap.addMarker(toMarkerOptions(options)))

        /**
         * Icon and title are applied only when given, so the SDK's defaults stay otherwise.
         */
        fun toMarkerOptions(options: MapMarker.MarkerOptions2): MarkerOptions {
            val mo = MarkerOptions(LatLng(options.position.latitude, options.position.longitude))
                .anchor(options.anchorU, options.anchorV)
                .zIndex(options.zIndex)
                .rotation(options.rotateAngle)
                .infoWindowEnable(options.infoWindowEnable)
                .draggable(options.draggable)
                .visible(options.visible)
                .flat(options.flat)
                .clickable(options.clickable)
            options.icon?.let { mo.icon(BitmapDescriptorFactory.fromBitmap(it)) }
            options.title?.let { mo.title(it) }
            return mo
        }
    }
}
