/*
 * Tracks one navigation order and forwards route changes from NaviManager to MapBizManager reports
 * while syncing is on. The SyncContext setters choose the mode: setOrderInfo turns on relay mode,
 * keyed by that order's id, and setMainOrder turns it off, keyed by mainOrderId with its plan
 * points. startSync registers a route-calc listener and a navi listener, whose callbacks pass
 * through notifyRouteChanged and notifyFollowPaths, where mode, order id and routeState filter
 * what is reported. stopSync unregisters both listeners and clears all order data and state, and
 * stopIfOrderMatch calls it when the given id matches the active key.
 */
package app.callenor

import android.content.Context
import com.melberen.common.utils.logInfo
import com.briletia.car.driver.mapbiz.MapBizManager
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.navi.NaviListener
import com.briletia.driver.map.navi.NaviManager
import com.briletia.driver.map.navi.NaviView
import com.briletia.driver.map.navi.RouteCalcListener
import com.briletia.driver.map.sctx.DriverCallback
import com.briletia.driver.map.sctx.SyncContext
import navimodel.CalcRouteResult
import navimodel.NaviInfo
import navimodel.NaviLocation
import route.RoutePath
import route.RoutePoint
import navimodel.ServiceArea
import syncmodel.MapConfig
import syncmodel.OrderInfo
import syncmodel.RoutePlanPoint

// 路径同步管理器
class CalleNorManager : SyncContext {
    /**
     * Route stage written by the state setters: 0 after stopSync, 1 from onNaviReserved, 2
     * driving, 3 waiting, 4 arrived, 5 from setStateFive. Follow-path reports and relay-mode route
     * reports are sent only in states 1 and 3.
     */
    private var routeState = 0
    /**
     * True keys reports by orderInfo, false by mainOrderId and pointList. Whichever of
     * setOrderInfo and setMainOrder ran last decides it.
     */
    private var relayMode = true
    private var started = false// 同步启停控制
    private var orderInfo: OrderInfo? = null
    private var mainOrderId: String? = null
    private var pointList: List<RoutePlanPoint>? = null
    /**
     * A successful calculation is reported with change reason 1 along with its backup routes.
     * Failures are ignored.
     */
    private val routeListener: RouteCalcListener = object : RouteCalcListener {
        override fun onCalculateSuccess(calcRouteResult: CalcRouteResult) {
            notifyRouteChanged(1, calcRouteResult.path, calcRouteResult.backupRoutes)
        }

        override fun onCalculateFailure(calcRouteResult: CalcRouteResult) {}
    }

    /**
     * Arrival forwards reason 1 to onNaviEventReason, and a stop forwards its own reason. Route
     * changes are reported without backup routes.
     */
    private val naviListener: NaviListener = object : NaviListener() {
        override fun onNaviInfoUpdate(t3NaviInfo: NaviInfo) {}
        override fun onArriveDestination() {
            super.onArriveDestination()
            onNaviEventReason(1)
        }

        override fun onNaviStopped(reason: Int) {
            onNaviEventReason(reason)
        }

        override fun onLocationChanged(location: NaviLocation) {}
        override fun onRouteChanged(changeReason: Int, route: RoutePath) {
            notifyRouteChanged(changeReason, route, null)
        }

        override fun onFollowPathsUpdated(followPaths: List<RoutePath>?) {
            notifyFollowPaths(followPaths)
        }

        override fun onNaviReserved() {}
        override fun onServiceAreaChanged(serviceArea: ServiceArea) {}
    }


    fun onNaviEventReason(reason: Int) {
    }

    /**
     * Switches to relay mode, so later route reports must match this order's id.
     */
    override fun setOrderInfo(orderInfo: OrderInfo) {
        this.orderInfo = orderInfo
        relayMode = true
    }

    override fun setStateArrived() {
        routeState = 4
    }

    /**
     * Context, config and view are not used here. Initializing only starts syncing.
     */
    override fun initialize(context: Context, config: MapConfig, view: NaviView?) {
        startSync()
    }

    /**
     * Switches to main-order mode. routeState is left as it was.
     */
    override fun setMainOrder(mainOrderId: String, pointList: List<RoutePlanPoint>) {
        this.mainOrderId = mainOrderId
        this.pointList = pointList
        relayMode = false
    }

    override fun destroy() {

    }

    override fun setNaviCallback(callback: DriverCallback?) {

    }

    override fun setStateDriving() {
        routeState = 2
    }

    override fun onLatLngChanged(latLng: T3LatLng) {

    }

    override fun getMapType(): Int {
        return 5
    }

    override fun setStateWaiting() {
        routeState = 3
    }

    override fun setStateFive() {
        routeState = 5
    }

    override fun onStopNavi() {

    }

    override fun onNaviReserved() {
        routeState = 1
    }

    override fun addRelayOrder(relayOrderId: String, start: RoutePoint) {

    }

    /**
     * The compared key depends on mode: orderInfo's orderId in relay mode, mainOrderId otherwise.
     * For example, with relayMode false and mainOrderId "A", stopIfOrderMatch("A") stops syncing.
     * A null key never matches, because orderId is non-null.
     */
    fun stopIfOrderMatch(orderId: String) {
        val stopId = if (relayMode) orderInfo?.orderId else mainOrderId
        if (orderId == stopId) {
            stopSync()
        }
    }

    /**
     * Marks syncing as started and registers both listeners, so NaviManager callbacks reach
     * notifyRouteChanged and notifyFollowPaths.
     */
    fun startSync() {
        if (!started) {
            started = true
        }
        NaviManager.addRouteCalcListener(this.routeListener)
        NaviManager.addNaviListener(this.naviListener)
        logInfo("T3RouteSyncManager", "start")
    }

    /**
     * Clears the order data and resets routeState to 0. relayMode keeps its last value until the
     * next setOrderInfo or setMainOrder call.
     */
    fun stopSync() {
        NaviManager.removeRouteCalcListener(this.routeListener)
        NaviManager.removeNaviListener(this.naviListener)
        started = false
        mainOrderId = null
        pointList = null
        orderInfo = null
        routeState = 0
        logInfo("T3RouteSyncManager", "stop")
    }

    override fun removeRelayOrder() {

    }

    /**
     * Stage code 1 is sent in state 1 and code 2 in state 3. Other states drop the paths. The
     * order passed is always orderInfo, even in main-order mode.
     */
    fun notifyFollowPaths(followRoutes: List<RoutePath>?) {
        if (routeState == 1) {
            // 待出发
            MapBizManager.reportFollowRoutes(1, orderInfo, followRoutes)
        } else if (routeState == 3) {
            // 到达起点
            MapBizManager.reportFollowRoutes(2, orderInfo, followRoutes)
        }
    }

    fun notifyRouteChanged(
        changeReason: Int,
        route: RoutePath?,
        bakRoutes: List<RoutePath>?
    ) {
        // In relay mode the route must belong to orderInfo's order, and the state maps 1 to stage
        // code 1 and 3 to stage code 2. In main-order mode only the id must match, whatever the
        // state. A null route compares equal when the key is also null.
        if (relayMode) {
            if (route?.routeOrder?.orderId == orderInfo?.orderId) {
                if (routeState == 1) {
                    // 待出发
                    MapBizManager.reportRoute(changeReason, 1, orderInfo, route, bakRoutes)
                } else if (routeState == 3) {
                    // 到达起点
                    MapBizManager.reportRoute(changeReason, 2, orderInfo, route, bakRoutes)
                }
            }
        } else {
            if (route?.routeOrder?.orderId == mainOrderId) {
                MapBizManager.reportMainOrderRoute(changeReason, mainOrderId, pointList, route)
            }
        }
    }

    /**
     * In relay mode both ids come from orderInfo, its orderId and its mainOrderId. In main-order
     * mode both are this.mainOrderId. For example, with mainOrderId "M" the report is sent as
     * ("M", "M", relayOrderInfo, routePath).
     */
    fun syncRelayRoute(relayOrderInfo: OrderInfo, routePath: RoutePath) {
        val relayId = if (relayMode) orderInfo?.orderId else this.mainOrderId
        val mainOrderId = if (relayMode) orderInfo?.mainOrderId else this.mainOrderId
        MapBizManager.reportRelayRoute(relayId, mainOrderId, relayOrderInfo, routePath)
    }


}
