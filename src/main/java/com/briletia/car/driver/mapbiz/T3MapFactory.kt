/*
 * Builds the app's map, navigation, location and search objects from one static entry point,
 * choosing each by an integer map type. Every factory method narrows that type to 3 or 2; methods
 * that accept a null type fill it through resolveMapType from DriverAppStrategy.config, or in a
 * debug environment from shared preferences. The route controller is shared through NaviManager
 * and is replaced only when its type differs, and MapProviderRegistry is refreshed after each
 * lookup. Geocoding, POI and route searches wrap callback APIs in RxJava Observables that start a
 * new request on each subscription.
 */
package com.briletia.car.driver.mapbiz

import android.content.Context
import android.view.ViewStub

import app.storage.SharedPrefsHelper

import com.melberen.common.appContext
import com.melberen.common.utils.printLog
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.mapbiz.provider.MapProviderRegistry
import com.briletia.driver.map.MapConverter
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.navi.NaviManager
import com.briletia.driver.map.navi.NaviRouteController
import com.briletia.driver.map.navi.NaviView
import com.briletia.driver.map.navi.RouteCalcListener
import com.briletia.lib.config.AppConfig

import mapapi.PoiSearcher
import mapapi.ReverseGeocoder
import mapapi.RoutePlanner

import converter.CoordinateConverter

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import map.navi.SctxFactory

import mapservice.MapApiClient

import app.map.overlay.MyLocationStyle2
import app.map.overlay.T3MapView

import regeo.ReGeoSearchFactory

import camera.CameraPosition2

import navimodel.CalcRouteResult
import route.RoutePath
import route.RoutePoint

import poi.PoiPageResult

import engine.FragmentDialogs
import engine.LocationEngine
import engine.MapProvider

object T3MapFactory {

    /**
     * Created on the first convertFromGps call with the application context, then reused for every
     * later conversion.
     */
    private val coordinateConverter: CoordinateConverter by lazy {
        MapConverter.createCoordinateConverter(appContext())
    }

    /**
     * 申请导航资源
     */
    @JvmStatic
    fun initMap(context: Context, mapType: Int?): NaviRouteController {
        var mapType = mapType
        // Any value other than 3, null included, becomes 2, so 1 or null gives 2 and 3 stays 3.
        mapType = if (mapType == 3) 3 else 2
        var naviRc = NaviManager.getRouteController()
        // The controller held by NaviManager is reused while its type matches; otherwise a new one
        // is built and stored in its place for later callers.
        if (naviRc == null || naviRc.getMapType() != mapType) {
            naviRc = SctxFactory.createNaviController(context, mapType)
            NaviManager.setRouteController(naviRc)
        }
        // Runs on every call, whether the controller was reused or replaced.
        MapProviderRegistry.refresh()
        return naviRc
    }

    @JvmStatic
    @JvmOverloads
    fun createNaviView(mapStub: ViewStub, naviStub: ViewStub, mapType: Int = 2): NaviView {
        var mapType = mapType
        // Only normalizes the argument; unlike naviEngineView, it never reads the configured
        // engine.
        mapType = if (mapType == 3) 3 else 2
        return SctxFactory.createNaviView(mapStub, naviStub, mapType)
    }

    /**
     * 逆地理编码：经纬度到地址的转换
     */
    @JvmStatic
    fun reverseGeocode(latitude: Double, longitude: Double): Observable<T3Address> {
        // The lambda runs once per subscriber, so subscribing twice sends two geocoding requests.
        return Observable.create { emitter -> geocodeSearch(latitude, longitude, emitter) }
    }

    /**
     * 逆地理编码
     */
    @JvmStatic
    fun reverseGeocode(latLng: T3LatLng): Observable<T3Address> {
        return reverseGeocode(latLng.latitude, latLng.longitude)
    }

    /**
     * 逆地理编码实现
     * @param latitude  纬度
     * @param longitude 经度
     * @param subscriber Observable发射器
     */
    private fun geocodeSearch(latitude: Double, longitude: Double, subscriber: ObservableEmitter<T3Address>) {
        // The value 250 is handed to the geocoder unchanged; a null result becomes an error
        // instead of an item.
        reverseGeocoder().reverseGeocode(appContext(), latitude, longitude, 250, {
            if (null != it) {
                printLog("T3MapFactory", "逆地理解析成功")
                subscriber.onNext(it)
            } else {
                printLog("T3MapFactory", "逆地理解析失败")
                subscriber.onError(Throwable("逆地理解析失败"))
            }
            subscriber.onComplete()
        })
    }

    /**
     * 路径规划算路实现
     */
    @JvmStatic
    fun calculateDriveRoute(start: RoutePoint, end: RoutePoint, wayPoints: MutableList<T3LatLng>?): Observable<RoutePath> {
        // The mutable list is passed to searchRoute as a read-only List.
        return Observable.create { emitter -> searchRoute(start, end, wayPoints, emitter) }
    }

    private fun searchRoute(start: RoutePoint, end: RoutePoint, wayPoints: List<T3LatLng>?, subscriber: ObservableEmitter<RoutePath>) {
        routeSearcher().planRoute(appContext(), start, end, wayPoints) { result ->
            if (null != result) {
                subscriber.onNext(result)
            } else {
                subscriber.onError(Throwable("对不起，没有搜索到相关数据！"))
            }
            subscriber.onComplete()
        }
    }

    /**
     * poi地点
     */
    @JvmStatic
    fun searchPoi(keyword: String?, center: T3LatLng?, radius: Int, pageNum: Int, adCode: String?, cityName: String?): Observable<PoiPageResult> {
        // The public overload takes pageNum before adCode, while the private one takes it last, so
        // the arguments are reordered here.
        return Observable.create { emitter -> searchPoi(keyword, center, radius, adCode, cityName, pageNum, emitter) }
    }

    /**
     * poi搜索规划实现
     */
    private fun searchPoi(keyword: String?, center: T3LatLng?, radius: Int, adCode: String?,
                          cityName: String?, pageNum: Int, emitter: ObservableEmitter<PoiPageResult>) {
        poiSearchPlanner().searchPoi(appContext(), keyword, center, radius, adCode,
                cityName, pageNum, {
            if (null != it) {
                // If poiList is null, the log shows "size:null" and the page is still emitted.
                printLog("T3MapFactory", "poi搜索成功 size:" + it.poiList?.size)
                emitter.onNext(it)
            } else {
                printLog("T3MapFactory", "poi搜索失败 latLng: $center")
                emitter.onError(Throwable("或者poi信息失败"))
            }
            emitter.onComplete()
        })
    }

    /**
     * 获取规划路线
     */
    @JvmStatic
    fun calcRoute(start: RoutePoint, dest: RoutePoint, passing: MutableList<RoutePoint>?): Observable<CalcRouteResult> {
        // Each subscription starts its own route calculation through a newly created calculator.
        return Observable.create { emitter -> calcRouteEmit(start, dest, passing, emitter) }
    }

    private fun calcRouteEmit(start: RoutePoint, dest: RoutePoint, passing: MutableList<RoutePoint>?,
                              emitter: ObservableEmitter<CalcRouteResult>) {
        MapConverter.createCalcRouteSearch()
                .calculateRoute(appContext(), start, dest, passing, object : RouteCalcListener {
                    // The disposed check stops a late callback from emitting to a subscriber that
                    // has already left.
                    override fun onCalculateSuccess(calcRouteResult: CalcRouteResult) {
                        if (!emitter.isDisposed) {
                            emitter.onNext(calcRouteResult)
                            emitter.onComplete()
                        }
                    }

                    // The failure result is emitted as a normal item and then completed, so
                    // onError is never raised here and subscribers must tell failure apart from
                    // the result itself.
                    override fun onCalculateFailure(calcRouteResult: CalcRouteResult) {
                        if (!emitter.isDisposed) {
                            emitter.onNext(calcRouteResult)
                            emitter.onComplete()
                        }
                    }
                })
    }

    /**
     * 经纬度转换
     */
    @JvmStatic
    fun convertFromGps(latitude: Double, longitude: Double): T3LatLng? {
        // Result may be null, as the return type allows.
        return coordinateConverter.convert(latitude, longitude)
    }

    @JvmStatic
    fun mapProvider(context: Context): MapProvider {
        return SctxFactory.createMapProvider(context)
    }

    @JvmStatic
    @JvmOverloads
    fun fragmentDialogs(context: Context, mapType: Int = 2): FragmentDialogs {
        var mapType = mapType
        // mapType is non-null here, so resolveMapType only normalizes it and the locationEngine
        // setting is not used.
        mapType = resolveMapType(mapType, DriverAppStrategy.config.locationEngine)
        return SctxFactory.createFragmentDialogs(context, mapType)
    }

    @JvmStatic
    @JvmOverloads
    fun createLocationClient(context: Context, mapType: Int = 2): LocationEngine {
        var mapType = mapType
        // Same as fragmentDialogs: the non-null default 2 means the configured locationEngine is
        // passed but never read.
        mapType = resolveMapType(mapType, DriverAppStrategy.config.locationEngine)
        return SctxFactory.createLocationEngine(context, mapType)
    }

    /** The style of a map's own location layer, for the car locator. */
    @JvmStatic
    fun createMapStyle(context: Context): MyLocationStyle2 = MyLocationStyle2()

    @JvmStatic
    @JvmOverloads
    fun createMapView(mapStub: ViewStub, cameraPosition: CameraPosition2?,
                mapType: Int? = null): T3MapView {
        var mapType = mapType
        // A null mapType falls back to config.mapEngine, so the map view can follow a different
        // engine than navigation.
        mapType = resolveMapType(mapType, DriverAppStrategy.config.mapEngine)
        return SctxFactory.createMapView(mapStub, cameraPosition, mapType)
    }

    @JvmStatic
    @JvmOverloads
    fun createRouteController(context: Context, mapType: Int? = null): NaviRouteController {
        var mapType = mapType
        var routeController = NaviManager.getRouteController()
        // Resolution uses naviEngine, so a null type can give a different result than initMap,
        // which maps null straight to 2.
        mapType = resolveMapType(mapType, DriverAppStrategy.config.naviEngine)
        if (routeController == null || routeController.getMapType() != mapType) {
            routeController = SctxFactory.createNaviController(context, mapType)
            NaviManager.setRouteController(routeController)
        }
        MapProviderRegistry.refresh()
        // The controller is non-null at this point, either reused from NaviManager or just
        // created.
        return routeController!!
    }

    @JvmStatic
    @JvmOverloads
    fun naviEngineView(mapStub: ViewStub, naviStub: ViewStub, mapType: Int? = null): NaviView {
        // With a null type the navigation view follows the same naviEngine setting as
        // createRouteController.
        val resolveMapType = resolveMapType(mapType, DriverAppStrategy.config.naviEngine)
        return SctxFactory.createNaviViewByEngine(mapStub, naviStub, resolveMapType)
    }

    /**
     * 转换适配地图类型
     */
    private fun resolveMapType(mapType: Int?,
                               mapEngine: Int): Int {
        var mapType = mapType
        // An explicit type always wins; the configured engine and the stored preference apply only
        // when none is given.
        if (null == mapType) {
            mapType = mapEngine
            // In a debug environment the "key_map_type" preference replaces the engine value,
            // defaulting to 2 when nothing is stored.
            if (AppConfig.isEnvDebug) mapType = SharedPrefsHelper.getInstance().getInt("key_map_type",
                    2)
        }
        // Example: null type, engine 3, release build gives 3; the same call in debug with no
        // stored preference gives 2.
        return if (mapType == 3) 3 else 2
    }

    /**
     * poi 搜索地图实现API
     */
    fun poiSearchPlanner(): PoiSearcher {
        // Returns MapApiClient whichever way the GIS flag is set.
        return if (DriverAppStrategy.config.enableGISEngine) MapApiClient else {
            MapApiClient
        }
    }

    /**
     * 逆地理编码搜索地图实现API
     */
    fun reverseGeocoder(): ReverseGeocoder {
        // With the GIS flag off, the type comes from mapServiceEngine (or the debug preference),
        // and only a result of 3 selects the ReGeoSearchFactory searcher.
        return if (DriverAppStrategy.config.enableGISEngine) MapApiClient else if (resolveMapType(null,
                        DriverAppStrategy.config.mapServiceEngine) == 3) {
            ReGeoSearchFactory.createReGeoSearch()
        } else {
            MapApiClient
        }
    }

    /**
     * 路径规划搜索地图实现API
     */
    fun routeSearcher(): RoutePlanner {
        // Passing 2 as an explicit type means resolveMapType returns 2 without reading
        // mapServiceEngine; every branch returns MapApiClient.
        return if (DriverAppStrategy.config.enableGISEngine) MapApiClient else if (resolveMapType(2,
                        DriverAppStrategy.config.mapServiceEngine) == 3) {
            MapApiClient
        } else {
            MapApiClient
        }
    }

}
