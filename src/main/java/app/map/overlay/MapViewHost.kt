/*
 * Adapts a Tencent MapView to the T3MapView interface. The view itself, its size and its
 * visibility come straight from the wrapped view. Lifecycle calls other than onCreate are passed
 * through unchanged, and getMap hands back a single TencentMapController.
 */
package app.map.overlay

import android.os.Bundle
import android.view.View
import com.tencent.tencentmap.mapsdk.maps.MapView

/**
 * 腾讯地图 MapView 包装类
 */
class MapViewHost(val mapView: MapView) : T3MapView {
    /**
     * Built once from mapView.map at construction, so every getMap call returns the same
     * controller with the same listeners and marker list.
     */
    private val controller: TencentMapController = TencentMapController(mapView.map)

    override fun getView(): View {
        return mapView
    }

    override fun getWidth(): Int {
        return mapView.width
    }

    override fun getHeight(): Int {
        return mapView.height
    }

    override fun setVisibility(visibility: Int) {
        mapView.visibility = visibility
    }

    override fun getMap(): MapDelegate {
        return controller
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onStart() {
        mapView.onStart()
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onStop() {
        mapView.onStop()
    }

    override fun onRestart() {
        mapView.onRestart()
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        mapView.onSizeChanged(width, height, oldWidth, oldHeight)
    }
}
