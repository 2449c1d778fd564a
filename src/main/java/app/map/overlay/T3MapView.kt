package app.map.overlay

import android.os.Bundle
import android.view.View

/**
 * A map view of either SDK, with its map and the activity lifecycle it must be handed.
 */
interface T3MapView {
    fun getMap(): MapDelegate
    fun getView(): View
    fun getWidth(): Int
    fun getHeight(): Int
    fun setVisibility(visibility: Int)
    fun onCreate(savedInstanceState: Bundle?)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onRestart()
    fun onDestroy()
    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
}
