/*
 * Keeps the live driver–passenger sync sessions (SyncContext) in a list per sync id, a cached
 * order detail under the same key, and one shared relay-order manager. The init paths create
 * sessions through SctxFactory with one of two callbacks, configure them with the shared
 * naviConfig and store them. Each state setter then calls every session in the id's list and
 * relayOrderManager, and most of them also send an analytics event. The callbacks send
 * route-recovery codes to dispatchRouteEvent and answer sessions' requests for order and location
 * data. Setters called before any init for an id find no list, so only relayOrderManager receives
 * the call.
 */
package com.briletia.car.driver.mapbiz

import analytics.SensorsTracker
import com.briletia.car.driver.gallenex.R
import android.content.Context
import android.text.TextUtils
import androidx.core.util.Consumer
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.driver.map.bean.DriLocationReq
import com.briletia.driver.map.bean.OrderSyncReq
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.T3Location
import com.briletia.driver.map.navi.NaviManager
import com.briletia.driver.map.navi.NaviView
import com.briletia.driver.map.sctx.DriverCallback
import com.briletia.driver.map.sctx.SyncContext
import com.briletia.lib.config.AppConfig
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.RelayOrderEntity
import com.briletia.t3_tracking_report.TrackingReporter
import app.storage.CollectionUtils
import app.storage.Logger
import app.storage.MainThreadHandler
import app.storage.RxSchedulers
import datasource.OrderViewModel
import cl.ServiceLocator
import navievent.NaviEvent
import app.order.route.OrderRouteMapper
import app.callenor.CalleNorManager
import route.RoutePath
import route.RoutePoint
import map.navi.SctxFactory
import syncmodel.MapConfig
import syncmodel.RoutePlanPoint
import toast.ToastUtils

/**
 * 地图业务辅助类，管理司乘同显会话
 */
object DriverSyncManager {
    /**
     * One MapConfig instance is passed to every session's initialize and to relayOrderManager.
     * applyShowDestination changes its hide-destination flag for the current order, so the flag a
     * session sees is whatever the most recent call set.
     */
    private var naviConfig: MapConfig

    /**
     * Log tag for every Logger.info call in this object.
     */
    const val TAG = "T3DriverSyncManager"

    /**
     * 司乘同显的sctx，需要将单号与sctx关联起来
     */
    private var sctxListsById = mutableMapOf<String, ArrayList<SyncContext>>()

    /**
     * 转接单数据管理
     */
    private val relayOrderManager = CalleNorManager()

    /**
     * 地图链路相关订单信息，transId 相关联的订单数据，缓存，用于自定义导航上传数据
     */
    private val orderDetailsById = mutableMapOf<String, OrderDetailEntity?>()
    /**
     * Sensors event id used by dispatchRouteEvent for route-recovery results.
     */
    const val TRACK_EVENT_ID = "B_109901200100123"

    /**
     * Runs once, on first use of DriverSyncManager. Settings, driver id and strategy values are
     * read at that moment; nothing here sets them again, only the hide-destination flag changes
     * later.
     */
    init {
        naviConfig = MapConfig()
        naviConfig.setEmulatorNaviEnabled(
            ServiceLocator.getInstance().getDataManager().getSettings().isEnableEmulatorNavi
        )
        naviConfig.setDebugMode(AppConfig.isEnvDebug)
        naviConfig.setDriverId(ServiceLocator.getInstance().getDataManager().getDriver().driverEntityUuid)
        naviConfig.setCarIcon(R.drawable.ic_map_icon_car)
        // The upload intervals from the strategy config are widened to Long for MapConfig.
        naviConfig.setPickupLocUploadInterval(DriverAppStrategy.config.locUploadIntervalPickup.toLong())
        naviConfig.setTransLocUploadInterval(DriverAppStrategy.config.locUploadIntervalTrans.toLong())
        naviConfig.setReverseCheckOrigin(DriverAppStrategy.localConfig().reverseCheckOrigin)
        naviConfig.setReverseCheckDest(DriverAppStrategy.localConfig().reverseCheckDest)
        // Sync is switched on for every session that uses this config.
        naviConfig.setSyncEnabled(true)
    }

    /**
     * Both callbacks send route events here. It shows the debug toast first, then reports only
     * when the "order" view model is registered and holds an order. The reported order is the view
     * model's current one, not necessarily the order of the session that raised the code.
     */
    private fun dispatchRouteEvent(code: Int) {
        showRouteRecoverToast(code)
        val orderDetailViewModel = ServiceLocator.get("order") as OrderViewModel?
        if (orderDetailViewModel != null) {
            val orderDetailEntity =
                orderDetailViewModel.getOrderInfo().value
            if (orderDetailEntity != null) {
                // 上报路线还原结果
                val reportParam = java.util.HashMap<String, Any>()
                // The code is kept as an Int, while map type, source and type time are sent as
                // strings; navi_event_type is always 1.
                reportParam["route_recover_code"] = code
                reportParam["map_type"] = orderDetailEntity.mapType.toString()
                reportParam["order_source"] =
                    orderDetailEntity.source.toString()
                reportParam["type_time"] = orderDetailEntity.typeTime.toString()
                reportParam["navi_event_type"] = 1
                // "1" when the order has any passing point, otherwise "0"; ext3 below uses the
                // same rule.
                reportParam["has_viapoints"] =
                    if (CollectionUtils.isEmpty(orderDetailEntity.passingPoint)) "0" else "1"
                TrackingReporter.report(
                    "TRIP_NAVI",
                    "路线还原结果: $code",
                    orderDetailEntity.orderUuid,
                    "",
                    reportParam
                )
                // 在主线程中上报埋点
                MainThreadHandler.post {
                    // This chain runs later on the main thread, but it uses the order entity that
                    // was read before posting.
                    SensorsTracker
                            .putEventParam(TRACK_EVENT_ID, "ext0", orderDetailEntity.orderUuid)
                            .putParam("ext1", "" + code)
                            .putParam("ext2", "" + orderDetailEntity.source)
                            .putParam(
                                "ext3",
                                if (CollectionUtils.isEmpty(orderDetailEntity.passingPoint)) "0" else "1"
                            ).putParam(
                                "mapType",
                                orderDetailEntity.mapType.toString()
                            ).putParam("type_time", orderDetailEntity.typeTime.toString()).flushCurrentEvent()
                }
            }
        }
    }


    /**
     * 同显接入，地图配置文件添加隐藏目的地的配置
     */
    private fun applyShowDestination(orderBean: OrderDetailEntity) {
        // Any exception, and both early returns, leave the hide-destination flag off, so the
        // destination is shown for this order.
        naviConfig.setHideDestination(false)
        // Both early returns below leave the flag at the false set just above.
        try {
            val serviceCode = orderBean.typeModule
            val driverCommonConfigInfo = ServiceLocator.getInstance().getDataManager().getDriver()
                .driverCommonConfigInfo ?: return
            val showDestinationRule =
                driverCommonConfigInfo.configInfo?.showDestinationRule ?: return
            // The lookup key is the order's typeModule. For example, a rule value of 3 for that
            // module hides the destination, and 1 shows it.
            val destinationType = showDestinationRule.getValue(serviceCode)
            // 规则值为2或3时隐藏目的地
            naviConfig.setHideDestination(
                destinationType == 2 || destinationType == 3
            )
        } catch (t: Throwable) {
        }
    }

    /**
     * 移除单个订单
     *
     * @param transId 业务链的Id
     */
    fun destroyByTransId(transId: String) {
        // The cached detail is removed, and relayOrderManager destroyed, even when transId has no
        // sessions.
        Logger.info(TAG, "销毁司乘同显, transId=$transId")
        // Each session is destroyed before its list is dropped. An empty list is left in the map
        // as it is.
        sctxListsById[transId].takeUnless { it.isNullOrEmpty() }?.let { list ->
            list.forEach { it.destroy() }
            sctxListsById.remove(transId)
        }
        // Called whatever transId was passed in, so any relay state from another id is torn down
        // as well.
        relayOrderManager.destroy()
        orderDetailsById.remove(transId)
    }

    /**
     * 移除所有订单
     */
    fun destroyAll() {
        // With no session lists at all, this returns before destroying relayOrderManager or
        // clearing the cached details.
        if (sctxListsById.isEmpty()) {
            return
        }
        Logger.info(TAG, "销毁All司乘同显")
        sctxListsById.forEach { map ->
            map.value.let { list ->
                if (list.isNotEmpty()) {
                    list.forEach { it.destroy() }
                }
            }
        }
        relayOrderManager.destroy()
        // Cleared only after every session has been destroyed in the loop above.
        sctxListsById.clear()
        orderDetailsById.clear()
    }

    /**
     * 移除单个订单
     *
     * @param orderId 订单id
     */
    fun destroyByOrderId(orderId: String) {
        Logger.info(TAG, "销毁司乘同显, orderId=$orderId")

        // The cached details are searched for the entry whose orderUuid equals orderId, and that
        // entry's sctxId is used as the key. toList iterates a snapshot of the map. If several
        // entries match, the last one visited wins. Example: {"T1": order with orderUuid "A",
        // sctxId "T1"} and orderId "A" give "T1".
        val transId = run {
            var transId: String? = null
            orderDetailsById.takeIf { it.isNotEmpty() }?.toList()
                ?.forEach { (_, orderDetail) ->
                    if (orderDetail?.orderUuid == orderId)
                        transId = orderDetail?.sctxId
                }
            transId
        }
        // An unknown orderId returns here: no session, relay state or cached entry is touched.
        if (transId.isNullOrEmpty()) {
            return
        }

        sctxListsById[transId].takeUnless { it.isNullOrEmpty() }?.let { list ->
            list.forEach { it.destroy() }
            sctxListsById.remove(transId)
        }
        // Unlike destroyByTransId, relayOrderManager is not destroyed; it is only told about this
        // orderId.
        relayOrderManager.stopIfOrderMatch(orderId)
        orderDetailsById.remove(transId)
    }

    /**
     * 通过订单信息、查找司乘同显
     * 订单的主链可能会有副链类型，
     * 按订单的mapType与会话的mapType关联。
     */
    fun findSctxSession(orderBean: OrderDetailEntity): SyncContext? {
        // This returns the first session in the sctxId bucket whose mapType equals the order's
        // mapType taken as 3 (Tencent) or 2.
        sctxListsById[orderBean.sctxId].takeUnless { it.isNullOrEmpty() }?.let { list ->
            val sctxTemp = list.find {
                (if (orderBean.mapType == 3) 3 else 2) == it.getMapType()
            }
            // Returning from inside let ends the method with the match. That is null when the list
            // is non-empty but no session has the wanted map type.
            return sctxTemp
        }
        // Reached when the sctxId has no list or an empty one.
        return null
    }

    /**
     * 是否有对应的sctx会话
     *
     * @param orderBean
     * @return
     */
    fun hasSctxSession(orderBean: OrderDetailEntity): Boolean {
        // Uses the same lookup rule as findSctxSession, so true means a session of this order's
        // normalized map type exists.
        val sctx = findSctxSession(orderBean)

        return sctx != null
    }

    /**
     * 传入订单信息，如果自定义地图未初始化，则进行初始化
     */
    fun initNormalSync(
        context: Context,
        orderBean: OrderDetailEntity,
        naviView: NaviView?
    ): String {
        Logger.info(TAG, "初始化普通订单司乘同显, sctxId=${orderBean.sctxId}")
        // A session of the same map type under this sctxId is reused. Only a missing one leads to
        // SctxFactory.create and T3MapFactory.initMap.
        var sctx = findSctxSession(orderBean)

        if (sctx == null) {
            // 3 stays 3; any other value, for example 1 or 0, becomes 2.
            val mapType = if (orderBean.mapType == 3) {
                3
            } else {
                2
            }
            // Type-3 sessions get driverMapCallback, which also supplies order sync data and
            // locations. Other sessions get passengerMapCallback, which only forwards route
            // events.
            sctx = SctxFactory.create(
                mapType, if (mapType == 3) {
                    driverMapCallback
                } else {
                    passengerMapCallback
                }
            )

            // The list for this sctxId is created together with its first session.
            sctxListsById[orderBean.sctxId].let {
                if (it == null) {
                    val mapList = ArrayList<SyncContext>()
                    sctxListsById.put(orderBean.sctxId, mapList)
                    mapList.add(sctx)
                } else {
                    it.add(sctx)
                }
            }
            // Receives the raw mapType of the order, not the normalized value.
            T3MapFactory.initMap(
                context,
                orderBean.mapType
            )
        }

        // Must run before initialize so that naviConfig carries this order's hide-destination
        // flag.
        applyShowDestination(orderBean)
        // Runs on every call, including for a reused session.
        sctx.initialize(context, naviConfig, naviView)

        // 保存订单信息
        orderDetailsById[orderBean.sctxId] = orderBean
        // 初始化接力单信息
        val orderInfo = OrderRouteMapper.fromOrderDetail(orderBean)
        // The session and relayOrderManager receive the same mapped order info.
        sctx.setOrderInfo(orderInfo)
        // relayOrderManager is re-initialized on every call and gets no NaviView.
        relayOrderManager.initialize(context, naviConfig, null)
        relayOrderManager.setOrderInfo(orderInfo)

        // Callers pass this key back to the destroy and relay methods that take a transId.
        return orderBean.sctxId
    }

    /**----------------------------------- 司乘同显相关方法 ----------------------------------------*/
    /**
     * 传入拼车订单信息，创建所需的司乘同显会话并进行初始化
     */
    fun initCarpoolSync(
        context: Context,
        carpoolOrderBean: CarPoolServiceDetailEntity,
        naviView: NaviView?
    ): String {
        Logger.info(TAG, "初始化拼车订单司乘同显, driverServiceId=${carpoolOrderBean.driverServiceId}")
        val mainOrder = carpoolOrderBean.ongoingOrderDetail
        // mainOrder may be null, in which case a null mapType is passed on.
        T3MapFactory.initMap(context, mainOrder?.mapType)
        //初始化自定义导航
        NaviManager.getNaviController()
            ?.onNaviEvent(NaviEvent(carpoolOrderBean.driverServiceId, 7))

        // Built from the sub-orders, then handed unchanged to every session in the list and to
        // relayOrderManager.
        val routePlanPoints = ArrayList<RoutePlanPoint>()
        // Gets the list stored under driverServiceId, storing a new empty one first if none
        // exists.
        sctxListsById[carpoolOrderBean.driverServiceId].let {
            it ?: ArrayList<SyncContext>().apply {
                sctxListsById[carpoolOrderBean.driverServiceId!!] = this
            }
        }.apply {
            // Mark which session kinds the sub-orders need; the loop below clears the kinds that
            // already exist.
            var hasPassengerMap = false
            var hasDriverMap = false
            carpoolOrderBean.subOrderList.forEach {
                //与进行中订单对应的子订单，使用进行中订单的mapType
                carpoolOrderBean.ongoingOrderDetail?.let { detailEntity ->
                    if (TextUtils.equals(detailEntity.orderUuid, it.routePlanUuid)) {
                        // This changes the sub-order object itself, so the map-type check below
                        // uses the ongoing order's value.
                        it.mapType = detailEntity.mapType
                    }
                }
                routePlanPoints.add(
                    RoutePlanPoint(
                        it.routePlanUuid!!,
                        RoutePoint(T3LatLng(it.latitude, it.longitude), it.poiId, null),
                        it.pointType,
                        it.distance,
                        it.eta
                    )
                )
                // Example: sub-order map types [3, 1] with an empty list set both flags, so one
                // session of each kind is created.
                if (it.mapType == 3) {
                    hasDriverMap = true
                } else {
                    hasPassengerMap = true
                }
            }
            //已存在同类型会话时不再创建
            forEach {
                // Example: an existing type-2 session and sub-orders [1] clear hasPassengerMap, so
                // no session is created.
                if (it.getMapType() == 3) {
                    hasDriverMap = false
                } else {
                    hasPassengerMap = false
                }
            }
            if (hasPassengerMap) {
                val temp = SctxFactory.create(
                    2,
                    passengerMapCallback
                )
                // Added to the list before initialize. Sessions that already existed are not
                // re-initialized here.
                add(temp)
                //初始化地图
                temp.initialize(context, naviConfig, naviView)
            }
            if (hasDriverMap) {
                val temp = SctxFactory.create(
                    3,
                    driverMapCallback
                )
                add(temp)
                //初始化地图
                temp.initialize(context, naviConfig, naviView)
            }

            // Old and new sessions alike get the main id and the full point list.
            forEach {
                //指定主链的id
                it.setMainOrder(carpoolOrderBean.driverServiceId!!, routePlanPoints)
            }
        }

        // 保存订单信息
        orderDetailsById[carpoolOrderBean.driverServiceId!!] =
            carpoolOrderBean.ongoingOrderDetail

        // 初始化接力单信息
        relayOrderManager.initialize(context, naviConfig, null)
        // relayOrderManager gets the same id and points as the sessions.
        relayOrderManager.setMainOrder(carpoolOrderBean.driverServiceId!!, routePlanPoints)

        // The carpool key is driverServiceId, not an order's sctxId.
        return carpoolOrderBean.driverServiceId!!
    }

    /**
     * 接力单 - 设置额外目的
     */
    fun setRelayOrder(
        transId: String, relayOrderEntity: RelayOrderEntity,
        callback: Consumer<RoutePath?>?
    ) {
        Logger.info(TAG, "设置接力单, orderId=$transId，relayId=${relayOrderEntity.sctxId}")
        // 查找主链数据
        val orderEntity = orderDetailsById[transId]
        // 副链判断标记
        var relayOrderFlag = false
        val list = sctxListsById[transId]
        // 出发地
        val originRoutePoint = RoutePoint(
            T3LatLng(relayOrderEntity.originLat, relayOrderEntity.originLng)
        )

        //查找符合条件的session
        if (list != null && list.isNotEmpty()) {
            // Stops at the first session whose map type equals the relay order's. That session
            // alone gets the relay origin.
            val iterator = list.iterator()
            while (iterator.hasNext() && !relayOrderFlag) {
                iterator.next().takeIf {
                    it.getMapType() == relayOrderEntity.getMapType()
                }.let {
                    it?.apply {
                        relayOrderFlag = true
                        addRelayOrder(relayOrderEntity.sctxId, originRoutePoint)
                    }
                }
            }
        }

        // Runs only when the main order is cached. The route goes from the main order's
        // destination arrival point to the relay origin, and results arrive on the main thread.
        orderEntity?.let {
            // 计算主订单终点到接力单起点的路线
            T3MapFactory.calculateDriveRoute(
                RoutePoint(
                    it.destArriveLat, it.destArriveLng,
                    it.destPoiId
                ),
                originRoutePoint,
                null
            ).compose(RxSchedulers.ioToMain()).subscribe(
                { t ->
                    callback?.accept(t)
                    // The caller's callback runs first, then the route is synced to
                    // relayOrderManager. On error the callback gets null and no sync happens.
                    relayOrderManager.syncRelayRoute(OrderRouteMapper.fromRelayOrder(relayOrderEntity), t)
                },
                { throwable ->
                    callback?.accept(null)
                }
            )
        }

        // A session was matched, so no session is created and no analytics event is sent.
        if (relayOrderFlag) {
            Logger.info(TAG, "设置接力单，接力单与主订单地图类型相同")
            return
        }

        // 初始化创建司乘同显 session
        val sct = SctxFactory.create(
            if (relayOrderEntity.mapType == 3) {
                3
            } else {
                2
            },
            if (relayOrderEntity.mapType == 3) {
                driverMapCallback
            } else {
                passengerMapCallback
            }
        )

        // Stored in the main chain's list under transId, not under the relay's sctxId.
        if (list == null) {
            val mapList = ArrayList<SyncContext>()
            sctxListsById[transId] = mapList
            mapList.add(sct)
        } else list.add(sct)

        // Initialized with the application context and no NaviView, using naviConfig as the last
        // order left it.
        val app = ServiceLocator.getApplication()
        sct.initialize(app, naviConfig, null)

        // Without a cached main order, the new session gets neither order info nor the relay
        // origin, and no detail is cached for the relay.
        if (orderEntity != null) {
            // 主链的订单信息主动透传给地图
            val orderInfo = OrderRouteMapper.fromOrderDetail(orderEntity)
            // 保存订单信息
            orderDetailsById[relayOrderEntity.sctxId] = relayOrderEntity.toOrderDetailEntity()
            sct.setOrderInfo(orderInfo)
            sct.addRelayOrder(relayOrderEntity.sctxId, originRoutePoint)
        }

        // Sent only on the path that created a new session.
        SensorsTracker
                .putEventParam("B_SCTXRelayOrder", "order_id", relayOrderEntity.routePlanId)
                .putParam("mapType", ((relayOrderEntity.getMapType()).toString())).flushCurrentEvent()
    }

    /**
     * 接力单 - 移除额外目的
     */
    fun removeRelayOrder(orderBean: OrderDetailEntity) {
        // The relay's cached detail, stored by setRelayOrder, stays in orderDetailsById.
        Logger.info(TAG, "移除接力单信息, orderId=${orderBean.sctxId}")
        val list = sctxListsById[orderBean.sctxId]
        if (list != null) {
            list.forEach { it.removeRelayOrder() }
        }

        relayOrderManager.removeRelayOrder()
    }

    /**
     * Only onDriverRouteEvent is overridden here; used for sessions whose map type is not 3.
     */
    private val passengerMapCallback = object : SyncContext.SyncCallback {
        override fun onDriverRouteEvent(code: Int) {
            dispatchRouteEvent(code)
        }
    }

    /**
     * Used for type-3 sessions. Besides route events, it fills order sync requests and supplies
     * locations.
     */
    private val driverMapCallback = object : SyncContext.SyncCallback {
        override fun syncOrder(
            orderSyncReq: OrderSyncReq,
            afterSync: (() -> Unit)?
        ) {
            // Fills the start and end addresses and points from the cached detail whose orderUuid
            // matches. With no match, the request is uploaded unchanged.
            orderDetailsById.values.find { it?.orderUuid == orderSyncReq.orderId }?.let {
                orderSyncReq.startLoc = it.originAddress
                orderSyncReq.endLoc = it.destAddress
                orderSyncReq.startPt = DriLocationReq(
                    it.originArriveLat, it.originArriveLng
                )
                orderSyncReq.endPt = DriLocationReq(
                    it.destArriveLat, it.destArriveLng
                )
            }
            // The city code is read at each sync, while the driver id comes from naviConfig as set
            // in init.
            val cityCode =
                ServiceLocator.getInstance().getDataManager().getDriver().cityCode
            MapBizManager.uploadOrderSync(
                naviConfig.getDriverId(), cityCode,
                orderSyncReq, afterSync
            )
        }

        override fun requestLocation(
            onLocationChange: (T3Location?) -> Unit
        ) {
            // One answer per call: the latest fix.
            onLocationChange(LocationManager2.lastLocation())
        }

        override val preLocations: MutableList<T3Location>
            get() {
                // Each read builds a new list, so the session can change it without altering the
                // cached location collection.
                val locations = mutableListOf<T3Location>()
                val preLocations = LocationManager2.getCachedLocations()
                for (location in preLocations) {
                    locations.add(location)
                }
                return locations
            }

        override fun onDriverRouteEvent(code: Int) {
            dispatchRouteEvent(code)
        }
    }

    /**
     * 重新算路
     */
    fun recalculateRoute(transId: String) {
        // Every session in the list and relayOrderManager receive onStopNavi; no other step is
        // taken here.
        Logger.info(TAG, "重新算路, orderId=${transId}")
        val list = sctxListsById[transId]
        if (list != null && list.isNotEmpty()) {
            list.forEach {
                it.onStopNavi()
            }
        }
        relayOrderManager.onStopNavi()
    }

    /**
     * 通知地图客户端置位到达状态
     *
     */
    fun setArriveStatus(orderBean: OrderDetailEntity) {
        val list = sctxListsById[orderBean.sctxId]
        if (list != null && list.isNotEmpty()) {
            list.forEach {
                it.setStateArrived()
            }
        }

        // relayOrderManager is updated even when the order has no sessions; the same holds in the
        // other state setters below.
        relayOrderManager.setStateArrived()
    }

    /**
     * 移除途经点信息
     *
     */
    fun removePassingPoint(orderBean: OrderDetailEntity, position: Int) {
        Logger.info(TAG, "移除途经点, orderId=${orderBean.sctxId}，position=$position")
        // position indexes the order's passingPoint list, and the removed point's arrival
        // coordinates are sent to the sessions and the manager.
        val passingPointsEntity = orderBean.passingPoint[position]
        val latLng = T3LatLng(
            passingPointsEntity.arriveLat, passingPointsEntity.arriveLng
        )
        sctxListsById[orderBean.sctxId].let {
            if (it != null && it.isNotEmpty()) {
                if (orderBean.passingPoint.isNullOrEmpty()) {
                    return
                }

                it.forEach { syncContext ->
                    syncContext.onLatLngChanged(latLng)
                }
            }
        }

        // Notified even when the order has no sessions.
        relayOrderManager.onLatLngChanged(latLng)
    }

    /**
     * 通知地图客户端置位设置完成状态
     *
     */
    fun setCompleteStatus(orderBean: OrderDetailEntity) {
        Logger.info(TAG, "设置完成状态, orderId=${orderBean.sctxId}")
        val list = sctxListsById[orderBean.sctxId]
        if (list != null && list.isNotEmpty()) {
            list.forEach {
                it.setStateFive()
            }
        }

        relayOrderManager.setStateFive()

        // Sent on every call, whether or not sessions exist.
        SensorsTracker
                .putEventParam("B_SetSCTXComplete", "order_id", orderBean.orderUuid)
                .putParam("mapType", (orderBean.mapType).toString())
                .putParam(
                    "order_source",
                    (orderBean.source).toString()
                ).flushCurrentEvent()
    }

    /**
     * 设置导航回调（已注册司乘同显的单号）
     *
     * @param orderBean 订单信息
     * @param callback  导航回调
     */
    fun setNaviCallback(orderBean: OrderDetailEntity, callback: DriverCallback?) {
        // Only the first session matching the order's map type gets the callback; other sessions
        // in the list keep theirs.
        val sctxSession = findSctxSession(orderBean)
        sctxSession?.setNaviCallback(callback)
    }

    /**
     * 通知地图客户端置位接乘状态
     *
     */
    fun setPickUpStatus(orderBean: OrderDetailEntity) {
        Logger.info(TAG, "设置接乘状态, orderId=${orderBean.sctxId}")
        val list = sctxListsById[orderBean.sctxId]
        if (!list.isNullOrEmpty()) {
            // The navigation event is sent only when the order has sessions.
            NaviManager.getNaviController()?.onNaviEvent(
                NaviEvent(orderBean.orderUuid, 5)
            )

            list.forEach {
                it.onNaviReserved()
            }
        }

        relayOrderManager.onNaviReserved()
        SensorsTracker
                .putEventParam("B_SetSCTXPickUp", "order_id", orderBean.orderUuid)
                .putParam("mapType", (orderBean.mapType).toString())
                .putParam(
                    "order_source",
                    (orderBean.source).toString()
                ).flushCurrentEvent()
    }

    /**
     * 通知地图客户端置位送乘状态
     */
    fun setTransportStatus(orderBean: OrderDetailEntity) {
        Logger.info(TAG, "设置送乘状态, orderId=${orderBean.sctxId}")
        val list = sctxListsById[orderBean.sctxId]
        if (list != null && list.isNotEmpty()) {
            // As in setPickUpStatus, the event is sent only when sessions exist.
            NaviManager.getNaviController()?.onNaviEvent(
                NaviEvent(orderBean.orderUuid, 6)
            )

            list.forEach {
                it.setStateDriving()
            }
        }

        relayOrderManager.setStateDriving()
        // ext0 is "1" when the order has passing points, otherwise "0".
        SensorsTracker
                .putEventParam("B_SetSCTXTransport", "order_id", orderBean.orderUuid)
                .putParam("mapType", (orderBean.mapType).toString())
                .putParam("order_source", (orderBean.source).toString())
                .putParam("type_time", (orderBean.typeTime).toString())
                .putParam(
                    "ext0",
                    if (CollectionUtils.isEmpty(orderBean.passingPoint)) "0" else "1"
                ).flushCurrentEvent()
    }

    /**
     * 通知地图客户端置位等客状态
     *
     */
    fun setWaitStatus(orderBean: OrderDetailEntity) {
        Logger.info(TAG, "设置等客状态, orderId=${orderBean.sctxId}")
        val list = sctxListsById[orderBean.sctxId]
        if (list != null && list.isNotEmpty()) {
            list.forEach {
                it.setStateWaiting()
            }
        }

        // The manager is told about waiting even without sessions.
        relayOrderManager.setStateWaiting()
        SensorsTracker
                .putEventParam("B_SetSCTXWait", "order_id", orderBean.orderUuid)
                .putParam("mapType", (orderBean.mapType).toString())
                .putParam(
                    "order_source",
                    (orderBean.source).toString()
                )
                .putParam("type_time", (orderBean.typeTime).toString()).flushCurrentEvent()
    }

    private fun showRouteRecoverToast(code: Int) {
        // Toasts appear only in debug builds; codes not listed below show nothing.
        if (!AppConfig.isEnvDebug) return
        when (code) {
            3005 ->
                ToastUtils.show("行前选路：路线还原成功")

            3006 ->
                ToastUtils.show("行前选路：路线还原失败")

            3007 ->
                ToastUtils.show("行中选路：路线还原成功")

            3008 ->
                ToastUtils.show("行中选路：路线还原失败")

            3021 ->
                ToastUtils.show("等客：乘客路线还原成功")

            3022 ->
                ToastUtils.show("等客：乘客路线还原失败")

            3013 ->
                ToastUtils.show("行前选路：高德渠道共享路线还原成功")
        }
    }
}

/**
 * The relay order as the order detail kept per sync id (its sync id as the order id, so that
 * getSCTXId gives it back): its passenger, pick-up point and map type.
 */
private fun RelayOrderEntity.toOrderDetailEntity() = OrderDetailEntity().also {
    // The relay's sctxId is also stored as orderUuid, so destroyByOrderId and syncOrder can find
    // this entry by that id.
    it.orderUuid = sctxId
    it.passengerUuid = passengerId
    it.typeSelf = typeSelf
    it.actualShowName = actualShowName
    it.originAddress = originAddress
    it.originLat = originLat
    it.originLng = originLng
    it.originPoiId = originPoiId
    it.mapType = mapType
}
