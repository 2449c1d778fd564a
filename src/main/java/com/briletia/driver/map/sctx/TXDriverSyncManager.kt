/*
 * Drives the driver side of a shared driver and passenger route display for one order session. It
 * holds the order data (start, end, waypoints, current position), reports order state to the app
 * layer through SyncCallback.syncOrder and mirrors it into the SDK order object once each sync
 * completes. It also plans routes that then start navigation. initialize must run first, because
 * every SDK call goes through extendManager and does nothing while it is null. Two counters track
 * progress: driverSyncStatus follows the order-sync handshake and calleNorStatus follows route
 * search, and setTransportOrderStatus waits on both.
 */
package com.briletia.driver.map.sctx

import android.content.Context
import android.os.Looper
import com.briletia.driver.map.bean.DriLocationReq
import com.briletia.driver.map.bean.OrderSyncReq
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.T3Location
import com.briletia.driver.map.navi.NaviManager2
import com.briletia.driver.map.navi.NaviView
import com.briletia.driver.map.sctx.SyncContext.SyncCallback
import com.tencent.lbssearch.`object`.param.DrivingParam
import com.tencent.map.fusionlocation.TencentLocationAdapter
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.lsdriver.TSLDExtendManager
import com.tencent.map.lsdriver.lsd.listener.DriDataListener
import com.tencent.map.lssupport.bean.TLSBOrder
import com.tencent.map.lssupport.bean.TLSBPosition
import com.tencent.map.lssupport.bean.TLSBRoute
import com.tencent.map.lssupport.bean.TLSConfigPreference
import com.tencent.map.lssupport.bean.TLSDWayPointInfo
import com.tencent.map.lssupport.bean.TLSLatlng
import com.tencent.map.lssupport.protocol.RouteManager
import com.tencent.map.lssupport.protocol.SyncProtocol
import com.tencent.map.lssupport.utils.DeviceUtils
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavGpsLocation
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.plan.DriveRoutePlanOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import logger.TLog
import route.RoutePoint
import syncmodel.MapConfig
import syncmodel.OrderInfo
import syncmodel.RoutePlanPoint

/**
 * 腾讯司乘同显
 */
class TXDriverSyncManager(private var syncCallback: SyncCallback? = null) : SyncContext {

    companion object {
        /**
         * Shared log tag; the callback classes in this package log under it too.
         */
        const val logTag = "<TM>TXDriverSyncManager"
    }

    /**
     * One instance serves the pickup and driving searches; it reads and writes this manager's
     * status fields.
     */
    private val searchCallback = SearchCallback(this)

    /**
     * Set only by initialize and cleared by destroy; while null, every ?. call on it is skipped
     * without error.
     */
    internal var extendManager: TSLDExtendManager? = null
    /**
     * Obtained from NaviManager2.getInstance, so another session's route callback can replace this
     * one's on it.
     */
    internal var naviManager: NaviManager2? = null

    // The navigator's planned route is drawn on this session's view.
    private val routeCallback = NaviManager2.RouteCallback { plan, _ -> plan?.routes?.firstOrNull()?.let { this.view?.showRoute(it) } }

    /**
     * Used only by requestSingleLocation, the fallback when the app layer supplies no position.
     */
    private var locationManager: TencentLocationManager? = null

    /**
     * Receives passenger positions from driverListener; null until setNaviCallback is called.
     */
    private var driverCallback: DriverCallback? = null

    /**
     * Also stamped on every waypoint built by setWayPoints, so setOrderInfo assigns it before
     * building them.
     */
    private var orderId: String? = null
    /**
     * 0 after destroy, 2 after onNaviReserved, 3 after setStateDriving or setMainOrder, or after
     * addRelayOrder's sync action. calcRoute and updateRouteStatus act only on 2 and 3.
     */
    private var orderStatus = 0

    /**
     * Pairs of values: the even one is set when a state sync starts and the odd one (+1) inside
     * the sync action once it finishes. 600 is cancel and 700 is destroy. onNaviReserved skips
     * re-syncing while this is 200 or 201.
     */
    private var driverSyncStatus = 100
    /**
     * Route-search progress: onNaviReserved sets 201 when it starts a pickup search, and
     * setStateDriving sets 401 once its location arrives. updateRouteStatus then sets 202/203 or
     * 402/403, depending on orderStatus.
     */
    private var calleNorStatus = 100

    /**
     * Refreshed by each location request before a search reads it.
     */
    private var currentPoint: NavSearchPoint? = null
    private var startPoint: NavSearchPoint? = null
    private var endPoint: NavSearchPoint? = null
    /**
     * Searches receive a copy, ArrayList(wayPoints), so later edits by onLatLngChanged or
     * setMainOrder don't change a list already handed over.
     */
    private var wayPoints = ArrayList<TLSDWayPointInfo>()
    /**
     * Null until initialize. A check like config?.isPickupMock == false is then false, so those
     * branches are skipped.
     */
    private var config: MapConfig? = null

    private var deviceId: String? = null
    private var userId: String? = null

    /**
     * Replaced on every initialize call, even when the SDK is already set up; cleared by destroy.
     */
    private var view:NaviView? = null
    /**
     * Instance tag added to log lines to tell sessions apart.
     */
    private val hashTag = "[" + hashCode() + "]"

    /**
     * 路线规划
     */
    private fun searchRoutes(
        from: NavSearchPoint?,
        to: NavSearchPoint?,
        ws: List<TLSDWayPointInfo>,
        searchOptions: DriveRoutePlanOptions,
        listener: DriDataListener.ISearchCallBack
    ) {
        // Every search is tagged with the current orderId; nothing happens before initialize.
        extendManager?.searchCarRoutes(
            orderId,
            from,
            to,
            ws,
            searchOptions,
            listener
        )
    }

    private fun searchRoutesFrom(
        from: NavSearchPoint?,
        ws: List<TLSDWayPointInfo>,
        listener: DriDataListener.ISearchCallBack
    ) {
        // Variant without a destination, used by setMainOrder, whose drop-off points are already
        // in the waypoint list; it uses default plan options.
        extendManager?.searchCarRoutes(
            orderId,
            from,
            ws,
            DriveRoutePlanOptions.newBuilder().build(),
            listener
        )
    }

    /**
     * 使用同显拉取的路线算路
     */
    private fun searchUsingRoute(webServiceRequestId: String?, usingRouteId: String?) {
        TLog.i(logTag, "拉取导航使用路线 webServiceRequestId=$webServiceRequestId，usingRouteId=$usingRouteId")

        // Plans from the latest device position to the order end, passing the pulled request id
        // and route id through the plan options.
        val from = currentPoint
        val to = endPoint
        val ws = ArrayList(wayPoints)
        val searchOptions = DriveRoutePlanOptions.newBuilder()
            .webServiceRequestId(webServiceRequestId)
            .initialRouteID(usingRouteId)
            .userId(userId)
            .naviScene(2)
            .build()
        searchRoutes(from, to, ws, searchOptions, searchCallback)
    }

    private fun searchSendRoute(webServiceRequestId: String?, usingRouteId: String?) {
        TLog.i(logTag, "拉取送乘导航路线 webServiceRequestId=$webServiceRequestId，usingRouteId=$usingRouteId")
        // Unlike searchUsingRoute, this starts at the pickup point rather than the current
        // position, and its result is only drawn: navigation is not started and no status changes.
        val from = startPoint
        val to = endPoint
        val ws = ArrayList(wayPoints)
        val searchOptions = DriveRoutePlanOptions.newBuilder()
            .webServiceRequestId(webServiceRequestId)
            .initialRouteID(usingRouteId)
            .naviScene(2)
            .userId(userId)
            .build()
        searchRoutes(from, to, ws, searchOptions, object : DriDataListener.ISearchCallBack {
            override fun onInternalError(errCode: Int, errMsg: String?) {}
            override fun onResultCallback(navRoutePlan: NavRoutePlan<*>?, error: NavError?) {
                // A result that arrives after orderStatus reached 3 is not drawn.
                if (orderStatus != 3) {
                    if (!navRoutePlan?.routes.isNullOrEmpty()) {
                        view?.showRoute(navRoutePlan!!.routes[0])
                    }
                }
            }
        })
    }

    internal fun updateRouteStatus(success: Boolean){
        // Other orderStatus values leave calleNorStatus unchanged. Example: a successful search
        // while orderStatus is 3 gives 402, the value setTransportOrderStatus waits for.
        when (orderStatus) {
            2 -> calleNorStatus =
                if (success) 202 else 203
            3 -> calleNorStatus =
                if (success) 402 else 403
        }
    }

    /**
     * 将原始定位转换为腾讯要求的TLSBPosition实体
     */
    private fun toTlsPosition(location: T3Location): TLSBPosition {
        // Accuracy, bearing and speed are widened to Double; speed maps to velocity.
        val loc = TLSBPosition()
        loc.latitude = location.latitude
        loc.longitude = location.longitude
        loc.accuracy = location.accuracy.toDouble()
        loc.altitude = location.altitude
        loc.bearing = location.bearing.toDouble()
        loc.velocity = location.speed.toDouble()
        loc.time = location.time
        return loc
    }

    private fun getPreLocationList(): List<NavGpsLocation> {
        val preLocationList = ArrayList<NavGpsLocation>()
        // An empty list is returned when driver tracking is off. A null config counts as on, and a
        // missing syncCallback also yields an empty list.
        if (config?.isDriverTracking == false) return preLocationList
        syncCallback?.preLocations?.forEach { loc -> preLocationList.add(toNavGpsLocation(loc)) }
        return preLocationList
    }

    /**
     * 将订单信息同步给应用层
     */
    private fun syncOrder(routeStatus: Int, action: (() -> Unit)?) {

        // Without an app-layer callback the follow-up action still runs, so the status counters
        // advance as if the sync had succeeded.
        if (syncCallback == null) {
            TLog.e(logTag, "订单信息同步回调为空 !!")
            action?.invoke()
            return
        }

        TLog.i(logTag, "订单信息同步,orderId=$orderId, routeStatus=$routeStatus")

        // orderId!! throws unless setOrderInfo or setMainOrder ran first.
        syncCallback!!.syncOrder(
            OrderSyncReq(
                orderId = orderId!!,
                mainOrdId = null,
                phaseType = 1,
                driverId = deviceId,
                routeStatus = routeStatus,
                startLoc = startPoint?.poiName,
                endLoc = endPoint?.poiName,
                startPt = DriLocationReq(lat = startPoint?.latitude, lng = startPoint?.longitude),
                endPt = DriLocationReq(
                    lat = endPoint?.latitude,
                    lng = endPoint?.longitude
                )
            ), action
        )
    }

    /**
     * 将腾讯拼车订单的信息同步给应用层
     */
    private fun syncPassPoints(pointList: List<RoutePlanPoint>, action: () -> Unit) {

        // The action also runs for an empty list. Only the first point is reported: type 1 gives
        // routeStatus 2 and any other type 4, and that one point fills both start and end.
        if (syncCallback == null || pointList.isEmpty()) {
            TLog.e(logTag, "上下车点为空")
            action()
            return
        }
        // setMainOrder assigns orderId before calling this, so mainOrdId's !! holds on that path.
        syncCallback!!.syncOrder(
            OrderSyncReq(
                phaseType = 4,
                orderId = pointList[0].orderId,
                mainOrdId = orderId!!,
                driverId = deviceId,
                routeStatus = if (pointList[0].type == 1) {
                    2
                } else 4,
                startLoc = pointList[0].point.name,
                endLoc = pointList[0].point.name,
                startPt = DriLocationReq(
                    lat = pointList[0].point.latLng.latitude,
                    lng = pointList[0].point.latLng.longitude
                ),
                endPt = DriLocationReq(
                    lat = pointList[0].point.latLng.latitude,
                    lng = pointList[0].point.latLng.longitude
                )
            ),
            action
        )
    }

    /**
     * 将接力单信息同步给应用层
     */
    private fun syncRelayOrder(
        routeStatus: Int,
        orderIdT: String?,
        startPoi: RoutePoint?,
        action: () -> Unit
    ) {
        // As in syncOrder, a missing callback still runs the action. orderIdT!! throws on null.
        if (syncCallback == null) {
            TLog.e(logTag, "接力单订单信息同步回调为空 !!")
            action()
            return
        }
        TLog.i(logTag, "接力单订单信息同步,orderId=$orderIdT, routeStatus=$routeStatus")

        // The request carries the relay start and the main order's end name, but endPt is left
        // null.
        syncCallback!!.syncOrder(
            OrderSyncReq(
                orderId = orderIdT!!,
                mainOrdId = null,
                phaseType = 1,
                driverId = deviceId,
                routeStatus = routeStatus,
                startLoc = startPoi?.name,
                endLoc = endPoint?.poiName,
                startPt = DriLocationReq(
                    lat = startPoi?.latLng?.latitude,
                    lng = startPoi?.latLng?.longitude
                ),
                endPt = null
            ), action
        )
    }

    /**
     * The app layer's position is preferred; a one-shot SDK request is the fallback when there is
     * no callback or it answers null. If the fallback fails, or locationManager is still null, the
     * lambda never runs, so the step that depends on it is skipped without notice.
     */
    private fun requestLocation(onLocationChange: (NavSearchPoint?) -> Unit) {
        if (syncCallback == null) {
            requestSingleLocation(onLocationChange)
        } else {
            syncCallback!!.requestLocation {
                if (it != null) {
                    onLocationChange(NavSearchPoint(it.latitude, it.longitude))
                } else {
                    requestSingleLocation(onLocationChange)
                }
            }
        }
    }

    /**
     * 普通单
     */
    override fun setOrderInfo(orderInfo: OrderInfo) {
        // Only order data changes here; orderStatus and both counters are left to the state
        // methods.
        orderId = orderInfo.orderId
        userId = orderInfo.userId
        startPoint = toNavSearchPoint(orderInfo.startPoint)
        // locationType 5 is set only when config exists and its mock flag is false.
        if (config?.isPickupMock == false) startPoint?.locationType =
            5
        endPoint = toNavSearchPoint(orderInfo.endPoint)
        if (config?.isDropoffMock == false) endPoint?.locationType =
            5
        // setWayPoints reads orderId, so it must follow the assignment above.
        setWayPoints(orderInfo.wayPoints)

        // Order type 0 here; setMainOrder writes 2.
        extendManager?.tlsbOrder?.setOrderId(orderId)?.setOrderType(0)

        // The current position is uploaded at once only when the app layer returns one; there is
        // no SDK fallback on this path.
        syncCallback?.requestLocation {
            if (it != null) {
                extendManager?.uploadPosition(toTlsPosition(it))
                extendManager?.uploadImmediately()
            }
        }
        TLog.i(logTag, "设置腾讯普通订单 orderInfo=$orderInfo, hashCode=$hashTag")
    }

    private fun calcRoute() {
        try {
            TLog.i(logTag, "算路, curOrderStatus${orderStatus}")
            // Status 2 plans from the current position to the pickup point, without waypoints and
            // with recent track points. Status 3 first pulls the session's request and route ids,
            // then plans to the end via searchUsingRoute. Any other status does nothing.
            when (orderStatus) {
                2 -> {
                    val from = currentPoint
                    val to = startPoint
                    val ws = ArrayList<TLSDWayPointInfo>()
                    val searchOptions = DriveRoutePlanOptions.newBuilder()
                        .preLocations(getPreLocationList())
                        .naviScene(1)
                        .build()
                    searchRoutes(from, to, ws, searchOptions, searchCallback)
                }
                3 -> {
                    extendManager?.pullNaviSession { webServiceRequestId: String?, usingRouteId: String? ->
                        searchUsingRoute(
                            webServiceRequestId,
                            usingRouteId
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed, not rethrown, so a failed setup leaves calleNorStatus as it
            // was.
            e.printStackTrace()
        }
    }

    fun setCancelState() {
        // The SDK session and the order data are kept; only navigation and the driver status are
        // reset.
        TLog.i(logTag, "设置取消状态 orderId=$orderId, hashCode=$hashTag")
        stopNavi()
        driverSyncStatus = 600
        extendManager?.tlsbOrder?.setDrvierStatus(0)
    }

    override fun initialize(
        context: Context,
        config: MapConfig,
        view: NaviView?
    ) {
        this.view = view
        // view is replaced before this guard, so a repeat call only swaps the view and keeps the
        // earlier config and SDK session.
        if (extendManager != null) return
        this.config = config
        deviceId = DeviceUtils.getDeviceId(context.applicationContext)
        driverSyncStatus = 101
        TLog.i(logTag, "初始化腾讯司乘同显，deviceId=$deviceId, hashCode=$hashTag")
        // Each singleton gets the application context, not the caller's context.
        naviManager = NaviManager2.getInstance(context.applicationContext)
        naviManager?.setRouteCallback(routeCallback)
        locationManager = TencentLocationManager.getInstance(context.applicationContext, null)
        val tldExtendManager = TSLDExtendManager.newInstance()
        tldExtendManager.switchToNetConfig(false)
        tldExtendManager.init(
            context.applicationContext, TLSConfigPreference.create()
                .setDeviceId(deviceId)
                .setAccountId(config.driverId)
                .setKey("YOUR_TENCENT_MAP_KEY")
                .setSecretKey("YOUR_TENCENT_MAP_SECRET_KEY")
                .setNetConfigFileName("android_t3_lssdk_protocol.json")
                .setAllTimeLocation(true)
                .setDebuggable(config.isDebugMode)
        )
        tldExtendManager.setNaviManager(naviManager?.navigator)
        tldExtendManager.fetchPassengerPositionsEnabled(true)
        tldExtendManager.addTLSDriverListener(driverListener)
        tldExtendManager.start()
        extendManager = tldExtendManager
        tldExtendManager.switchToNetConfig(true)
    }

    /**
     * Results come back on the main thread through the main Looper.
     */
    private fun requestSingleLocation(onLocationChange: (NavSearchPoint?) -> Unit) {
        locationManager?.requestSingleLocationFresh(
            LocationCallback(
                onLocationChange
            ), Looper.getMainLooper()
        )
    }

    /**
     * 拼车订单
     */
    override fun setMainOrder(mainOrderId: String, pointList: List<RoutePlanPoint>) {
        TLog.i(logTag, "设置腾讯拼车订单 mainOrderId=$mainOrderId, hashCode=$hashTag")
        // Any earlier waypoints are discarded. Type 1 points become pick-up waypoints and type 2
        // points drop-off waypoints, and each type 2 point overwrites endPoint. Other types are
        // ignored. Example: for [pickup A, drop B, drop C], wayPoints is A, B, C and endPoint is
        // C.
        orderId = mainOrderId
        wayPoints.clear()
        for (point in pointList) {
            if (point.type == 1) {
                wayPoints.add(
                    TLSDWayPointInfo.newBuilder()
                        .order(point.orderId)
                        .latLng(toTlsLatlng(point.point))
                        .type(1)
                        .build()
                )
            } else if (point.type == 2) {
                endPoint = toNavSearchPoint(point.point)
                wayPoints.add(
                    TLSDWayPointInfo.newBuilder()
                        .order(point.orderId)
                        .latLng(toTlsLatlng(point.point))
                        .type(2)
                        .build()
                )
            }
        }
        // Unlike the single-order state methods, the status and type are written to the SDK order
        // object before the sync, not inside its action.
        extendManager?.tlsbOrder
            ?.setOrderId(orderId)
            ?.setOrderStatus(3)
            ?.setOrderType(2)
            ?.setDrvierStatus(2)
        // The route search waits first for the pass-point sync and then for a location;
        // syncPassPoints still runs it when the list is empty or there is no callback.
        syncPassPoints(pointList) {
            requestLocation(
            ) {
                currentPoint = it
                TLog.i(logTag, "设置拼车订单 使用当前位置算路：${it?.longitude},${it?.latitude}")
                searchRoutesFrom(currentPoint, ArrayList(wayPoints), searchCallback)
            }
        }
        // From here on, recalculations via onStopNavi take calcRoute's status-3 path.
        orderStatus = 3
    }

    override fun destroy() {
        TLog.i(logTag, "销毁腾讯司乘同显 orderId=$orderId, hashCode=$hashTag")
        // Teardown order: navigation stops, the SDK order object is reset, the listener is
        // removed, then the SDK stops, the relay order is removed and the SDK is destroyed.
        // Nulling extendManager lets a later initialize set everything up again, while config and
        // the order fields are kept.
        stopNavi()
        driverSyncStatus = 700
        orderStatus = 0
        extendManager?.tlsbOrder
            ?.setOrderStatus(orderStatus)
            ?.setOrderType(0)
            ?.setDrvierStatus(1)
        extendManager?.removeTLSDriverListener(driverListener)
        extendManager?.stop()
        extendManager?.removeRelayOrder()
        extendManager?.destroy()
        extendManager = null
        // The shared navigator may already serve a later session's callback; only this one's is removed.
        if (naviManager?.getRouteCallback() === routeCallback) naviManager?.setRouteCallback(null)
        view = null
    }

    override fun setNaviCallback(callback: DriverCallback?) {
        this.driverCallback = callback
    }

    /**
     * SDK event sink. Passenger positions go to driverCallback, while the passenger's route
     * choices are applied to the SDK route manager and the navigator and reported to the app layer
     * as an event code that depends on driverSyncStatus.
     */
    private val driverListener: DriDataListener.ITLSDriverListener =
        object : DriDataListener.ITLSDriverListener {
            override fun onPushPositionSuc() {}

            override fun onPushPositionFail(code: Int, msg: String?) {
                TLog.w(logTag, "上传位置失败 code=$code, msg=$msg")
            }

            override fun onPullLsInfoSuc(loc: String?) {}

            /**
             * 乘客位置拉取成功
             */
            override fun onPullLsInfoSuc(locs: MutableList<TLSBPosition>?) {
                // Only the first pulled position is forwarded; a null or empty list is ignored.
                if (!locs.isNullOrEmpty()) {
                    TLog.w(logTag, "乘客位置拉取成功 ${locs[0].longitude},${locs[0].latitude}")
                    driverCallback?.onLocationFound(
                        T3LatLng(locs[0].latitude, locs[0].longitude),
                        3
                    )
                }
            }

            override fun onPullLsInfoFail(code: Int, msg: String?) {
                TLog.w(logTag, "乘客位置拉取失败 code=$code, msg=$msg")
            }

            override fun onSelectedRouteNotFoundNotify(routeId: String?) {
                TLog.i(logTag, "乘客选路NotFound，p0$routeId, curDriverSyncStatus=$driverSyncStatus")
                // 300/301 come from setStateWaiting and 400/401 from setStateDriving; any other
                // value gets the third code.
                when (driverSyncStatus) {
                    300, 301 -> {
                        syncCallback?.onDriverRouteEvent(3022)
                    }
                    400, 401 -> {
                        syncCallback?.onDriverRouteEvent(3006)
                    }
                    else -> {
                        syncCallback?.onDriverRouteEvent(3008)
                    }
                }
            }

            /**
             * 乘客选路通知：切换到乘客选择的路线
             */
            override fun onSelectedRouteWantToChangeNotify(tlsRoute: TLSBRoute) {
                TLog.i(
                    logTag, "乘客选路通知，routeId=${tlsRoute.routeId}, curDriverSyncStatus=$driverSyncStatus"
                            + " 偏航类型: ${tlsRoute.recalculateType}" + "  剩余时间: ${tlsRoute.remainingTime}" + " 剩余距离: ${tlsRoute.remainingDistance}"
                )
                // The SDK route manager switches before the app layer is told, and the navigator
                // follows last.
                extendManager?.routeManager?.useRouteId(tlsRoute.routeId)
                when (driverSyncStatus) {
                    300, 301 -> {
                        syncCallback?.onDriverRouteEvent(3021)
                    }
                    400, 401 -> {
                        syncCallback?.onDriverRouteEvent(3005)
                    }
                    else -> {
                        syncCallback?.onDriverRouteEvent(3007)
                    }
                }
                naviManager?.selectRoute(tlsRoute.routeId)
            }

            override fun onPushRouteSuc() {
                TLog.i(logTag, "上传路线成功")
            }

            override fun onPushRouteFail(code: Int, msg: String?) {
                TLog.i(logTag, "上传路线失败 code=$code, msg=$msg")
            }

            override fun onDestinationChangeResult(code: Int, msg: String?) {
                TLog.i(logTag, "终点变更结果 code=$code, msg=$msg")
            }

            override fun onNewDestinationNotify(
                latLng: TLSLatlng?,
                timestamp: Long
            ) {
                TLog.i(logTag, "终点变更通知 loc=$latLng, msg=$timestamp")
            }
        }

    /**
     * 开启路线导航，使用指定路线
     */
    internal fun startNaviWithRoute(routeId: String) {
        // Mock GPS is enabled for any debuggable config. Mock navigation also needs emulator navigation on.
        // Failures are logged, not thrown.
        if (config?.isDebugMode == true) TencentLocationAdapter.setMockGpsEnable(true)
        // runCatching keeps a failed start from reaching the search callbacks that call this
        // method.
        kotlin.runCatching {
            if (config?.isDebugMode == true && config?.isEmulatorNaviEnabled == true) {
                naviManager?.startMockNavi(routeId)
            } else {
                naviManager?.startNavi(routeId)
            }
        }.onFailure {
            TLog.e(logTag, it.toString())
        }
    }

    /**
     * driverSyncStatus reaches 301 only inside the sync action, after the app layer confirms.
     */
    override fun setStateWaiting() {
        TLog.i(logTag, "设置等客状态 orderId=$orderId, hashCode=$hashTag")
        driverSyncStatus = 300
        stopNavi()
        syncOrder(3) {
            driverSyncStatus = 301
            extendManager?.tlsbOrder
                ?.setOrderStatus(2)
                ?.setOrderId(orderId)
                ?.setOrderType(0)
                ?.setDrvierStatus(2)
        }
        // Only in carpool mode with a view: the session's route from the pickup point to the end
        // is pulled and drawn.
        if (config?.isCarpool == true && view != null) {
            extendManager?.pullNaviSession { webServiceRequestId: String, usingRouteId: String ->
                searchSendRoute(webServiceRequestId, usingRouteId)
            }
        }
    }

    internal fun stopNavi() {
        // Does nothing when not navigating; errors are logged instead of thrown.
        kotlin.runCatching {
            if (naviManager != null && naviManager!!.isNavigating) {
                naviManager?.stopNavi()
            }
        }.onFailure {
            TLog.e(logTag, it.toString())
        }
    }

    override fun onLatLngChanged(latLng: T3LatLng) {
        // Every waypoint whose latitude and longitude both equal the given point exactly is
        // removed. The route is then recalculated from the current position even if nothing
        // matched; only an empty list returns early.
        if (wayPoints.isEmpty()) {
            return
        }
        val it: MutableIterator<TLSDWayPointInfo> = wayPoints.iterator()
        while (it.hasNext()) {
            val tlsdWayPointInfo = it.next()
            if (tlsdWayPointInfo.lat == latLng.latitude) {
                if (tlsdWayPointInfo.lng == latLng.longitude) {
                    it.remove()
                }
            }
        }
        onStopNavi()
    }

    /**
     * A null input yields a NavGpsLocation with its default fields, never null.
     */
    private fun toNavGpsLocation(t3Location: T3Location?): NavGpsLocation {
        val navGpsLocation = NavGpsLocation()
        if (t3Location != null) {
            navGpsLocation.latitude = t3Location.latitude
            navGpsLocation.longitude = t3Location.longitude
            navGpsLocation.accuracy = t3Location.accuracy
            navGpsLocation.direction = t3Location.bearing
            navGpsLocation.velocity = t3Location.speed
            navGpsLocation.time = t3Location.time
            navGpsLocation.altitude = t3Location.altitude
        }
        return navGpsLocation
    }

    override fun getMapType(): Int {
        return 3
    }

    /**
     * The order sync and the route search run independently. setTransportOrderStatus is called
     * from both completions and acts only once driverSyncStatus is 401 and calleNorStatus is 402,
     * so whichever finishes last writes order status 3.
     */
    override fun setStateDriving() {
        TLog.i(logTag, "设置送乘状态 orderId=$orderId, hashCode=$hashTag")
        orderStatus = 3
        driverSyncStatus = 400
        syncOrder(4) {
            TLog.i(logTag, "送乘订单同步成功")
            driverSyncStatus = 401
            setTransportOrderStatus()
        }
        // The search starts only once a location arrives. calleNorStatus 401 marks that moment;
        // without a location it stays as it was and the order-status write never happens.
        requestLocation {
            currentPoint = it
            calleNorStatus = 401
            extendManager?.pullNaviSession { ws, route ->
                TLog.i(logTag, "拉取导航使用路线 webServiceRequestId=$ws，usingRouteId=$route")
                val from = currentPoint
                val to = endPoint
                val ns = ArrayList(wayPoints)

                val searchOptions = DriveRoutePlanOptions.newBuilder()
                    .webServiceRequestId(ws)
                    .initialRouteID(route)
                    .userId(userId)
                    .preLocations(getPreLocationList())
                    .naviScene(2)
                    .build()
                // This wrapper runs searchCallback first and then the transport-status check. An
                // internal error only records a failure, 403 while orderStatus is 3.
                searchRoutes(from, to, ns, searchOptions, object : DriDataListener.ISearchCallBack {
                    override fun onInternalError(errCode: Int, errMsg: String?) {
                        searchCallback.onInternalError(errCode, errMsg)
                    }

                    override fun onResultCallback(
                        navRoutePlan: NavRoutePlan<*>?,
                        error: NavError?
                    ) {
                        // Must run first: it sets calleNorStatus to 402 on success, which the
                        // next line checks.
                        searchCallback.onResultCallback(navRoutePlan, error)
                        setTransportOrderStatus()
                    }
                })
            }
        }
    }

    private fun setWayPoints(points: List<RoutePoint>?) {
        // Every waypoint gets type 2 and the current orderId; a null list leaves wayPoints empty.
        wayPoints.clear()
        if (points == null) return
        points.forEach { point ->
            wayPoints.add(
                TLSDWayPointInfo.newBuilder()
                    .order(orderId)
                    .latLng(LatLng(point.latLng.latitude, point.latLng.longitude))
                    .type(2)
                    .build()
            )
        }
    }

    override fun setStateFive() {
        TLog.i(logTag, "设置完成状态 orderId=$orderId, hashCode=$hashTag")
        // Removing the relay order and setting driver status 0 happen only in the sync action,
        // after 501 is set.
        stopNavi()
        driverSyncStatus = 500
        syncOrder(5) {
            driverSyncStatus = 501
            extendManager?.removeRelayOrder()
            extendManager?.tlsbOrder?.setDrvierStatus(0)
        }
    }

    private fun toTlsLatlng(poi: RoutePoint?): TLSLatlng? {
        // A null point gives null, as toNavSearchPoint does.
        return if (poi != null) {
            TLSLatlng(poi.latLng.latitude, poi.latLng.longitude)
        } else null
    }

    override fun onStopNavi() {
        // 每次都使用当前位置算路
        requestLocation { location ->
            currentPoint = location
            calcRoute()
        }
    }

    private fun toNavSearchPoint(poi: RoutePoint?): NavSearchPoint? {
        return if (poi != null) {
            // poiId and poiName are carried over; syncOrder later reports poiName as the start and
            // end names.
            val searchPoint = NavSearchPoint(poi.latLng.latitude, poi.latLng.longitude)
            searchPoint.poiId = poi.poiId
            searchPoint.poiName = poi.name
            searchPoint
        } else null
    }

    override fun onNaviReserved() {
        TLog.i(
            logTag,
            "设置接乘状态 orderId=$orderId, curDriverSyncStatus=$driverSyncStatus, hashCode=$hashTag"
        )
        // The two guards are independent. Trace: the first call moves 101 to 200 and 100 to 201,
        // so it syncs and searches. A second call before any result does neither. Once the search
        // sets 202, a further call searches again but still skips the sync while driverSyncStatus
        // is 201.
        if (driverSyncStatus != 200 && driverSyncStatus != 201) {
            driverSyncStatus = 200
            orderStatus = 2
            syncOrder(2) {
                driverSyncStatus = 201
                extendManager?.tlsbOrder
                    ?.setOrderStatus(2)
                    ?.setOrderId(orderId)
                    ?.setOrderType(0)
                    ?.setDrvierStatus(2)
            }
        }
        if (calleNorStatus != 201) {
            calleNorStatus = 201
            TLog.i(logTag, "接乘算路")
            onStopNavi()
        }
    }

    private fun setTransportOrderStatus() {
        TLog.i(logTag, "设置同显订单状态为送乘，curDriverSyncStatus：$driverSyncStatus")
        // 同步状态变更为送乘完成状态，补同显订单状态
        if (driverSyncStatus == 401 && calleNorStatus == 402) {
            TLog.i(logTag, "设置同显订单状态为送乘")
            extendManager?.tlsbOrder
                ?.setOrderStatus(3)
                ?.setOrderId(orderId)
                ?.setOrderType(0)
                ?.setDrvierStatus(2)
        }
    }

    /**
     * 接力单的设置流程为：
     * 1、当前正常订单接力单出现
     * 2、同步当前正常订单状态
     * 3、算正常订单路线
     * 4、同步接力单状态和路线
     * 5、算接力单路线
     */
    override fun addRelayOrder(relayOrderId: String, start: RoutePoint) {

        TLog.i(logTag, "设置接力单状态 relayOrderId=$relayOrderId, hashCode=$hashTag")

        // Without a view, the main order is synced as driving and its route is recomputed from the
        // current position. With a view, only the relay route is handled. In both cases
        // calcRelayRoute runs at once, without waiting for the main order's sync or search.
        if (view == null) {
            syncOrder(4) {
                TLog.i(logTag, "主订单同步成功")
                // orderStatus becomes 3 only once this sync finishes, unlike setStateDriving,
                // which sets it before syncing.
                orderStatus = 3
                extendManager?.tlsbOrder
                    ?.setOrderStatus(3)
                    ?.setOrderId(orderId)
                    ?.setOrderType(0)
                    ?.setDrvierStatus(2)
            }
            requestLocation {
                currentPoint = it
                TLog.i(
                    logTag,
                    "主订单 使用当前位置算路：${it?.longitude},${it?.latitude}"
                )

                val from = currentPoint
                val to = endPoint
                val ws = ArrayList(wayPoints)
                val searchOptions = DriveRoutePlanOptions.newBuilder().build()
                // This callback leaves calleNorStatus unchanged.
                searchRoutes(from, to, ws, searchOptions, RelayOrderSearchCallback(this))
            }
        }
        calcRelayRoute(relayOrderId, start)
    }

    private fun calcRelayRoute(relayOrderId: String, start: RoutePoint) {
        TLog.i(
            logTag,
            "接力单算路 curOrderStatus=$orderStatus, curDriverSyncStatus=$driverSyncStatus"
        )
        // The relay order object is created before the sync, so the sync action can fetch it from
        // orderManager and set its status.
        extendManager?.orderManager?.addRelayOrder()?.setOrderId(relayOrderId)
        syncRelayOrder(2, relayOrderId, start) {
            TLog.i(logTag, "接力单订单信息同步成功")
            val relayOrder: TLSBOrder? = extendManager?.orderManager?.relayOrder
            relayOrder?.setOrderStatus(2)
        }
        // endPoint!! throws unless setOrderInfo or setMainOrder set an end. The main order's end
        // is passed first and the relay start second, with the pickup policy.
        extendManager?.searchRelayRoutes(
            relayOrderId,
            TLSLatlng(endPoint!!.latitude, endPoint!!.longitude),
            TLSLatlng(start.latLng.latitude, start.latLng.longitude),
            DrivingParam.Policy.PICKUP,
            null,
            object : SyncProtocol.OnSearchResultListener {
                override fun onFail(errCode: Int, errMsg: String?) {
                    TLog.e(logTag, "接力单算路失败 !!")
                }

                override fun onSuccess(routeList: MutableList<TLSBRoute>?) {
                    TLog.i(logTag, "接力单算路成功")
                    // Only the first returned route is marked as the relay route.
                    if (!routeList.isNullOrEmpty()) {
                        val routeManager: RouteManager? = extendManager?.routeManager
                        routeManager?.editRelayRoute(routeList[0].routeId)
                            ?.setRelayOrderRoute(true)
                    } else {
                        TLog.e(logTag, "接力单算路成功, 接力单路线为空 !!")
                    }
                    // 同步此次算路的结果到服务端
                    extendManager?.uploadRoutes()
                }
            })
    }

    override fun removeRelayOrder() {
        TLog.i(logTag, "移除接力单信息 orderId=$orderId, hashCode=$hashTag")
        extendManager?.removeRelayOrder()
    }
}
