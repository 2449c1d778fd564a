/*
 * Implements MapMarker without any map behind it. Only position and infoWindowView keep what is
 * assigned to them. Every other setter discards its value, and every getter returns a fixed false,
 * zero, null or true. Action methods such as showInfoWindow and startAnimation do nothing.
 */
package app.map.overlay

import android.graphics.Bitmap
import android.view.View
import com.briletia.driver.map.bean.T3LatLng
import app.map.animation.Animation2

/**
 * Placeholder marker that only keeps a position; every other property is fixed and every action does nothing.
 */
class EmptyMarker(position: T3LatLng) : MapMarker {

    override var position: T3LatLng = position

    /**
     * Writes are dropped, so reading isDraggable after setting it to true still gives false.
     */
    override var isDraggable: Boolean
        get() = false
        set(value) {}
    /**
     * Unlike the other properties, this one has a real backing field, so an assigned view is kept
     * even though showInfoWindow never displays it.
     */
    override var infoWindowView: View? = null
    override var element: Any?
        get() = null
        set(value) {}
    override var isFlat: Boolean
        get() = false
        set(value) {}

    /**
     * Like isInfoWindowEnable and isLocked, this is declared here rather than overridden, and it
     * always reads false.
     */
    val isPinned: Boolean
        get() = false

    val isInfoWindowEnable: Boolean
        get() = false

    override fun setInfoWindowEnable(enable: Boolean) {}

    override var rotateAngle: Float
        get() = 0f
        set(value) {}

    val isLocked: Boolean
        get() = false

    override fun setIcon(icon: Bitmap?) {
    }

    override fun setAnimation(animation: Animation2) {
    }

    override fun setClickListener(listener: MapMarker.MarkerClickListener) {
    }

    override fun hideInfoWindow() {

    }

    override fun setIconView(view: View) {
    }

    override fun setAnchor(u: Float, v: Float) {
    }

    override var isClickable: Boolean
        get() = false
        set(value) {}

    override var isVisible: Boolean
        get() = false
        set(value) {}

    /**
     * No listener is kept by setClickListener, so a click never reaches one and always reports
     * false.
     */
    override fun performClick(): Boolean = false

    override fun startAnimation() {
    }

    /**
     * The id is recomputed from hashCode on every read, so it stays the same for one instance and
     * does not depend on position.
     */
    override val id: String
        get() = this.hashCode().toString()

    override var title: String?
        get() = null
        set(value) {}

    override var zIndex: Float
        get() = 0f
        set(value) {}

    override val isInfoWindowShown: Boolean
        get() = false

    override fun showInfoWindow() {
    }

    /**
     * isRemoved always reads true and isVisible always reads false.
     */
    override val isRemoved: Boolean
        get() = true
}
