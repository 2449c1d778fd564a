package com.briletia.driver.map.navi

import android.graphics.Rect
import android.os.Bundle
import app.map.overlay.MapDelegate

/**
 * A navigation view: its map, the route it shows, the parking-time strip, navigation and map
 * modes, the screen area a notch covers, visibility and the activity lifecycle.
 */
interface NaviView {
    fun getMap(): MapDelegate

    /** Draws a planned route (a RoutePath, or an SDK route with its points). */
    fun showRoute(route: Any?)

    fun getParkingView(): ParkingView

    fun setNaviMode(mode: Int)

    fun setMapMode(mode: Int)

    fun setNotchRect(rect: Rect?)

    fun setVisibility(visibility: Int)

    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
