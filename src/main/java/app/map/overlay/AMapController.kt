/*
 * Adapts an AMap instance to the MapDelegate interface. App-side options, camera updates and
 * listener types are turned into AMap SDK calls. AMap callbacks are converted back through
 * MapConverter and forwarded to whichever listener is currently stored. When internalMapListener
 * is true, the init block registers this object for load, gesture, click, camera and marker
 * callbacks; info-window clicks are registered only by setInfoWindowAdapter. Markers made by
 * addMarker are kept in a list so raw AMap Marker objects from callbacks can be mapped back to
 * their wrappers, while polylines, polygons and heat maps are not tracked.
 */
package app.map.overlay

import android.graphics.Point
import android.view.View
import camera.BearingGeoUpdate
import camera.BearingUpdate
import camera.CameraPositionUpdate
import camera.ChangeLatLngUpdate
import camera.LatLngBoundsRectUpdate
import camera.LatLngBoundsUpdate
import camera.LatLngCameraUpdate
import camera.CameraUpdate2
import camera.CameraUpdate3
import camera.ZoomCameraUpdate
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.AMapGestureListener
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.autonavi.amap.mapcore.IPoint
import com.autonavi.base.ae.gmap.GLMapState
import com.briletia.driver.map.MapConverter
import com.briletia.driver.map.bean.T3LatLng
import style.MapStyleUtils

/**
 * With internalMapListener false nothing is registered in init, so the stored load, click,
 * gesture, camera, long-click and marker handlers are never reached through AMap.
 */
class AMapController(
    val aMap: AMap, internalMapListener: Boolean = true
) : MapDelegate, AMap.OnMapLoadedListener, AMap.OnMapClickListener, AMapGestureListener,
    AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {
    /**
     * Each listener slot holds at most one receiver. A setter replaces it, and null turns
     * forwarding off, because every callback reaches its listener through a safe call or an early
     * return.
     */
    private var loadedListener: MapDelegate.OnMapLoadedListener? = null
    private var gestureListener: MapDelegate.OnGestureListener? = null
    private var clickListener: MapDelegate.OnMapClickListener? = null
    private var longClickListener: MapDelegate.OnMapLongClickListener? = null
    private var cameraListener: MapDelegate.OnCameraChangeListener? = null
    /**
     * Holds only wrappers produced by addMarker. findMarker searches it linearly, so a marker's
     * click and info-window callbacks resolve only while it is in this list.
     */
    private val markers: MutableList<MapMarker> =
        ArrayList(5)

    /**
     * Kept here as well as being wrapped for AMap, so that onInfoWindowClick can reach the app
     * adapter.
     */
    private var infoWindowAdapter: InfoWindowAdapter? = null

    init {
        if (internalMapListener) {
            aMap.setOnMapLoadedListener(this)
            aMap.setAMapGestureListener(this)
            aMap.setOnMapClickListener(this)
            aMap.setOnCameraChangeListener(this)
            aMap.setOnMarkerClickListener(this)
        }
    }

    // Map types 2..6 are passed through unchanged, anything else falls back to type 1.
    override fun setMapStyle(style: Int) {
        when (style) {
            2 -> aMap.mapType = 2
            3 -> aMap.mapType = 3
            4 -> aMap.mapType = 4
            5 -> aMap.mapType = 5
            6 -> aMap.mapType = 6
            else -> aMap.mapType = 1
        }
    }

    /**
     * Mirrors setMapStyle: any AMap type outside 2..6 reads back as 1, so an unlisted type such as
     * 7 is reported as 1.
     */
    override fun getMapStyle(): Int {
        return when (aMap.mapType) {
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            else -> 1
        }
    }


    /**
     * Both the map and the tracked list are cleared, so findMarker cannot hand back wrappers of
     * markers the map no longer shows.
     */
    override fun clear() {
        aMap.clear()
        markers.clear()
    }



    /**
     * Null when AMap reports no camera position; otherwise the position is converted to the app's
     * type.
     */
    override fun getCameraPosition() =
        aMap.cameraPosition?.let { MapConverter.convert(it) }

    override fun setHeatMapLayer(layer: HeatMapLayer2) {
        (layer as AmapHeatMapOverlay).layer.destroy()
    }

    override fun getSource() = 2


    override fun addPolygon(polygon: MapPolygon.PolygonOptions2): MapPolygon {
        return AmapPolygon.create(aMap, polygon)
    }

    override fun getOnMapClickListener() = clickListener
    override fun getOnGestureListener() = gestureListener


    override fun addHeatMap(options: HeatMapLayer2.HeatMapOptions): HeatMapLayer2 {
        return AmapHeatMapOverlay.create(aMap, options)
    }

    override fun setOnMapLoadedListener(listener: MapDelegate.OnMapLoadedListener?) {
        loadedListener = listener
    }

    override fun getOnMapLoadedListener() = loadedListener

    /**
     * The new wrapper is tracked before being returned, which lets onMarkerClick and the
     * info-window code find it later.
     */
    override fun addMarker(options: MapMarker.MarkerOptions2) =
        AmapMarker.create(aMap, options).apply { markers.add(this) }


    /**
     * Applies every field of options to the AMap UI settings and map flags in one pass. The custom
     * style is applied only when it is both enabled and non-null.
     */
    override fun addTileOverlay(options: MapOptions) {
        with(aMap) {
            uiSettings.isMyLocationButtonEnabled = options.myLocationButtonEnabled
            uiSettings.isCompassEnabled = options.compassEnabled
            uiSettings.isZoomControlsEnabled = options.zoomControlsEnabled
            uiSettings.isZoomGesturesEnabled = options.zoomGesturesEnabled
            uiSettings.isRotateGesturesEnabled = options.rotateGesturesEnabled
            uiSettings.isTiltGesturesEnabled = options.tiltGesturesEnabled
            uiSettings.isScaleControlsEnabled = options.scaleControlsEnabled
            uiSettings.setGestureScaleByMapCenter(options.gestureScaleByMapCenter)
            uiSettings.setLogoBottomMargin(options.logoBottomMargin)
            // Logo positions 1 and 2 pass through; any other value, such as 5, becomes 0.
            uiSettings.logoPosition =
                when (options.logoPosition) {
                    1 -> 1
                    2 -> 2
                    else -> 0
                }
            isTrafficEnabled = options.trafficEnabled
            setMinZoomLevel(options.minZoomLevel)
            setMaxZoomLevel(options.maxZoomLevel)
            showBuildings(options.buildingEnabled)
            isMyLocationEnabled = options.myLocationEnabled
            if (options.customStyleEnabled && options.customStyleOptions != null) {
                MapStyleUtils.setCustomMapStyle(options.customStyleOptions, this)
            }
        }
    }

    override fun addPolyline(polyline: MapPolyline.PolylineOptions2): MapPolyline {
        val polyline = AmapPolyline.create(aMap, polyline)
        return polyline
    }

    override fun getOnCameraChangeListener() = cameraListener


    /**
     * Null is ignored. Any MapMarker other than an AmapMarker throws ClassCastException at this
     * cast. The AMap marker is destroyed first and the wrapper is then dropped from the tracked
     * list.
     */
    override fun removeMarker(marker: MapMarker?) {
        marker?.let {
            (it as AmapMarker).getMarker().destroy()
            markers.remove(it)
        }
    }

    /**
     * Polylines and polygons are not tracked, so removal only touches the map object.
     */
    override fun removePolyline(polyline: MapPolyline?) {
        polyline?.let {
            (it as AmapPolyline).getPolyline().remove()
        }
    }

    override fun removePolygon(polygon: MapPolygon?) {
        polygon?.let {
            (it as AmapPolygon).getPolygon().remove()
        }
    }



    /**
     * Each CameraUpdate3 subtype becomes one AMap CameraUpdate. An unknown subtype, or a bounds
     * update with an empty list, leaves the update null and the camera untouched.
     */
    override fun moveCamera(update: CameraUpdate3, animate: Boolean) {
        var ca: CameraUpdate? = null

        if (update is ZoomCameraUpdate) {
            ca = CameraUpdateFactory.zoomTo(update.zoom)
        } else if (update is BearingUpdate) {
            ca = CameraUpdateFactory.changeBearing(update.bearing)
        } else if (update is LatLngCameraUpdate) {
            ca = CameraUpdateFactory.newLatLng(
                LatLng(update.latLng.getLatitude(), update.latLng.getLongitude())
            )
        } else if (update is ChangeLatLngUpdate) {
            ca = CameraUpdateFactory.changeLatLng(
                LatLng(update.latLng.getLatitude(), update.latLng.getLongitude())
            )
        } else if (update is CameraUpdate2) {
            val target = LatLng(
                update.latLng.getLatitude(), update.latLng.getLongitude()
            )
            ca = CameraUpdateFactory.newLatLngZoom(target, update.zoom)
        } else if (update is BearingGeoUpdate) {
            // The geographic point comes from a pooled IPoint that lonlat2Geo fills, taking
            // longitude before latitude. It is recycled once the camera update has been built.
            val iPoint = IPoint.obtain()
            GLMapState.lonlat2Geo(
                update.latLng.getLongitude(), update.latLng.getLatitude(), iPoint
            )
            ca = CameraUpdateFactory.changeBearingGeoCenter(update.bearing, iPoint)
            iPoint.recycle()
        } else if (update is CameraPositionUpdate) {
            val target = LatLng(
                update.latLng.getLatitude(), update.latLng.getLongitude()
            )
            val position = CameraPosition(target, update.zoom, update.tilt, update.bearing)
            ca = CameraUpdateFactory.newCameraPosition(position)
        } else if (update is LatLngBoundsUpdate) {
            // A single point only recentres the camera on that point. Two or more points are
            // folded into one LatLngBounds that includes them all, which is framed with the single
            // padding value.
            if (update.latLngs.size == 1) {
                val target = LatLng(
                    update.latLngs[0].getLatitude(), update.latLngs[0].getLongitude()
                )
                ca = CameraUpdateFactory.newLatLng(target)
            } else if (update.latLngs.size > 1) {
                val builder = LatLngBounds.builder()
                for (position: T3LatLng in update.latLngs) {
                    val target = LatLng(position.getLatitude(), position.getLongitude())
                    builder.include(target)
                }
                val bounds = builder.build()
                ca = CameraUpdateFactory.newLatLngBounds(bounds, update.padding)
            }
        } else if (update is LatLngBoundsRectUpdate) {
            // Handled the same way as LatLngBoundsUpdate, except that the bounds get separate
            // left, right, top and bottom padding.
            if (update.latLngs.size == 1) {
                val target = LatLng(
                    update.latLngs[0].getLatitude(), update.latLngs[0].getLongitude()
                )
                ca = CameraUpdateFactory.newLatLng(target)
            } else if (update.latLngs.size > 1) {
                val builder = LatLngBounds.builder()
                for (position: T3LatLng in update.latLngs) {
                    val target = LatLng(position.getLatitude(), position.getLongitude())
                    builder.include(target)
                }
                val bounds = builder.build()
                ca = CameraUpdateFactory.newLatLngBoundsRect(
                    bounds,
                    update.paddingLeft,
                    update.paddingRight,
                    update.paddingTop,
                    update.paddingBottom
                )
            }
        } else ca = null

        ca?.let {
            // Animated moves always take 500 ms and have no completion callback.
            if (animate) aMap.animateCamera(it, 500L, null) else aMap.moveCamera(it)
        }
    }

    /**
     * Storing the adapter and registering this object for info-window clicks go together. Passing
     * null clears both on the AMap side.
     */
    override fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        infoWindowAdapter = adapter
        if(adapter!=null){
            aMap.setInfoWindowAdapter(object : AMap.InfoWindowAdapter{
                // With a selected marker only that marker gets a view; otherwise the clicked marker is wrapped.
                override fun getInfoContents(marker: Marker): View? {
                    return if(adapter.selectedMarker!=null){
                        // A marker other than the selected one gets null. A marker whose position
                        // is null skips this check and receives the selected marker's view.
                        if(marker.position!=null && marker != (adapter.selectedMarker as AmapMarker).getMarker()){
                            return null
                        }
                        adapter.getInfoContents(adapter.selectedMarker!!)
                    }else{
                        // An untracked marker is wrapped in a fresh AmapMarker for this call only
                        // and is not added to the tracked list.
                        adapter.getInfoContents(findMarker(marker) ?:AmapMarker(aMap,marker))
                    }
                }
                override fun getInfoWindow(marker: Marker): View? {
                    return if(adapter.selectedMarker!=null){
                        if(marker.position!=null && marker != (adapter.selectedMarker as AmapMarker).getMarker()){
                            return null
                        }
                        adapter.getInfoWindow(adapter.selectedMarker!!)
                    }else{
                        adapter.getInfoWindow(findMarker(marker) ?:AmapMarker(aMap,marker))
                    }
                }
            })
            aMap.setOnInfoWindowClickListener(this)
        }else{
            aMap.setInfoWindowAdapter(null)
            aMap.setOnInfoWindowClickListener(null)
        }
    }

    override fun setOnCameraChangeListener(listener: MapDelegate.OnCameraChangeListener?) {
        this.cameraListener = listener
    }

    /**
     * Both camera callbacks convert the AMap position before forwarding, so listeners only ever
     * see the app's position type.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        cameraListener?.onCameraChange(MapConverter.convert(cameraPosition))
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        cameraListener?.onCameraChangeFinish(MapConverter.convert(cameraPosition))
    }

    override fun onDoubleTap(x: Float, y: Float) {
        gestureListener?.onDoubleTap(x, y)
    }

    override fun onDown(x: Float, y: Float) {
        gestureListener?.onDown(x, y)
    }

    override fun onFling(x: Float, y: Float) {
        gestureListener?.onFling(x, y)
    }

    /**
     * Clicks on info windows of markers not created through addMarker are dropped, even though the
     * adapter may have built a view for them.
     */
    override fun onInfoWindowClick(gMarker: Marker) {
        findMarker(gMarker)?.let {
            infoWindowAdapter?.onInfoWindowClicked(it)
        }
    }

    /**
     * A long press goes to the gesture listener first and is then projected for the long-click
     * listener.
     */
    override fun onLongPress(x: Float, y: Float) {
        gestureListener?.onLongPress(x, y)
        notifyLongClick(x, y)
    }

    override fun setOnMapLongClickListener(listener: MapDelegate.OnMapLongClickListener?) {
        longClickListener = listener
    }

    /** A long press goes to the long-click listener at the map point under it. */
    private fun notifyLongClick(x: Float, y: Float) {
        val listener = longClickListener ?: return
        // Float coordinates are truncated, so a press at (120.7, 88.2) is projected from pixel
        // (120, 88). If the projection returns null, the listener is not called.
        getProjection().fromScreenLocation(Point(x.toInt(), y.toInt()))?.let { listener.onMapLongClick(it) }
    }

    override fun onMapClick(latLng: LatLng) {
        clickListener?.onMapClick(MapConverter.convert(latLng))
    }

    override fun onMapLoaded() {
        loadedListener?.onMapLoaded()
    }

    override fun onMapStable() {
        gestureListener?.onMapStable()
    }


    /**
     * Matches by equals on the wrapped AMap Marker and returns the first hit. It returns null when
     * the marker is null or untracked.
     */
    private fun findMarker(marker: Marker?): AmapMarker? {
        var findMarker: AmapMarker? = null
        for (i in markers) {
            if (i is AmapMarker && marker == i.getMarker()) {
                findMarker = i
                break
            }
        }
        return findMarker
    }
    /**
     * Returns the wrapper's performClick result, or false when the marker is null or not tracked.
     */
    override fun onMarkerClick(marker: Marker?)  = (marker?.let {
        findMarker(it)
    })?.performClick()?: false

    override fun onScroll(x: Float, y: Float) {
        gestureListener?.onScroll(x, y)
    }

    override fun onSingleTap(x: Float, y: Float) {
        gestureListener?.onSingleTap(x, y)
    }

    override fun onUp(x: Float, y: Float) {
        gestureListener?.onUp(x, y)
    }

    override fun setPointToCenter(x: Int, y: Int) {
        aMap.setPointToCenter(x, y)
    }

    override fun disableMyLocation() {
        aMap.isMyLocationEnabled = false
    }

    override fun setOnMapClickListener(listener: MapDelegate.OnMapClickListener?) {
        clickListener = listener
    }

    override fun setOnGestureListener(listener: MapDelegate.OnGestureListener?) {
        gestureListener = listener
    }

    override fun setMyLocationStyle(options: MyLocationStyle2) {
        // Anchor, stroke, fill and icon are copied straight across, with the icon bitmap wrapped
        // by BitmapDescriptorFactory.
        val style = MyLocationStyle()
        style.anchor(options.anchorU, options.anchorV)
        style.strokeWidth(options.strokeWidth)
        style.strokeColor(options.strokeColor)
        style.radiusFillColor(options.fillColor)
        style.myLocationIcon(BitmapDescriptorFactory.fromBitmap(options.icon))
        // Translates the app's location type into the AMap location type.
        style.myLocationType(
            when (options.locationType) {
                // Unlisted app values, including 0, map to AMap type 4.
                1 -> 5
                2 -> 6
                3 -> 3
                4 -> 7

                else -> 4
            }
        )

        aMap.setMyLocationStyle(style)
        // Adding a style always turns my-location on, even if addTileOverlay turned it off.
        aMap.setMyLocationEnabled(true)
    }

    /**
     * The projection adapter is built once and cached in projectionImpl. Each of its calls reads
     * aMap.projection anew, so results follow camera moves.
     */
    override fun getProjection(): MapDelegate.Projection {
        if(projectionImpl == null){
            projectionImpl = object :MapDelegate.Projection{
                override fun toScreenLocation(location: T3LatLng): Point? {
                    return aMap.projection.toScreenLocation(LatLng(location.getLatitude(), location.getLongitude()))
                }

                override fun fromScreenLocation(point: Point): T3LatLng? {
                    return aMap.projection.fromScreenLocation(point)?.let {
                        return MapConverter.convert(it)
                    }
                }

            }
        }
        return projectionImpl!!
    }

    /**
     * Public and settable; assigning null makes the next getProjection call build a new adapter.
     */
    var projectionImpl:MapDelegate.Projection? = null
}
