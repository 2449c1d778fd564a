package com.briletia.driver.map.navi

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.map.overlay.AMapController
import camera.LatLngBoundsRectUpdate
import camera.CameraUpdate2
import com.briletia.car.driver.gallenex.R
import com.briletia.driver.map.navi.view.SpeedView
import app.map.overlay.MapDelegate
import app.map.overlay.MapMarker
import app.map.overlay.MapPolyline
import com.amap.api.maps.TextureMapView
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.navix.api.model.NavRoute
import navimodel.CalcRouteResult
import navimodel.NaviLocation
import route.RoutePath

/**
 * A navigation view over an AMap map view bound to it: the map, the route drawn as a line (each
 * route the navigation plans, as the SDK's navigation view draws it), the car where navigation
 * places it, the parking strip on top, the modes, and the lifecycle handed to the map view.
 */
abstract class T3AbsNaviView(context: Context) : RelativeLayout(context), NaviView {
    private var mapView: TextureMapView? = null
    private var controller: AMapController? = null
    private var routeLine: MapPolyline? = null
    private var routePoints: List<T3LatLng> = emptyList()
    private val parkingView = ParkingView(context)
    private var naviMode = 0
    private var mapMode = 0
    private var notchRect: Rect? = null
    private var options = NaviViewOptions()
    private var tts: NaviView.Tts? = null
    private var settingListener: NaviView.OnSettingListener? = null
    private var overSpeedListener: NaviView.OnOverSpeedListener? = null
    private var securityView: View? = null
    private var bottomView: View? = null
    private var carMarker: MapMarker? = null

    /** From created to destroyed: every route planned is drawn, the car follows the navigation. */
    private val naviListener = object : RouteCalcListener, INaviListener {
        override fun onCalculateSuccess(calcRouteResult: CalcRouteResult) {
            val path = calcRouteResult.path ?: return
            showRoute(path)
        }

        override fun onCalculateFailure(calcRouteResult: CalcRouteResult) {}

        override fun onLocationChanged(location: NaviLocation) = showCar(location.location.latLng)

        /** A navigation that ends (arrived, stopped) takes its route off the map. */
        override fun onNaviStopped(reason: Int) {
            routeLine?.let { getMap().removePolyline(it) }
            routeLine = null
        }
    }

    /** The car at [latLng] and the camera on it at the options' zoom, as a navigation view follows the car it navigates. */
    private fun showCar(latLng: T3LatLng) {
        val car = carMarker
        if (car == null || car.isRemoved) {
            carMarker = getMap().addMarker(MapMarker.MarkerOptions2(latLng)
                .icon(BitmapFactory.decodeResource(resources, R.drawable.ic_map_icon_car)).anchorY(0.5f))
        } else {
            car.position = latLng
        }
        getMap().moveCamera(CameraUpdate2(latLng, options.zoom), false)
    }

    init {
        addView(parkingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(SpeedView(context).apply { id = R.id.navi_speed_over_view },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    protected fun bindMapView(view: TextureMapView) {
        mapView = view
        controller = AMapController(view.map)
    }

    override fun getMap(): MapDelegate =
        controller ?: throw IllegalStateException("no map view bound")

    /**
     * A RoutePath or a Tencent route has points to draw; the line replaces the previous route's, and
     * the car goes to its start (the Tencent navigator reports no fixes to this view).
     */
    override fun showRoute(route: Any?) {
        val path = route as? RoutePath ?: (route as? NavRoute)?.let { tx ->
            RoutePath().apply { points = tx.points.map { T3LatLng(it.latitude, it.longitude) } } } ?: return
        routeLine?.let { getMap().removePolyline(it) }
        routePoints = ArrayList<T3LatLng>(path.points)
        routeLine = getMap().addPolyline(MapPolyline.PolylineOptions2(ArrayList<T3LatLng>(path.points)).apply {
            width = 16f
            color = Color.rgb(0x2F, 0x80, 0xED)
        })
        path.points.firstOrNull()?.let { showCar(it) }
    }

    /** Without a navigation engine there is nothing to plan between: the answer is a failure. */
    override fun calculateRoute(calcType: Int) {
        NaviManager.getRouteController()?.recalculateRoute(calcType)
            ?: NaviManager.notifyRouteCalculated(CalcRouteResult(CalcRouteResult.ERROR_NO_POINT, calcType))
    }

    /** Nothing to fit before a route is shown. */
    override fun showRouteOverview() {
        val points = routeLine?.let { routePoints } ?: return
        val padding = options.boundsPadding
        getMap().moveCamera(LatLngBoundsRectUpdate(points, padding.left, padding.right, padding.top, padding.bottom), true)
    }

    override fun getParkingView(): ParkingView = parkingView

    override fun setOptions(options: NaviViewOptions) {
        this.options = options
    }

    override fun setTts(tts: NaviView.Tts?) {
        this.tts = tts
    }

    override fun setOnSettingListener(listener: NaviView.OnSettingListener?) {
        settingListener = listener
    }

    override fun setOnOverSpeedListener(listener: NaviView.OnOverSpeedListener?) {
        overSpeedListener = listener
    }

    override fun inflateBottomView(layoutId: Int): View {
        bottomView?.let { removeView(it) }
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM)
        })
        bottomView = view
        return view
    }

    /** The security entry sits in the view's lower corner; a new one replaces the old. */
    override fun setSecurityView(view: View?) {
        securityView?.let { removeView(it) }
        securityView = view
        view?.let {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                addRule(ALIGN_PARENT_BOTTOM)
                addRule(ALIGN_PARENT_START)
            })
        }
    }

    override fun setNaviMode(mode: Int) {
        naviMode = mode
    }

    override fun setMapMode(mode: Int) {
        mapMode = mode
    }

    override fun setNotchRect(rect: Rect?) {
        notchRect = rect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mapView?.onCreate(savedInstanceState)
        NaviManager.addRouteCalcListener(naviListener)
        NaviManager.addNaviListener(naviListener)
    }

    override fun onStart() {
    }

    override fun onResume() {
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        NaviManager.removeRouteCalcListener(naviListener)
        NaviManager.removeNaviListener(naviListener)
        mapView?.onDestroy()
    }
}
