package map.navi

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import app.map.overlay.MapViewHost
import app.map.overlay.T3MapView
import camera.CameraPosition2
import com.briletia.driver.map.navi.NaviRouteController
import com.briletia.driver.map.navi.NaviView
import com.briletia.driver.map.sctx.SyncContext
import com.briletia.driver.map.sctx.TXDriverSyncManager
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import engine.FragmentDialogs
import engine.LocationEngine
import engine.MapProvider

/**
 * Hands out the map, navigation and shared-display parts by map type: 3 is Tencent, anything else
 * AMap (the navigation SDK backend, set up at start by MapBizInitTask). Navigation views and
 * controllers come from the AMap backend for both types.
 */
object SctxFactory {

    @JvmStatic
    val naviSdk: NaviSdk = NaviSdkProvider()

    @JvmStatic
    fun create(mapType: Int, callback: SyncContext.SyncCallback?): SyncContext =
        if (mapType == 3) TXDriverSyncManager(callback)
        else naviSdk.createSyncManagerCreator()!!.createSyncManager(callback)

    @JvmStatic
    fun createNaviController(context: Context, mapType: Int): NaviRouteController =
        naviSdk.createNaviViewCreator()!!.createNaviEngine(context)

    @JvmStatic
    fun createNaviView(mapStub: ViewStub, naviStub: ViewStub, mapType: Int): NaviView =
        naviSdk.createNaviViewCreator()!!.inflateNaviView(mapStub, naviStub)

    /**
     * The shared-display (SCTX) navigation view, which draws the passenger's side too.
     */
    @JvmStatic
    fun createNaviViewByEngine(mapStub: ViewStub, naviStub: ViewStub, mapType: Int): NaviView =
        naviSdk.createNaviViewCreator()!!.inflateSctxNaviView(mapStub, naviStub)

    /**
     * The map takes the stub's place, id and layout params, and opens at the camera position when
     * one is given.
     */
    @JvmStatic
    fun createMapView(mapStub: ViewStub, cameraPosition: CameraPosition2?, mapType: Int): T3MapView {
        if (mapType != 3) return naviSdk.createMapViewCreator()!!.inflateMapView(mapStub, cameraPosition)
        val parent = mapStub.parent as ViewGroup
        val mapView = MapView(mapStub.context)
        val index = parent.indexOfChild(mapStub)
        parent.removeViewInLayout(mapStub)
        mapStub.layoutParams?.let { parent.addView(mapView, index, it) } ?: parent.addView(mapView, index)
        mapView.id = mapStub.id
        cameraPosition?.let {
            val target = LatLng(it.target.latitude, it.target.longitude)
            mapView.map.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(target, it.zoom, it.tilt, 360 - it.bearing)
                )
            )
        }
        return MapViewHost(mapView)
    }

    @JvmStatic
    fun createMapProvider(context: Context): MapProvider = object : MapProvider {}

    @JvmStatic
    fun createFragmentDialogs(context: Context, mapType: Int): FragmentDialogs = object : FragmentDialogs {}

    @JvmStatic
    fun createLocationEngine(context: Context, mapType: Int): LocationEngine = object : LocationEngine {}
}
