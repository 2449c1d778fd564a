package com.briletia.driver.map.sctx

import android.content.Context
import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.navi.NaviManager
import com.briletia.driver.map.navi.RouteCalcOptions
import com.briletia.driver.map.navi.NaviView
import route.RoutePoint
import syncmodel.MapConfig
import syncmodel.OrderInfo
import syncmodel.RoutePlanPoint

/**
 * 高德司乘同显 (map type 2): the shared driver-passenger display session of an order. It keeps the
 * order, its phase (1 reserved, 2 driving, 3 waiting at the pickup, 4 arrived, 5 finished), the
 * pass points and the relay order. As the SDK's session does, it has the route of each driving
 * phase planned and navigated from the car's last fix: to the pickup once reserved, through the
 * pass points to the end once driving; a carpool's, once its points are set, through its pickups
 * and drop-offs, the last its end.
 */
class SyncContextImpl(private val syncCallback: SyncContext.SyncCallback? = null) : SyncContext {

    private var config: MapConfig? = null
    private var view: NaviView? = null
    private var orderInfo: OrderInfo? = null
    private var mainOrderId: String? = null
    private var pointList: List<RoutePlanPoint> = emptyList()
    private var relayOrder: Pair<String, RoutePoint>? = null
    private var routeState = 0
    private var driverCallback: DriverCallback? = null
    private val wayPoints = ArrayList<T3LatLng>()

    override fun initialize(context: Context, config: MapConfig, view: NaviView?) {
        this.config = config
        this.view = view
    }

    override fun setOrderInfo(orderInfo: OrderInfo) {
        this.orderInfo = orderInfo
        wayPoints.clear()
        orderInfo.wayPoints?.forEach { wayPoints.add(it.latLng) }
    }

    override fun setMainOrder(mainOrderId: String, pointList: List<RoutePlanPoint>) {
        this.mainOrderId = mainOrderId
        this.pointList = pointList
        val points = pointList.filter { it.type == 1 || it.type == 2 }.map { it.point }
        navigateTo(points.lastOrNull(), points.dropLast(1))
    }

    override fun addRelayOrder(relayOrderId: String, start: RoutePoint) {
        relayOrder = relayOrderId to start
    }

    override fun removeRelayOrder() {
        relayOrder = null
    }

    override fun setNaviCallback(callback: DriverCallback?) {
        driverCallback = callback
    }

    override fun onNaviReserved() {
        routeState = 1
        navigateTo(orderInfo?.startPoint, null)
    }

    override fun setStateDriving() {
        routeState = 2
        navigateTo(orderInfo?.endPoint, orderInfo?.wayPoints)
    }

    /** Plans and starts the navigation from the car on the AMap engine, when it is the one in use. */
    private fun navigateTo(dest: RoutePoint?, wayPoints: List<RoutePoint>?) {
        val car = LocationManager2.lastLocation() ?: return
        val controller = NaviManager.getRouteController()?.takeIf { it.getMapType() == getMapType() } ?: return
        controller.calculateRoute(RoutePoint(car.latLng), dest, wayPoints, RouteCalcOptions(1, true, false), null)
    }

    override fun setStateWaiting() {
        routeState = 3
    }

    override fun setStateArrived() {
        routeState = 4
    }

    override fun setStateFive() {
        routeState = 5
    }

    override fun onStopNavi() {
    }

    /**
     * A pass point the driver has reached leaves the route.
     */
    override fun onLatLngChanged(latLng: T3LatLng) {
        wayPoints.removeAll { it.latitude == latLng.latitude && it.longitude == latLng.longitude }
    }

    override fun destroy() {
        routeState = 0
        orderInfo = null
        relayOrder = null
        driverCallback = null
        view = null
    }

    override fun getMapType(): Int = 2
}
