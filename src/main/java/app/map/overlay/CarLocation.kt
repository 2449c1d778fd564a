package app.map.overlay

import android.content.Context
import android.graphics.Bitmap
import engine.LocationEngine
import camera.CameraPositionUpdate
import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.driver.map.bean.T3Location

/**
 * The car on a map: a marker that follows the driver's location and turns with the bearing. While
 * the tracker is in mode 0 the camera follows the car; in mode 1 (the user moves the map) it
 * stays where the user left it.
 */
class CarLocation(
    private val context: Context,
    private val map: MapDelegate,
    val options: CarLocationOptions
) {

    /** The car icon, its anchor and size (px, 0 keeps the icon's own), and whether it shows. */
    class CarLocationOptions {
        var icon: Bitmap? = null
        var anchorX: Float = 0.5f
        var anchorY: Float = 0.5f
        var iconSize: Int = 0
        var isIconVisible: Boolean = true
        var mode: Int = 0

        fun setCarIcon(icon: Bitmap?) {
            this.icon = icon
        }

        fun setLocationMode(mode: Int) {
            this.mode = mode
        }
    }

    /** Whether the camera follows the car: mode 0 follows, mode 1 leaves the camera alone. */
    inner class Tracker {
        var mode: Int
            get() = options.mode
            set(value) {
                options.mode = value
            }
    }

    val tracker = Tracker()

    /** The car's marker, null before the first fix. */
    var marker: MapMarker? = null
        private set

    private var lastLocation: T3Location? = null
    private var refreshCallback: Runnable? = null
    private var started = false
    private var firstLocationListener: Runnable? = null

    /** The location source of the map backend the car follows. */
    var locationSource: LocationEngine? = null

    private val listener = LocationManager2.LocationListener2 { location -> location?.let { onLocation(it) } }

    /** The style of the map's own location layer, applied to the map. */
    fun setMapStyle(style: MyLocationStyle2) {
        map.setMyLocationStyle(style)
    }

    fun setRefreshCallback(callback: Runnable?) {
        refreshCallback = callback
    }

    /** Called once, at the car's first fix. */
    fun setOnFirstLocationListener(listener: Runnable?) {
        firstLocationListener = listener
    }

    fun startLocation() = refresh()

    fun moveToLocation(zoom: Float, tilt: Float, bearing: Float) = moveCamera(zoom, tilt, bearing)

    /**
     * Starts following the location (once), places the car at the last fix and calls the refresh
     * callback.
     */
    fun refresh() {
        if (!started) {
            started = true
            LocationManager2.addLocationListener(listener)
        }
        LocationManager2.lastLocation()?.let { onLocation(it) }
        refreshCallback?.run()
    }

    fun stop() {
        started = false
        LocationManager2.removeLocationListener(listener)
    }

    fun destroy() {
        stop()
        marker?.let { map.removeMarker(it) }
        marker = null
    }

    /** Centres the camera on the car at the given zoom, tilt and bearing; nothing before a fix. */
    fun moveCamera(zoom: Float, tilt: Float, bearing: Float) {
        val location = lastLocation ?: return
        map.moveCamera(CameraPositionUpdate(location.latLng, zoom, tilt, bearing), true)
    }

    /** The car's last position, null before the first fix. */
    fun getLocation(): T3Location? = lastLocation

    private fun onLocation(location: T3Location) {
        val first = lastLocation == null
        lastLocation = location
        val current = marker
        if (current == null || current.isRemoved) {
            val markerOptions = MapMarker.MarkerOptions2(location.latLng).icon(scaledIcon())
            markerOptions.anchorU = options.anchorX
            markerOptions.anchorV = options.anchorY
            markerOptions.visible = options.isIconVisible
            markerOptions.rotateAngle = 360 - location.bearing
            marker = map.addMarker(markerOptions)
        } else {
            current.position = location.latLng
            current.rotateAngle = 360 - location.bearing
        }
        if (tracker.mode == 0) {
            map.moveCamera(CameraPositionUpdate(location.latLng, map.getCameraPosition()?.zoom ?: FOLLOW_ZOOM, 0f, 0f), true)
        }
        if (first) firstLocationListener?.run()
    }

    private fun scaledIcon(): Bitmap? {
        val icon = options.icon ?: return null
        if (options.iconSize <= 0) return icon
        return Bitmap.createScaledBitmap(icon, options.iconSize, options.iconSize, true)
    }

    private companion object {
        /** The zoom the camera takes when following the car and the map has none yet. */
        const val FOLLOW_ZOOM = 17f
    }
}
