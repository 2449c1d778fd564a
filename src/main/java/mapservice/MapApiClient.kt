/*
 * Calls the GIS host's driving route, reverse geocode and POI endpoints through NetProvider's
 * default client. Each public request method builds a ModelNetMap from the GIS host plus a
 * relative path, fills in the body keys and wraps the given NetCallback in a matching delegate,
 * because the client takes a DownloadListener. planRoute, reverseGeocode and searchPoi wrap a
 * caller lambda in a callback class that reduces the response to a value or null.
 * reverseGeocodeAsync exposes the same reverse geocode request as an RxJava Observable. Every
 * request carries the shared requestTag.
 */
package mapservice

import android.content.Context
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.briletia.car.driver.mapbiz.bean.GISDrivingRouteEntity
import com.briletia.car.driver.mapbiz.bean.GISPoiSearchResult
import com.briletia.car.driver.mapbiz.bean.GisReGeoResult
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import mapapi.PoiSearcher
import mapapi.ReverseGeocoder
import mapapi.RoutePlanner
import poi.PoiPageResult
import route.RoutePath
import route.RoutePoint
import app.url.UrlConfig

/**
 * 基于 NetProvider 自定义请求调用 gisHostUrl 的接口封装。
 */
object MapApiClient : RoutePlanner, ReverseGeocoder, PoiSearcher {

    /**
     * Relative paths joined directly onto getGisHost(); no separator is inserted between them.
     */
    const val drivingPath = "ws/lbs/v2/direction/driving"
    const val regeoPath = "ws/lbs/v2/geocode/regeo"
    const val keywordPath = "ws/lbs/v2/poi/keyword"
    const val aroundPath = "ws/lbs/v2/poi/around"

    /**
     * Computed once from this singleton's hash code and passed to every ModelNetMap built here, so
     * all requests from this client share one tag.
     */
    val requestTag = hashCode().toString()

    override fun planRoute(
        context: Context,
        start: RoutePoint,
        end: RoutePoint,
        wayPoints: List<T3LatLng>?,
        onResult: (RoutePath?) -> Unit
    ) {
        requestDrivingRoute(start, end, wayPoints, DrivingRouteCallback(onResult))
    }

    /**
     * Feeds a reverse geocode response into an Observable emitter: a 200 response with data emits
     * one address and then completes, and any other outcome emits a RequestErrorException carrying
     * the code and message. Disposal is checked before each emission, so a subscriber that
     * disposed before the response arrives receives nothing.
     */
    private fun emitReGeocode(
        latitude: Double,
        longitude: Double,
        emitter: ObservableEmitter<T3Address>
    ) {
        requestReGeocode(latitude, longitude, object : NetCallback<GisReGeoResult>() {
            override fun onSuccess(requestId: String, code: Int, data: GisReGeoResult?, message: String) {
                if (emitter.isDisposed) return
                if (code == 200 && data != null) {
                    emitter.onNext(data.t3Address)
                    emitter.onComplete()
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                if (!emitter.isDisposed) {
                    emitter.onError(RequestErrorException(code, message))
                }
            }
        })
    }

    override fun reverseGeocode(
        context: Context,
        latitude: Double,
        longitude: Double,
        radius: Int,
        onResult: (T3Address?) -> Unit
    ) {
        // Unlike the Observable path, failures reach onResult as null rather than as an exception.
        requestReGeocode(latitude, longitude, ReGeocodeCallback(onResult))
    }

    override fun searchPoi(
        context: Context,
        keyword: String?,
        center: T3LatLng?,
        searchRadius: Int,
        adCode: String?,
        cityName: String?,
        pageNum: Int,
        onResult: (PoiPageResult?) -> Unit
    ) {
        // A positive radius picks the around search centred on center, while a radius of 0 or
        // below uses the keyword search, which sends no coordinate or radius.
        if (searchRadius > 0) {
            requestPoiAround(
                keyword = keyword,
                center = center,
                radius = searchRadius,
                pageNum = pageNum,
                adCode = adCode,
                cityName = cityName,
                netCallback = PoiAroundCallback(onResult)
            )
        } else {
            requestPoiKeyword(
                keyword = keyword,
                pageNum = pageNum,
                adCode = adCode,
                cityName = cityName,
                netCallback = PoiKeywordCallback(onResult)
            )
        }
    }

    /**
     * Sends origin and destination as lng/lat maps. Waypoints are added in list order only when
     * the list is non-empty, so a null list and an empty list both leave out the key. onePath is
     * always sent as true.
     */
    fun requestDrivingRoute(
        start: RoutePoint,
        end: RoutePoint,
        wayPoints: List<T3LatLng>?,
        netCallback: NetCallback<GISDrivingRouteEntity>
    ): String {
        val model = ModelNetMap(
            UrlConfig.getGisHost() + drivingPath,
            requestTag
        )
        model["origin"] = HashMap<String, Any>(2).apply {
            put("lng", start.latLng.longitude)
            put("lat", start.latLng.latitude)
        }
        model["dest"] = HashMap<String, Any>(2).apply {
            put("lng", end.latLng.longitude)
            put("lat", end.latLng.latitude)
        }
        if (!wayPoints.isNullOrEmpty()) {
            val list = ArrayList<HashMap<String, Any>>()
            wayPoints.forEach {
                list.add(HashMap<String, Any>(2).apply {
                    put("lng", it.longitude)
                    put("lat", it.latitude)
                })
            }
            model["waypoints"] = list
        }
        model["onePath"] = true
        return NetProvider.Default.client()
            .request(model, DrivingRouteCallbackDelegate(netCallback))
    }

    /**
     * Observable.create runs emitReGeocode on each subscription, so every subscriber triggers its
     * own network request.
     */
    fun reverseGeocodeAsync(latitude: Double, longitude: Double): Observable<T3Address> {
        return Observable.create<T3Address> { emitter ->
            emitReGeocode(latitude, longitude, emitter)
        }
    }

    /**
     * Sends the point as a coord map with lng and lat and returns the string handed back by the
     * client's request call.
     */
    fun requestReGeocode(
        latitude: Double,
        longitude: Double,
        netCallback: NetCallback<GisReGeoResult>
    ): String {
        val model = ModelNetMap(
            UrlConfig.getGisHost() + regeoPath,
            requestTag
        )
        model["coord"] = HashMap<String, Any>(2).apply {
            put("lng", longitude)
            put("lat", latitude)
        }
        return NetProvider.Default.client()
            .request(model, ReGeocodeCallbackDelegate(netCallback))
    }

    fun requestPoiAround(
        keyword: String?,
        center: T3LatLng?,
        radius: Int,
        pageNum: Int,
        adCode: String?,
        cityName: String?,
        netCallback: NetCallback<GISPoiSearchResult>
    ): String {
        val model = ModelNetMap(
            UrlConfig.getGisHost() + aroundPath,
            requestTag
        )
        // A null center leaves coord as an empty map rather than leaving the key out.
        model["coord"] = HashMap<String, Any>(2).apply {
            if (center != null) {
                put("lng", center.longitude)
                put("lat", center.latitude)
            }
        }
        // Null keyword, adCode and cityName are sent as empty strings and are never left out.
        model["keywords"] = keyword ?: ""
        model["radius"] = radius
        // The page number is shifted by one, so pageNum 0 is sent as pageIndex 1.
        model["pageIndex"] = pageNum + 1
        model["adCode"] = adCode ?: ""
        model["cityName"] = cityName ?: ""
        return NetProvider.Default.client()
            .request(model, PoiAroundCallbackDelegate(netCallback))
    }

    /**
     * Keyword search sends no coordinate or radius. pageIndex uses the same pageNum + 1 shift, and
     * cityExtend is always false.
     */
    fun requestPoiKeyword(
        keyword: String?,
        pageNum: Int,
        adCode: String?,
        cityName: String?,
        netCallback: NetCallback<GISPoiSearchResult>
    ): String {
        val model = ModelNetMap(
            UrlConfig.getGisHost() + keywordPath,
            requestTag
        )
        model["keywords"] = keyword ?: ""
        model["pageIndex"] = pageNum + 1
        model["adCode"] = adCode ?: ""
        model["cityName"] = cityName ?: ""
        model["cityExtend"] = false
        return NetProvider.Default.client()
            .request(model, PoiKeywordCallbackDelegate(netCallback))
    }
}
