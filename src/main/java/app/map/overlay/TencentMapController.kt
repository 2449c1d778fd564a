/*
 * Adapts a TencentMap to the MapDelegate interface in both directions. App calls are turned into
 * SDK calls, with app types such as T3LatLng, camera updates, style codes and option values
 * converted on the way in. SDK callbacks, registered on this object in init, are converted back
 * into app types and passed to whichever listener a field holds at that moment. Markers created
 * through addMarker are kept in a list, so SDK Marker objects in click and info-window callbacks
 * can be mapped back to their wrappers. Listener setters only store a reference and never touch
 * the SDK.
 */
package app.map.overlay

import android.graphics.Point
import android.view.View
import camera.BearingGeoUpdate
import camera.BearingUpdate
import camera.CameraPosition2
import camera.CameraPositionUpdate
import camera.CameraUpdate2
import camera.CameraUpdate3
import camera.ChangeLatLngUpdate
import camera.LatLngBoundsRectUpdate
import camera.LatLngBoundsUpdate
import camera.LatLngCameraUpdate
import camera.ZoomCameraUpdate
import com.briletia.driver.map.MapConverter
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener

/**
 * 腾讯地图 API 适配器
 * 将腾讯地图 SDK 封装为统一的 MapDelegate 接口
 */
class TencentMapController(
    val tMap: TencentMap,
    useInternalMapListener: Boolean = true
) : MapDelegate,
    TencentMap.OnMapLoadedCallback,
    TencentMap.OnMapClickListener,
    TencentMap.OnCameraChangeListener,
    TencentMap.OnMarkerClickListener,
    TencentMap.OnInfoWindowClickListener,
    TencentMapGestureListener {

    private var mapLoadedListener: MapDelegate.OnMapLoadedListener? = null
    private var gestureListener: MapDelegate.OnGestureListener? = null
    private var mapClickListener: MapDelegate.OnMapClickListener? = null
    private var longClickListener: MapDelegate.OnMapLongClickListener? = null
    private var cameraChangeListener: MapDelegate.OnCameraChangeListener? = null
    private var infoWindowProvider: InfoWindowAdapter? = null
    /**
     * Created on the first getProjection call and reused afterwards; it reads tMap.projection on
     * every conversion, so results follow the current camera.
     */
    private var cachedProjection: MapDelegate.Projection? = null

    /**
     * Holds only markers made by addMarker, and lookupMarker scans it. An SDK marker created
     * elsewhere gets no click handling here and only a temporary wrapper for info windows. The
     * capacity of 5 is just a starting size.
     */
    val markers: ArrayList<MapMarker> = ArrayList(5)

    init {
        // With false, none of these SDK callbacks is registered, so the stored load, gesture,
        // click, long-click and camera listeners are never called through this object; the
        // info-window click listener is still set by setInfoWindowAdapter.
        if (useInternalMapListener) {
            this.tMap.setOnMapLoadedCallback(this)
            this.tMap.setTencentMapGestureListener(this)
            this.tMap.setOnMapClickListener(this)
            this.tMap.setOnCameraChangeListener(this)
            this.tMap.setOnMarkerClickListener(this)
        }
    }

    override fun getCameraPosition(): CameraPosition2? {
        val cp = this.tMap.cameraPosition
        // Null while the SDK reports no camera position; otherwise the SDK position is converted
        // to the app type.
        return if (cp != null) MapConverter.convert(cp) else null
    }

    override fun setHeatMapLayer(heatMapLayer: HeatMapLayer2) {
        // The cast throws ClassCastException for a layer of another type; for a
        // TencentHeatMapLayer, its SDK heat map is removed.
        val txHeatMapLayer = heatMapLayer as TencentHeatMapLayer
        txHeatMapLayer.getHeatMap().remove()
    }

    override fun addPolygon(options: MapPolygon.PolygonOptions2): MapPolygon {
        return TencentPolygon.create(this.tMap, options)
    }

    override fun clear() {
        // Removes every SDK overlay, then forgets the tracked markers so lookupMarker cannot
        // return wrappers whose SDK markers are gone.
        this.tMap.clearAllOverlays()
        this.markers.clear()
    }

    override fun setInfoWindowAdapter(infoWindow: InfoWindowAdapter?) {
        this.infoWindowProvider = infoWindow
        // A non-null adapter reaches the SDK wrapped in MarkerInfoAdapter. On null, the SDK
        // adapter is cleared but the info-window click listener stays registered, and
        // onInfoWindowClick then finds no provider and does nothing.
        if (infoWindow != null) {
            this.tMap.setInfoWindowAdapter(MarkerInfoAdapter(infoWindow, this))
            this.tMap.setOnInfoWindowClickListener(this)
        } else {
            this.tMap.setInfoWindowAdapter(null)
        }
    }

    override fun setOnMapClickListener(listener: MapDelegate.OnMapClickListener?) {
        this.mapClickListener = listener
    }

    override fun getOnMapClickListener(): MapDelegate.OnMapClickListener? {
        return this.mapClickListener
    }

    override fun setOnGestureListener(listener: MapDelegate.OnGestureListener?) {
        this.gestureListener = listener
    }

    override fun getOnGestureListener(): MapDelegate.OnGestureListener? {
        return this.gestureListener
    }

    override fun addHeatMap(options: HeatMapLayer2.HeatMapOptions): HeatMapLayer2 {
        return TencentHeatMapLayer.create(this.tMap, options)
    }

    // 腾讯地图类型值 -> 统一样式值
    override fun getMapStyle(): Int {
        val type = this.tMap.mapType
        // SDK type values not listed fall back to style 1. As a round trip, setMapStyle(2) writes
        // 1011, which reads back as 2, while setMapStyle(5) writes 1000, which reads back as 1.
        return when (type) {
            1008 -> 3
            1011 -> 2
            1012 -> 4
            1013 -> 6
            else -> 1
        }
    }

    // 统一样式值 -> 腾讯地图类型值
    override fun setMapStyle(style: Int) {
        // Any style other than 2, 3, 4 or 6, including 1, is written as 1000.
        val type = when (style) {
            2 -> 1011
            3 -> 1008
            4 -> 1012
            6 -> 1013
            else -> 1000
        }
        this.tMap.mapType = type
    }

    override fun getProjection(): MapDelegate.Projection {
        // The anonymous object keeps a reference to this controller rather than to a projection
        // snapshot, so caching it does not freeze the camera state.
        if (cachedProjection == null) {
            cachedProjection = object : MapDelegate.Projection {
                override fun toScreenLocation(latLng: T3LatLng): Point? {
                    // Float coordinates from T3LatLng are widened to Double for the SDK LatLng.
                    return tMap.projection.toScreenLocation(
                        LatLng(latLng.latitude.toDouble(), latLng.longitude.toDouble())
                    )
                }

                override fun fromScreenLocation(point: Point): T3LatLng? {
                    val latLng = this@TencentMapController.tMap.projection.fromScreenLocation(point)
                    // A null SDK result stays null instead of being converted.
                    return if (latLng != null) MapConverter.convert(latLng) else null
                }
            }
        }
        return cachedProjection!!
    }

    override fun getSource(): Int = 3

    override fun setOnMapLoadedListener(listener: MapDelegate.OnMapLoadedListener?) {
        this.mapLoadedListener = listener
    }

    override fun getOnMapLoadedListener(): MapDelegate.OnMapLoadedListener? {
        return this.mapLoadedListener
    }

    override fun addMarker(options: MapMarker.MarkerOptions2): MapMarker {
        // Each created marker is tracked so click and info-window callbacks can find it through
        // lookupMarker; only removeMarker or clear drop it from the list.
        val marker = TencentMarker.create(this.tMap, options)
        this.markers.add(marker)
        return marker
    }

    override fun addTileOverlay(options: MapOptions) {
        // Each call sets every UI and display value from options, so any value the caller leaves
        // at its default overwrites what was set before.
        this.tMap.uiSettings.setMyLocationButtonEnabled(options.isMyLocationButtonEnabled)
        this.tMap.uiSettings.setCompassEnabled(options.isCompassEnabled)
        this.tMap.uiSettings.setZoomControlsEnabled(options.isZoomControlsEnabled)
        this.tMap.uiSettings.setZoomGesturesEnabled(options.isZoomGesturesEnabled)
        this.tMap.uiSettings.setRotateGesturesEnabled(options.isRotateGesturesEnabled)
        this.tMap.uiSettings.setTiltGesturesEnabled(options.isTiltGesturesEnabled)
        this.tMap.uiSettings.setScrollGesturesEnabled(options.scrollGesturesEnabled)
        this.tMap.uiSettings.setGestureScaleByMapCenter(options.isGestureScaleByMapCenter)
        // The logo position is remapped: 0 stays 0, 1 becomes 4, and any other value becomes 1.
        this.tMap.uiSettings.setLogoPosition(
            if (options.logoPosition == 0) 0 else if (options.logoPosition == 1) 4 else 1
        )
        this.tMap.setTrafficEnabled(options.isTrafficEnabled)
        // Zoom limits are truncated to Int, so 3.9 becomes 3.
        this.tMap.setMinZoomLevel(options.minZoomLevel.toInt())
        this.tMap.setMaxZoomLevel(options.maxZoomLevel.toInt())
        this.tMap.showBuilding(options.isBuildingEnabled)
        this.tMap.setMyLocationEnabled(options.isMyLocationEnabled)
        // The style changes only when isSatelliteMap is true; false leaves the current style in
        // place.
        if (options.isSatelliteMap) {
            this.tMap.setMapStyle(3)
        }
    }

    override fun addPolyline(options: MapPolyline.PolylineOptions2): MapPolyline {
        return TencentPolyline.create(this.tMap, options)
    }

    override fun removePolyline(polyline: MapPolyline?) {
        // Null is ignored; a polyline of another type fails the cast.
        if (polyline != null) {
            (polyline as TencentPolyline?)!!.getPolyline().remove()
        }
    }

    override fun moveCamera(cameraUpdate: CameraUpdate3, animate: Boolean) {
        // Chosen by the runtime type of cameraUpdate, and the first matching branch wins. An
        // unmatched type leaves this null, so the camera does not move.
        var tUpdate: CameraUpdate? = null
        if (cameraUpdate is ZoomCameraUpdate) {
            tUpdate = CameraUpdateFactory.zoomTo(cameraUpdate.zoom.toFloat())
        } else if (cameraUpdate is BearingUpdate) {
            // The bearing is mirrored for the SDK: 90 becomes 270 and 0 becomes 360. Tilt is set
            // to 0.
            tUpdate = CameraUpdateFactory.rotateTo(360 - cameraUpdate.bearing, 0.0f)
        } else if (cameraUpdate is LatLngCameraUpdate) {
            tUpdate =
                CameraUpdateFactory.newLatLng(LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude))
        } else if (cameraUpdate is ChangeLatLngUpdate) {
            // Handled the same way as LatLngCameraUpdate: only the center is set.
            tUpdate =
                CameraUpdateFactory.newLatLng(LatLng(cameraUpdate.latLng.latitude, cameraUpdate.latLng.longitude))
        } else if (cameraUpdate is CameraUpdate2) {
            // latLng and zoom must be non-null, otherwise !! throws NullPointerException.
            tUpdate = CameraUpdateFactory.newLatLngZoom(
                LatLng(cameraUpdate.latLng!!.latitude, cameraUpdate.latLng!!.longitude),
                cameraUpdate.zoom!!
            )
        } else if (cameraUpdate is BearingGeoUpdate) {
            // Zoom is fixed at 18 and tilt at 0 whatever the update holds; only the center and the
            // mirrored bearing come from it.
            tUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    LatLng(
                        cameraUpdate.latLng!!.latitude,
                        cameraUpdate.latLng!!.longitude
                    ), 18.0f, 0.0f, (360 - cameraUpdate.bearing).toFloat()
                )
            )
        } else if (cameraUpdate is CameraPositionUpdate) {
            // latLng, zoom and tilt must all be non-null, and the bearing is mirrored as 360 minus
            // it, so 45 becomes 315.
            tUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    LatLng(
                        cameraUpdate.latLng!!.latitude,
                        cameraUpdate.latLng!!.longitude
                    ), cameraUpdate.zoom!!, cameraUpdate.tilt!!, (360 - cameraUpdate.bearing).toFloat()
                )
            )
        } else if (cameraUpdate is LatLngBoundsUpdate) {
            // One point only recenters the camera without fitting bounds, and an empty list
            // matches neither branch, so no update is made.
            if (cameraUpdate.latLngs!!.size == 1) {
                tUpdate =
                    CameraUpdateFactory.newLatLng(LatLng(cameraUpdate.latLngs!![0].latitude, cameraUpdate.latLngs!![0].longitude))
            } else if (cameraUpdate.latLngs!!.size > 1) {
                val builder = LatLngBounds.builder()
                for (latLng in cameraUpdate.latLngs!!) {
                    builder.include(LatLng(latLng.latitude, latLng.longitude))
                }
                // One padding value applies to all sides and must be non-null.
                tUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), cameraUpdate.padding!!)
            }
        } else if (cameraUpdate is LatLngBoundsRectUpdate) {
            // Same size rules as LatLngBoundsUpdate, but with a separate padding for each side.
            if (cameraUpdate.latLngs!!.size == 1) {
                tUpdate =
                    CameraUpdateFactory.newLatLng(LatLng(cameraUpdate.latLngs!![0].latitude, cameraUpdate.latLngs!![0].longitude))
            } else if (cameraUpdate.latLngs!!.size > 1) {
                val builder = LatLngBounds.builder()
                for (latLng in cameraUpdate.latLngs!!) {
                    builder.include(LatLng(latLng.latitude, latLng.longitude))
                }
                // Padding is passed in left, right, top, bottom order, and each value must be
                // non-null.
                tUpdate = CameraUpdateFactory.newLatLngBoundsRect(
                    builder.build(),
                    cameraUpdate.paddingLeft!!,
                    cameraUpdate.paddingRight!!,
                    cameraUpdate.paddingTop!!,
                    cameraUpdate.paddingBottom!!
                )
            }
        }
        if (tUpdate != null) {
            // animate chooses between an animated transition and an immediate jump.
            if (animate) {
                this.tMap.animateCamera(tUpdate)
            } else {
                this.tMap.moveCamera(tUpdate)
            }
        }
    }

    override fun onCameraChange(position: CameraPosition?) {
        // The listener is read as each event arrives, so replacing it takes effect on the next
        // camera change.
        val cc = getOnCameraChangeListener()
        if (cc != null) {
            val cp = MapConverter.convert(position)
            cc.onCameraChange(cp)
        }
    }

    override fun onCameraChangeFinished(position: CameraPosition?) {
        val cc = getOnCameraChangeListener()
        if (cc != null) {
            // The SDK end-of-change callback is forwarded to onCameraChangeFinish on the app
            // listener.
            val cp = MapConverter.convert(position)
            cc.onCameraChangeFinish(cp)
        }
    }

    override fun onDoubleTap(x: Float, y: Float): Boolean {
        gestureListener?.onDoubleTap(x, y)
        // Returns true whether or not a gesture listener is set; the other gesture callbacks here
        // do the same.
        return true
    }

    override fun onDown(x: Float, y: Float): Boolean {
        gestureListener?.onDown(x, y)
        return true
    }

    override fun onFling(x: Float, y: Float): Boolean {
        gestureListener?.onFling(x, y)
        return true
    }

    override fun onInfoWindowClick(marker: Marker) {
        // Only tracked markers reach the provider; a click on an untracked marker is dropped.
        val txMarker = this.lookupMarker(marker)
        if (txMarker != null) {
            infoWindowProvider?.onInfoWindowClicked(txMarker)
        }
    }

    override fun onInfoWindowClickLocation(x: Int, y: Int, width: Int, height: Int) {
    }

    override fun onLongPress(x: Float, y: Float): Boolean {
        gestureListener?.onLongPress(x, y)
        // The gesture listener gets the press first, in screen coordinates; notifyLongClick runs
        // after it.
        notifyLongClick(x, y)
        return true
    }

    override fun setOnMapLongClickListener(listener: MapDelegate.OnMapLongClickListener?) {
        longClickListener = listener
    }

    /** A long press goes to the long-click listener at the map point under it. */
    private fun notifyLongClick(x: Float, y: Float) {
        val listener = longClickListener ?: return
        // Screen coordinates are truncated toward zero, so (10.7, 20.2) becomes Point(10, 20).
        // When no map point comes back, the listener is not called.
        getProjection().fromScreenLocation(Point(x.toInt(), y.toInt()))?.let { listener.onMapLongClick(it) }
    }

    override fun onMapClick(latLng: LatLng?) {
        val mc = getOnMapClickListener()
        if (mc != null) {
            // The SDK LatLng is converted before the app listener sees it.
            val tLatLng = MapConverter.convert(latLng)
            mc.onMapClick(tLatLng)
        }
    }

    override fun onMapLoaded() {
        val ml = getOnMapLoadedListener()
        if (ml != null) {
            ml.onMapLoaded()
        }
    }

    override fun onMapStable() {
        gestureListener?.onMapStable()
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null) {
            // A tracked marker decides the result through performClick; a null or untracked marker
            // returns false.
            val tmarker = this.lookupMarker(marker)
            if (tmarker != null) {
                return tmarker.performClick()
            }
        }
        return false
    }

    override fun onScroll(x: Float, y: Float): Boolean {
        gestureListener?.onScroll(x, y)
        return true
    }

    override fun onSingleTap(x: Float, y: Float): Boolean {
        gestureListener?.onSingleTap(x, y)
        return true
    }

    override fun onUp(x: Float, y: Float): Boolean {
        gestureListener?.onUp(x, y)
        return true
    }

    override fun setPointToCenter(x: Int, y: Int) {
        this.tMap.setPointToCenter(x, y)
    }

    override fun disableMyLocation() {
        this.tMap.setMyLocationEnabled(false)
    }

    override fun setOnCameraChangeListener(listener: MapDelegate.OnCameraChangeListener?) {
        this.cameraChangeListener = listener
    }

    override fun getOnCameraChangeListener(): MapDelegate.OnCameraChangeListener? {
        return this.cameraChangeListener
    }

    override fun removeMarker(marker: MapMarker?) {
        if (marker != null) {
            (marker as TencentMarker?)!!.getMarker().remove()
            // The SDK marker is removed first, then the wrapper leaves the tracked list. Null is
            // ignored, and a marker of another type fails the cast.
            this.markers.remove(marker)
        }
    }

    override fun setMyLocationStyle(options: MyLocationStyle2) {
        // Builds a new SDK style from the app options on each call and then turns my-location
        // display on, which also reverses an earlier disableMyLocation.
        val poption = MyLocationStyle()
        poption.anchor(options.anchorU, options.anchorV)
        poption.strokeColor(options.strokeColor)
        poption.fillColor(options.fillColor)
        // The stroke width is truncated to Int, so 2.8 becomes 2.
        poption.strokeWidth(options.strokeWidth.toInt())
        poption.icon(BitmapDescriptorFactory.fromBitmap(options.icon))
        var lt = 0
        // Location types are remapped: 1 and 2 pass through, 4 becomes 3, and any other value
        // leaves 0.
        when (options.locationType) {
            1 -> lt = 1
            2 -> lt = 2
            4 -> lt = 3
        }
        poption.myLocationType(lt)
        this.tMap.setMyLocationStyle(poption)
        this.tMap.setMyLocationEnabled(true)
    }

    override fun removePolygon(polygon: MapPolygon?) {
        if (polygon != null) {
            (polygon as TencentPolygon?)!!.getPolygon().remove()
        }
    }

    internal fun lookupMarker(marker: Marker?): TencentMarker? {
        // A linear scan that compares the SDK marker with each tracked wrapper's getMarker and
        // returns the first match, or null. Its cost grows with the number of tracked markers.
        val iterator = this.markers.iterator()
        while (iterator.hasNext()) {
            val m = iterator.next()
            if (m is TencentMarker) {
                if (marker == m.getMarker()) {
                    return m
                }
            }
        }
        return null
    }

    /**
     * Bridges the SDK info-window adapter to the app InfoWindowAdapter by turning each SDK Marker
     * into a TencentMarker before asking the app for views.
     */
    internal class MarkerInfoAdapter(
        private val infoWindowAdapter: InfoWindowAdapter,
        private val controller: TencentMapController
    ) : TencentMap.InfoWindowAdapter {

        override fun getInfoContents(marker: Marker): View? {
            // 有选中的 Marker 时，只为该 Marker 提供信息窗口内容
            if (this.infoWindowAdapter.selectedMarker != null) {
                // selectedMarker must be a TencentMarker, otherwise this cast throws.
                val tmarker = this.infoWindowAdapter.selectedMarker as TencentMarker
                return if (marker == tmarker.getMarker()) {
                    this.infoWindowAdapter.getInfoContents(this.infoWindowAdapter.selectedMarker!!)
                } else {
                    null
                }
            }
            val txMarker = controller.lookupMarker(marker)
            // An untracked marker gets a new TencentMarker wrapping the SDK marker, and that
            // wrapper is not added to the tracked list.
            return this.infoWindowAdapter.getInfoContents(txMarker ?: TencentMarker(controller.tMap, marker))
        }

        override fun getInfoWindow(marker: Marker): View? {
            // 有选中的 Marker 时，只为该 Marker 提供信息窗口
            if (this.infoWindowAdapter.selectedMarker != null) {
                // Same selection rule as getInfoContents: every other marker gets null.
                val tmarker = this.infoWindowAdapter.selectedMarker as TencentMarker
                return if (marker == tmarker.getMarker()) {
                    this.infoWindowAdapter.getInfoWindow(this.infoWindowAdapter.selectedMarker!!)
                } else {
                    null
                }
            }
            val txMarker = controller.lookupMarker(marker)
            // Falls back to a new untracked wrapper, as in getInfoContents.
            return this.infoWindowAdapter.getInfoWindow(txMarker ?: TencentMarker(controller.tMap, marker))
        }
    }
}
