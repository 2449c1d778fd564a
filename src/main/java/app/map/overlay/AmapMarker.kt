/*
 * Adapts an AMap SDK Marker to the app's MapMarker interface. Most properties read and write
 * straight through to the wrapped marker, converting between T3LatLng and the SDK LatLng on every
 * access. By contrast, infoWindowView, element and the click listener live only on the wrapper.
 * The companion create builds MarkerOptions from a MarkerOptions2, adds the marker to the map and
 * wraps it, falling back to EmptyMarker when the map returns none. Animations are translated from
 * Animation2 subtypes into SDK animations, attached with setAnimation and then played by
 * startAnimation.
 */
package app.map.overlay

import android.graphics.Bitmap
import android.view.View
import app.map.animation.Animation2
import app.map.animation.LatLngTranslateAnimation
import app.map.animation.OffsetTranslateAnimation
import app.map.animation.ScaleAnimation2
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.ScaleAnimation
import com.amap.api.maps.model.animation.TranslateAnimation
import com.briletia.driver.map.bean.T3LatLng

class AmapMarker(
    private val aMap: AMap,
    private val marker: Marker
) : MapMarker {
    /**
     * Kept only on this wrapper; nothing here passes it to the SDK marker.
     */
    override var infoWindowView: View? = null
    /**
     * Caller-owned payload stored on the wrapper alone, so the SDK marker never sees it.
     */
    override var element: Any? = null
    override var isVisible: Boolean
        get() = marker.isVisible
        set(value) {
            marker.isVisible = value
        }
    /**
     * Each get builds a fresh T3LatLng, so changing the returned object does not move the marker;
     * assign the property instead.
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
        get() = marker.rotateAngle
        set(value) {
            marker.rotateAngle = value
        }
    override val id: String
        get() = marker.id
    override val isInfoWindowShown: Boolean
        get() = marker.isInfoWindowShown
    override val isRemoved: Boolean
        get() = marker.isRemoved

    /**
     * Stored here rather than on the SDK marker, so clicks reach it only through performClick.
     */
    private var clickListener: MapMarker.MarkerClickListener? = null

    /**
     * Returns the listener's result only when a listener is set and the marker is clickable;
     * otherwise false. For example, a marker created with clickable = false never calls its
     * listener.
     */
    override fun performClick(): Boolean {
        if (clickListener != null && marker.isClickable) {
            return clickListener!!.onMarkerClick(this)
        }
        return false
    }

    override fun setIcon(icon: Bitmap?) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
    }

    override fun setIconView(view: View) {
        marker.setIcon(BitmapDescriptorFactory.fromView(view))
    }

    override fun setClickListener(listener: MapMarker.MarkerClickListener) {
        clickListener = listener
    }

    /**
     * Only the three known Animation2 subtypes map to an SDK animation. For any other type anim
     * stays null, the duration, interpolator and listener steps are skipped, and null is handed to
     * the marker.
     */
    override fun setAnimation(animation: Animation2) {
        var anim: Animation? = null
        if (animation is LatLngTranslateAnimation) {
            anim = TranslateAnimation(LatLng(animation.target.latitude, animation.target.longitude))
        } else if (animation is OffsetTranslateAnimation) {
            // The offset is in screen pixels: the current position is projected to a point,
            // shifted, and projected back. A marker at pixel (100, 200) with offset (0, -50) gets
            // its target at pixel (100, 150) under the current camera.
            val p = aMap.projection.toScreenLocation(marker.position)
            p.offset(animation.offset.x, animation.offset.y)
            anim = TranslateAnimation(aMap.projection.fromScreenLocation(p))
        } else if (animation is ScaleAnimation2) {
            anim = ScaleAnimation(animation.fromX, animation.toX, animation.fromY, animation.toY)
        }
        anim?.duration = animation.duration
        anim?.interpolator = animation.interpolator
        // Routes the SDK start and end callbacks to the Animation2's own listener.
        anim?.setAnimationListener(MarkerAnimationListener(animation))

        marker.setAnimation(anim)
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

    /**
     * Plays the animation last attached through setAnimation, so call that first.
     */
    override fun startAnimation() {
        marker.startAnimation()
    }

    companion object Factory {
        fun create(amap: AMap, options: MapMarker.MarkerOptions2): MapMarker {
            val markerOption = MarkerOptions()
            markerOption.position(LatLng(options.position.latitude, options.position.longitude))
                .anchor(options.anchorU, options.anchorV)
                .zIndex(options.zIndex)
                .rotateAngle(options.rotateAngle)
                .setInfoWindowOffset(options.infoWindowOffsetX, options.infoWindowOffsetY)
                .infoWindowEnable(options.infoWindowEnable)
                .draggable(options.draggable)
                .visible(options.visible)
                .setFlat(options.flat)

            // Icon and title are applied only when given, leaving the SDK defaults otherwise.
            if (options.icon != null) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(options.icon))
            }
            if (options.title != null) {
                markerOption.title(options.title)
            }

            val marker = amap.addMarker(markerOption)

            return if (marker != null) {
                // Clickability is not in the options chain, so it is set on the created marker.
                marker.isClickable = options.clickable
                AmapMarker(amap, marker)
            } else {
                // When the map yields no marker, callers still get a MapMarker placed at the
                // requested position.
                EmptyMarker(options.position)
            }
        }
    }

    /**
     * Exposes the SDK marker for code that needs features this wrapper does not cover.
     */
    fun getMarker(): Marker {
        return marker
    }


    /**
     * The listener calls are null-safe, so an Animation2 without a listener runs with no
     * callbacks.
     */
    class MarkerAnimationListener(private val animation: Animation2) :
        Animation.AnimationListener {
        override fun onAnimationEnd() {
            animation.listener?.onAnimationEnd()
        }

        override fun onAnimationStart() {
            animation.listener?.onAnimationStart()
        }
    }
}
