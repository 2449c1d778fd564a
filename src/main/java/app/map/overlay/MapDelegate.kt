/*
 * Abstracts a map engine behind one interface so callers work in T3LatLng and the app's own option
 * types. Nested listener interfaces carry map load, camera, click, long-press and raw gesture
 * events. Each listener is installed through its own setter, which accepts null. Overlays are
 * created from the marker, polyline, polygon and heat map option classes. They come back as the
 * matching wrapper interfaces, which are later handed to the remove methods.
 */
package app.map.overlay

import android.graphics.Point
import camera.CameraPosition2
import camera.CameraUpdate3
import com.briletia.driver.map.bean.T3LatLng

interface MapDelegate {
    interface Projection {
        /**
         * Both conversions may return null, so callers have to handle that case.
         */
        fun toScreenLocation(latLng: T3LatLng): Point?
        fun fromScreenLocation(point: Point): T3LatLng?
    }

    interface OnMapLoadedListener {
        fun onMapLoaded()
    }

    interface OnCameraChangeListener {
        fun onCameraChangeFinish(cameraPosition: CameraPosition2)
        fun onCameraChange(cameraPosition: CameraPosition2)
    }

    interface OnMapClickListener {
        fun onMapClick(latLng: T3LatLng)
    }

    /** A long press on the map, at [latLng]. */
    fun interface OnMapLongClickListener {
        fun onMapLongClick(latLng: T3LatLng)
    }

    interface OnGestureListener {
        fun onUp(x: Float, y: Float)
        fun onDown(x: Float, y: Float)
        fun onSingleTap(x: Float, y: Float)
        fun onDoubleTap(x: Float, y: Float)
        fun onFling(x: Float, y: Float)
        fun onScroll(x: Float, y: Float)
        fun onLongPress(x: Float, y: Float)
        fun onMapStable()
    }

    fun getSource(): Int

    /**
     * 将屏幕像素坐标转换为经纬度坐标
     */
    fun getProjection(): Projection

    fun getCameraPosition(): CameraPosition2?

    fun getOnMapLoadedListener(): OnMapLoadedListener?

    fun setOnMapLoadedListener(listener: OnMapLoadedListener?)

    fun getOnCameraChangeListener(): OnCameraChangeListener?

    fun setOnCameraChangeListener(listener: OnCameraChangeListener?)

    fun getOnMapClickListener(): OnMapClickListener?

    fun setOnMapClickListener(listener: OnMapClickListener?)

    fun setOnMapLongClickListener(listener: OnMapLongClickListener?)

    fun getOnGestureListener(): OnGestureListener?

    /**
     * 设置手势监听
     */
    fun setOnGestureListener(listener: OnGestureListener?)

    /**
     * animate defaults to false, so a call that omits it moves the camera without animation.
     */
    fun moveCamera(update: CameraUpdate3, animate: Boolean = false)

    fun getMapStyle(): Int

    fun setMapStyle(style: Int)

    fun setHeatMapLayer(heatMapLayer: HeatMapLayer2)

    fun setInfoWindowAdapter(infoWindow: InfoWindowAdapter?)

    @Deprecated("建议使用T3MyLocation去实现我的位置功能")
    fun disableMyLocation()

    /**
     * 设置自定义我的位置的样式
     */
    @Deprecated("建议使用T3MyLocation去实现我的位置功能")
    fun setMyLocationStyle(options: MyLocationStyle2)

    /**
     * The return type is non-null, so an implementation has to return some marker even when the
     * engine adds none.
     */
    fun addMarker(options: MapMarker.MarkerOptions2): MapMarker

    fun addPolyline(options: MapPolyline.PolylineOptions2): MapPolyline

    /**
     * The remove methods take nullable overlays, so callers can pass a reference that was never
     * set.
     */
    fun removePolyline(polyline: MapPolyline?)

    fun addPolygon(options: MapPolygon.PolygonOptions2): MapPolygon

    fun removePolygon(polygon: MapPolygon?)

    fun addHeatMap(options: HeatMapLayer2.HeatMapOptions): HeatMapLayer2

    fun addTileOverlay(options: MapOptions)

    fun setPointToCenter(offsetX: Int, offsetY: Int)

    fun removeMarker(marker: MapMarker?)

    fun clear()
}
