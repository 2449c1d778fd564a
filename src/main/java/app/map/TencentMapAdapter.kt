/*
 * Bridges the app's map abstraction onto a Tencent navigation map. Calls from the app become SDK
 * calls, and SDK callbacks are converted back into app types and passed to whichever listener is
 * set at that moment. The constructor registers the adapter itself for load, gesture, click,
 * camera and marker callbacks, so events flow from the SDK through this adapter to the stored
 * listener, and an unset listener just drops that event. Markers made through addMarker are
 * tracked so that SDK marker objects from click and info-window callbacks can be mapped back to
 * the app's wrappers. Camera requests arrive as one of several update types, and each is turned
 * into a single SDK camera update.
 */
package app.map

import android.graphics.Point
import com.briletia.driver.map.MapConverter
import app.map.overlay.HeatMapLayer2
import app.map.overlay.InfoWindowAdapter
import app.map.overlay.MapDelegate
import app.map.overlay.MapDelegate.OnCameraChangeListener
import app.map.overlay.MapDelegate.OnGestureListener
import app.map.overlay.MapDelegate.OnMapClickListener
import app.map.overlay.MapDelegate.OnMapLoadedListener
import app.map.overlay.MapDelegate.Projection
import app.map.overlay.MapMarker
import app.map.overlay.MapOptions
import app.map.overlay.MapPolygon
import app.map.overlay.MapPolyline
import app.map.overlay.MyLocationStyle2
import app.map.overlay.TencentHeatMapLayer
import app.map.overlay.TencentPolygon
import app.map.overlay.TencentPolyline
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
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.navix.api.map.MapApi
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TencentMapNavi
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import android.view.View

/**
 * The class implements the SDK listener interfaces itself, so the same instance is passed both
 * when registering and when unregistering, as in setInfoWindowAdapter.
 */
class TencentMapAdapter(val map: MapApi) : MapDelegate,
    TencentMap.OnMapLoadedCallback,
    TencentMap.OnMapClickListener,
    TencentMap.OnCameraChangeListener,
    TencentMap.OnMarkerClickListener,
    TencentMapGestureListener,
    TencentMap.OnInfoWindowClickListener {

    /**
     * Each listener slot holds at most one receiver. Setting a new one replaces the old one, and
     * null silences that kind of event.
     */
    private var mapLoadedListener: OnMapLoadedListener? = null
    private var mapClickListener: OnMapClickListener? = null
    private var gestureListener: OnGestureListener? = null
    private var cameraListener: OnCameraChangeListener? = null
    private var longClickListener: MapDelegate.OnMapLongClickListener? = null
    /**
     * Created on the first getProjection call and reused after that.
     */
    private var projection: Projection? = null
    /**
     * Kept so onInfoWindowClick can reach the app adapter. It is stored together with the SDK
     * adapter in setInfoWindowAdapter.
     */
    private var infoWindowProvider: InfoWindowAdapter? = null

    /**
     * Only markers made by addMarker are held here. After removeMarker or clear takes them out,
     * findMarker no longer resolves them.
     */
    private val markers = ArrayList<MapMarker>(5)

    /**
     * The info-window click listener is not registered here. setInfoWindowAdapter adds or removes
     * it.
     */
    init {
        map.addOnMapLoadedCallback(this)
        map.addTencentMapGestureListener(this)
        map.addOnMapClickListener(this)
        map.addOnCameraChangeListener(this)
        map.addOnMarkerClickListener(this)
    }

    override fun getSource(): Int {
        return 3
    }

    override fun getOnMapLoadedListener(): OnMapLoadedListener? {
        return mapLoadedListener
    }

    override fun setOnMapLoadedListener(value: OnMapLoadedListener?) {
        mapLoadedListener = value
    }

    override fun getOnGestureListener(): OnGestureListener? {
        return gestureListener
    }

    override fun getOnMapClickListener(): OnMapClickListener? {
        return mapClickListener
    }

    override fun setOnGestureListener(value: OnGestureListener?) {
        this.gestureListener = value
    }

    /**
     * Reads the SDK position on every call and converts it. A null SDK position gives null, not a
     * default.
     */
    override fun getCameraPosition(): CameraPosition2? {
        val position = map.cameraPosition
        return position?.let { MapConverter.convert(it) }
    }

    override fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    override fun setOnCameraChangeListener(value: OnCameraChangeListener?) {
        this.cameraListener = value
    }

    override fun getOnCameraChangeListener(): OnCameraChangeListener? {
        return cameraListener
    }

    /**
     * The layer is created by TencentHeatMapLayer on the same map and is not tracked by this
     * adapter.
     */
    override fun addHeatMap(options: HeatMapLayer2.HeatMapOptions): HeatMapLayer2 {
        return TencentHeatMapLayer.create(map, options)
    }

    /**
     * Removes the given layer's heat map from the map. The argument must be a TencentHeatMapLayer,
     * or the cast throws ClassCastException.
     */
    override fun setHeatMapLayer(heatMapLayer: HeatMapLayer2) {
        (heatMapLayer as TencentHeatMapLayer).getHeatMap().remove()
    }

    override fun getProjection(): Projection {
        // The cached Projection reads map.projection inside each method, so it always uses the
        // SDK's current projection rather than one captured at creation.
        if (projection == null) {
            projection = object : Projection {
                override fun toScreenLocation(latLng: T3LatLng): Point? {
                    // App coordinates are copied into an SDK LatLng field by field.
                    val m = map.projection.toScreenLocation(LatLng(latLng.latitude, latLng.longitude))
                    return m
                }

                override fun fromScreenLocation(point: Point): T3LatLng? {
                    // A null SDK result is returned as null instead of being converted.
                    return map.projection.fromScreenLocation(point)?.let { MapConverter.convert(it) }
                }
            }
        }
        // Not null here, because the branch above assigns it whenever it was unset.
        return projection!!
    }

    /**
     * Only UI settings are written from the options. No overlay is added to the map.
     */
    override fun addTileOverlay(options: MapOptions) {
        map.uiSettings.isMyLocationButtonEnabled = options.isMyLocationButtonEnabled()
        map.uiSettings.isCompassEnabled = options.isCompassEnabled()
        map.uiSettings.isZoomControlsEnabled = options.isZoomControlsEnabled()
        map.uiSettings.isZoomGesturesEnabled = options.isZoomGesturesEnabled()
        map.uiSettings.isRotateGesturesEnabled = options.isRotateGesturesEnabled()
        map.uiSettings.isTiltGesturesEnabled = options.isTiltGesturesEnabled()
        map.uiSettings.isRotateGesturesEnabled = options.isRotateGesturesEnabled()
        map.uiSettings.setGestureScaleByMapCenter(options.isGestureScaleByMapCenter())

        // maps the option's logo position onto the SDK's logo position value
        map.uiSettings.setLogoPosition(when (options.getLogoPosition()) {
            // Options value 0 passes through, 1 becomes 4, and every other value, negatives
            // included, falls to the else branch.
            0 -> 0
            1 -> 4
            else -> 1
        })
    }

    /**
     * Always reports 4, whatever was passed to setMapStyle, which stores nothing.
     */
    override fun getMapStyle(): Int {
        return 4
    }

    override fun setMapStyle(mapStyle: Int) {
    }

    override fun disableMyLocation() {
        map.setMyLocationEnable(false)
    }

    /**
     * The wrapper is recorded so later SDK callbacks for its marker can be resolved by findMarker.
     */
    override fun addMarker(options: MapMarker.MarkerOptions2): MapMarker {
        val m = NaviMarker.create(map, options)
        markers.add(m)
        return m
    }

    /**
     * Null is ignored. A non-null marker must be a NaviMarker or the cast throws. The SDK marker
     * is removed from the map before the wrapper leaves the tracking list.
     */
    override fun removeMarker(marker: MapMarker?) {
        if (marker != null) {
            val m = marker as NaviMarker
            m.getMarker().remove()
            markers.remove(m)
        }
    }

    /**
     * The listener is read when the callback fires, so one set after construction but before
     * loading still receives it.
     */
    override fun onMapLoaded() {
        getOnMapLoadedListener()?.onMapLoaded()
    }

    /**
     * The gesture listener sees the press first; then the long-click listener gets the map point
     * under it. True is returned whether or not either listener is set.
     */
    override fun onLongPress(x: Float, y: Float): Boolean {
        if (gestureListener != null)
            gestureListener!!.onLongPress(x, y)
        notifyLongClick(x, y)
        return true
    }

    override fun setOnMapLongClickListener(listener: MapDelegate.OnMapLongClickListener?) {
        longClickListener = listener
    }

    /** A long press goes to the long-click listener at the map point under it. */
    private fun notifyLongClick(x: Float, y: Float) {
        val listener = longClickListener ?: return
        getProjection().fromScreenLocation(Point(x.toInt(), y.toInt()))?.let { listener.onMapLongClick(it) }
    }

    /**
     * Like the other gesture callbacks, this passes raw screen coordinates on unchanged and
     * returns true even when no listener is set.
     */
    override fun onUp(x: Float, y: Float): Boolean {
        if (gestureListener != null)
            gestureListener!!.onUp(x, y)
        return true
    }

    override fun onDown(x: Float, y: Float): Boolean {
        if (gestureListener != null)
            gestureListener!!.onDown(x, y)
        return true
    }

    override fun onDoubleTap(x: Float, y: Float): Boolean {
        if (gestureListener != null)
            gestureListener!!.onDoubleTap(x, y)
        return true
    }

    override fun onSingleTap(x: Float, y: Float): Boolean {
        if (gestureListener != null)
            gestureListener!!.onSingleTap(x, y)
        return true
    }

    override fun onFling(x: Float, y: Float): Boolean {
        if (gestureListener != null)
            gestureListener!!.onFling(x, y)
        return true
    }

    override fun onMapStable() {
        if (gestureListener != null)
            gestureListener!!.onMapStable()
    }

    override fun onScroll(x: Float, y: Float): Boolean {
        if (gestureListener != null)
            gestureListener!!.onScroll(x, y)
        return true
    }

    /**
     * Empty: the requested center point is not applied.
     */
    override fun setPointToCenter(x: Int, y: Int) {
    }

    /**
     * The SDK position is converted into the app's type before it is forwarded.
     */
    override fun onCameraChange(position: CameraPosition?) {
        val listener = getOnCameraChangeListener()
        if (listener != null) {
            listener.onCameraChange(MapConverter.convert(position))
        }
    }

    /**
     * Same conversion as onCameraChange, but sent to onCameraChangeFinish.
     */
    override fun onCameraChangeFinished(position: CameraPosition?) {
        val listener = getOnCameraChangeListener()
        if (listener != null) {
            listener.onCameraChangeFinish(MapConverter.convert(position))
        }
    }

    /**
     * Polylines and polygons are created and removed directly on the map. Unlike markers they are
     * not tracked, so clear leaves them alone.
     */
    override fun addPolyline(options: MapPolyline.PolylineOptions2): MapPolyline {
        return TencentPolyline.create(map, options)
    }

    /**
     * Null is ignored. A non-null argument must be a TencentPolyline or the cast throws.
     */
    override fun removePolyline(polyline: MapPolyline?) {
        if (polyline != null) {
            (polyline as TencentPolyline).getPolyline().remove()
        }
    }

    override fun addPolygon(options: MapPolygon.PolygonOptions2): MapPolygon {
        return TencentPolygon.create(map, options)
    }

    override fun setMyLocationStyle(options: MyLocationStyle2) {
        map.setMyLocationEnable(true)
    }

    /**
     * Only the first branch whose type matches runs, in the order written. A type that matches
     * none leaves update null, so the camera does not move.
     */
    override fun moveCamera(cameraUpdate: CameraUpdate3, animate: Boolean) {
        var update: CameraUpdate? = null
        if (cameraUpdate is ZoomCameraUpdate) {
            val zoomUpdate = cameraUpdate as ZoomCameraUpdate?
            update = CameraUpdateFactory.zoomTo(zoomUpdate!!.getZoom())
        } else if (cameraUpdate is BearingUpdate) {
            // The bearing is flipped before rotateTo, so 90 is sent as 270 and 0 as 360. The
            // second argument is always 0.
            val bearingUpdate = cameraUpdate as BearingUpdate?
            update = CameraUpdateFactory.rotateTo((360 - bearingUpdate!!.getBearing()).toFloat(), 0f)
        } else if (cameraUpdate is LatLngCameraUpdate) {
            val latLngUpdate = cameraUpdate as LatLngCameraUpdate?
            update = CameraUpdateFactory.newLatLng(LatLng(latLngUpdate!!.getLatLng().latitude,latLngUpdate.getLatLng().longitude))
        } else if (cameraUpdate is ChangeLatLngUpdate) {
            // Handled like LatLngCameraUpdate: only the center moves.
            val changeUpdate = cameraUpdate as ChangeLatLngUpdate?
            update = CameraUpdateFactory.newLatLng(LatLng(changeUpdate!!.getLatLng().latitude,changeUpdate.getLatLng().longitude))
        } else if (cameraUpdate is CameraUpdate2) {
            // Moves the center and sets the zoom in one update.
            val zoomLatLngUpdate = cameraUpdate as CameraUpdate2?
            update = CameraUpdateFactory.newLatLngZoom(LatLng(zoomLatLngUpdate!!.getLatLng().latitude,zoomLatLngUpdate.getLatLng().longitude), zoomLatLngUpdate.getZoom())
        } else if (cameraUpdate is BearingGeoUpdate) {
            // Zoom is fixed at 18 and tilt at 0. Only the target and the flipped bearing come from
            // the update, so a bearing of 45 becomes 315.
            val geoUpdate = cameraUpdate as BearingGeoUpdate?
            update = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    LatLng(geoUpdate!!.getLatLng().latitude,geoUpdate.getLatLng().longitude), 18f, 0f, (360 - geoUpdate.getBearing()).toFloat()
                )
            )
        } else if (cameraUpdate is CameraPositionUpdate) {
            // Target, zoom and tilt come straight from the update, and the bearing is flipped as
            // in the other branches.
            val positionUpdate = cameraUpdate as CameraPositionUpdate?
            update = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    LatLng(positionUpdate!!.getLatLng().latitude,positionUpdate.getLatLng().longitude), positionUpdate.getZoom(), positionUpdate.getTilt(), (360 - positionUpdate.getBearing()).toFloat()
                )
            )
        } else if (cameraUpdate is LatLngBoundsUpdate) {
            val boundsUpdate = cameraUpdate as LatLngBoundsUpdate?
            val latLngs = boundsUpdate!!.getLatLngs()
            // A single point is only centered, with no bounds fitting. An empty list matches
            // neither branch, so nothing moves.
            if (latLngs.size == 1) {
                update = CameraUpdateFactory.newLatLng(LatLng(latLngs[0].latitude,latLngs[0].longitude))
            } else if (latLngs.size > 1) {
                // The bounds grow to include every point, and then one padding value is applied
                // around them.
                val b = LatLngBounds.builder()
                for (l in latLngs) {
                    b.include(LatLng(l.latitude,l.longitude))
                }
                update = CameraUpdateFactory.newLatLngBounds(b.build(), boundsUpdate.getPadding())
            }
        } else if (cameraUpdate is LatLngBoundsRectUpdate) {
            val rectUpdate = cameraUpdate as LatLngBoundsRectUpdate?
            val latLngs = rectUpdate!!.getLatLngs()
            // The same single-point and empty-list handling as in LatLngBoundsUpdate.
            if (latLngs.size == 1) {
                update = CameraUpdateFactory.newLatLng(LatLng(latLngs[0].latitude,latLngs[0].longitude))
            } else if (latLngs.size > 1) {
                val b = LatLngBounds.builder()
                for (l in latLngs) {
                    b.include(LatLng(l.latitude,l.longitude))
                }
                // Padding is passed per side, in the order left, right, top, bottom.
                update = CameraUpdateFactory.newLatLngBoundsRect(
                    b.build(),
                    rectUpdate.getPaddingLeft(),
                    rectUpdate.getPaddingRight(),
                    rectUpdate.getPaddingTop(),
                    rectUpdate.getPaddingBottom()
                )
            }
        }

        // animate chooses between an animated move and an immediate move with the same update.
        if (update != null) {
            if (animate) {
                map.animateCamera(update)
            } else {
                map.moveCamera(update)
            }
        }
    }

    /**
     * The nullable SDK LatLng is converted before it is forwarded.
     */
    override fun onMapClick(latLng: LatLng?) {
        val listener = getOnMapClickListener()
        if (listener != null) {
            listener.onMapClick(MapConverter.convert(latLng))
        }
    }

    /**
     * A linear scan over tracked wrappers that compares the SDK marker with ==. It returns the
     * first match, or null for markers not made by addMarker or already removed.
     */
    fun findMarker(marker: Marker): NaviMarker? {
        for (m in markers) {
            if (m is NaviMarker) {
                if (marker == m.getMarker()) {
                    return m
                }
            }
        }
        return null
    }

    /**
     * Null or untracked markers give false. Tracked ones return whatever the wrapper's
     * performClick returns.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null){
            val mm = findMarker(marker)
            if (mm != null) {
                return mm.performClick()
            }
        }

        return false
    }

    /**
     * An adapter is wrapped for the SDK, and this instance is registered for info-window clicks.
     * Null only unregisters the clicks; any SDK adapter set earlier stays installed.
     */
    override fun setInfoWindowAdapter(infoWindow: InfoWindowAdapter?) {
        infoWindowProvider = infoWindow
        if (infoWindow != null) {
            map.setInfoWindowAdapter(TencentInfoWindowAdapter(infoWindow,this))
            map.addOnInfoWindowClickListener(this)
        } else {
            map.removeOnInfoWindowClickListener(this)
        }
    }

    /**
     * Only the tracking list is emptied. No SDK marker, polyline or polygon is removed from the
     * map.
     */
    override fun clear() {
        markers.clear()
    }

    override fun removePolygon(polygon: MapPolygon?) {
        if (polygon != null) {
            (polygon as TencentPolygon).getPolygon().remove()
        }
    }

    /**
     * Empty: the reported coordinates are dropped.
     */
    override fun onInfoWindowClickLocation(x1: Int, y1: Int, x2: Int, y2: Int) {
    }

    /**
     * Clicks reach the app adapter only for tracked markers, and only while an adapter is stored.
     */
    override fun onInfoWindowClick(marker: Marker) {
        val m = findMarker(marker)
        if (m != null) {
            if (infoWindowProvider != null) {
                infoWindowProvider!!.onInfoWindowClicked(m)
            }
        }
    }

    /**
     * Resolves each SDK marker to an app marker before asking the app adapter for a view. While a
     * marker is selected, only that marker gets a view and every other marker gets null. Otherwise
     * tracked markers use their wrapper, and untracked ones are wrapped afresh.
     */
    private class TencentInfoWindowAdapter(private val infoWindow: InfoWindowAdapter, private val mapAdapter: TencentMapAdapter) : TencentMap.InfoWindowAdapter {
        override fun getInfoContents(marker: Marker): View? {
            if (infoWindow.selectedMarker != null) {
                // The selected marker must be a NaviMarker or the cast throws.
                val m = infoWindow.selectedMarker!! as NaviMarker
                if (marker == m.getMarker()) {
                    return infoWindow.getInfoContents(m)
                }else {
                    return null
                }
            }else {
                var m1 = mapAdapter.findMarker(marker)
                if(m1 == null) {
                    // A new wrapper is made on each call. It is never added to the tracking list,
                    // so its identity differs between calls.
                    m1 = NaviMarker(mapAdapter.map,marker)
                }

                return infoWindow.getInfoContents(m1)
            }
        }

        /**
         * Follows the same resolution as getInfoContents but asks for the whole window view.
         */
        override fun getInfoWindow(marker: Marker): View? {
            if (infoWindow.selectedMarker != null) {
                val m = infoWindow.selectedMarker!! as NaviMarker
                if (marker == m.getMarker()) {
                    return infoWindow.getInfoWindow(m)
                }else {
                    return null
                }
            }else {
                var m1 = mapAdapter.findMarker(marker)
                if(m1 == null) {
                    m1 = NaviMarker(mapAdapter.map,marker)
                }

                return infoWindow.getInfoWindow(m1)
            }
        }
    }

    // Reads the SDK's underlying navigation map through reflection; null if unavailable.
    val navi: TencentMap?
        get() {
            // Any failure in the cast, the field lookup, the access or the final cast is caught,
            // and n stays null.
            var n: TencentMapNavi? = null
            try {
                // Works only when the MapApi is this concrete class. Otherwise the cast throws and
                // the catch below handles it.
                val mapImpl = map as com.tencent.navix.core.map.b
                val clazz = mapImpl::class.java
                val field = clazz.getDeclaredField("i")
                // Access checks are lifted so a non-public field can be read.
                field.isAccessible = true
                n = field.get(mapImpl) as TencentMapNavi
            } catch (e: Throwable) {
            }
            return n
        }
}
