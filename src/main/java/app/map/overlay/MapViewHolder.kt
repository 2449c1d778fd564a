/*
 * Wraps a TextureMapView as a T3MapView, creating one AMapController over its map with internal
 * listeners registered. It forwards visibility, size and the create, resume, pause and destroy
 * lifecycle calls to the view.
 */
package app.map.overlay

import android.os.Bundle
import com.amap.api.maps.TextureMapView

class MapViewHolder(val mapView:TextureMapView): T3MapView {

    private val controller:AMapController
    init {
        controller = AMapController(mapView.map)
    }

    override fun getMap()= controller

    override fun getView()= mapView
    override fun getWidth() = mapView.width
    override fun getHeight() = mapView.height

    override fun setVisibility(visibility: Int) {
        mapView.visibility = visibility
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
    }

    /**
     * Start, stop, restart and size changes are not passed on to the view.
     */
    override fun onStart() {

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

    }

    override fun onRestart() {

    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onStop() {

    }

    override fun onDestroy() {
        mapView.onDestroy()
    }
}
