package com.briletia.driver.map.navi

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * How a navigation view shows the route: the icons of start, destination, passing and relay
 * points and of the car, the padding the route is fitted into, zoom and tilt, camera following,
 * the traffic bar, the order scene, the exit button's text, the map style and the speed-limit
 * alerts. Each setter returns the options, so they chain.
 */
class NaviViewOptions {

    /** The kind of trip the view serves. */
    enum class NaviOrderScene { NO_ORDER, COMMON_ORDER, PREVIEW_ORDER, CARPOOL_ORDER }

    var startIcon: Bitmap? = null
        private set
    var endIcon: Bitmap? = null
        private set
    var wayPointIcon: Bitmap? = null
        private set
    var relayIcon: Bitmap? = null
        private set
    var carIcon: Bitmap? = null
        private set
    var boundsPadding: Rect = Rect()
        private set
    var zoomScale: Float = 1f
        private set
    var tiltAngle: Int = 0
        private set
    /** The camera's zoom level while the view follows the car. */
    var zoom: Float = 17f
        private set
    var isAutoLock: Boolean = false
        private set
    var isAutoZoom: Boolean = false
        private set
    var isTrafficBarEnabled: Boolean = true
        private set
    var orderScene: NaviOrderScene = NaviOrderScene.NO_ORDER
        private set
    var exitText: String? = null
        private set
    var mapStyle: Int = 0
        private set

    /** Speeding alerts: the tolerated share over the limit, and the limits used where roads have none. */
    var overSpeedScale: Float = 1f
        private set
    var isLimitSpeedRoadAlert: Boolean = false
        private set
    var minLimitSpeedRoad: Int = 0
        private set
    var isNoLimitSpeedRoadAlert: Boolean = false
        private set
    var highwayDefLimitSpeed: Int = 0
        private set
    var normalWayDefLimitSpeed: Int = 0
        private set

    fun setStartIcon(icon: Bitmap?) = apply { startIcon = icon }

    fun setEndIcon(icon: Bitmap?) = apply { endIcon = icon }

    fun setWayPointIcon(icon: Bitmap?) = apply { wayPointIcon = icon }

    fun setRelayIcon(icon: Bitmap?) = apply { relayIcon = icon }

    fun setCarIcon(icon: Bitmap?) = apply { carIcon = icon }

    fun setBoundsPadding(padding: Rect) = apply { boundsPadding = padding }

    fun setZoomScale(scale: Float) = apply { zoomScale = scale }

    fun setTiltAngle(angle: Int) = apply { tiltAngle = angle }

    fun setAutoLock(autoLock: Boolean) = apply { isAutoLock = autoLock }

    fun setAutoZoom(autoZoom: Boolean) = apply { isAutoZoom = autoZoom }

    fun setTrafficBarEnabled(enabled: Boolean) = apply { isTrafficBarEnabled = enabled }

    fun setOrderScene(scene: NaviOrderScene) = apply { orderScene = scene }

    fun setExitText(text: String?) = apply { exitText = text }

    fun setMapStyle(style: Int) = apply { mapStyle = style }

    fun setSpeedLimitConfig(overSpeedScale: Float, limitSpeedRoadAlert: Boolean, minLimitSpeedRoad: Int,
                            noLimitSpeedRoadAlert: Boolean, highwayDefLimitSpeed: Int,
                            normalWayDefLimitSpeed: Int) = apply {
        this.overSpeedScale = overSpeedScale
        this.isLimitSpeedRoadAlert = limitSpeedRoadAlert
        this.minLimitSpeedRoad = minLimitSpeedRoad
        this.isNoLimitSpeedRoadAlert = noLimitSpeedRoadAlert
        this.highwayDefLimitSpeed = highwayDefLimitSpeed
        this.normalWayDefLimitSpeed = normalWayDefLimitSpeed
    }
}
