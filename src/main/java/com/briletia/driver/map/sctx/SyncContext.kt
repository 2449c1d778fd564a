package com.briletia.driver.map.sctx

import android.content.Context
import com.briletia.driver.map.bean.OrderSyncReq
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.T3Location
import com.briletia.driver.map.navi.NaviView
import route.RoutePoint
import syncmodel.MapConfig
import syncmodel.OrderInfo
import syncmodel.RoutePlanPoint

/**
 * 司乘同显会话: one map SDK's shared driver-passenger display of an order, driven through the
 * order's phases.
 */
interface SyncContext {

    /**
     * What a session asks of the app: upload an order phase, one location fix, the recent fixes,
     * and hear of route-restore events.
     */
    interface SyncCallback {
        /** afterSync runs once the phase is uploaded. */
        fun syncOrder(orderSyncReq: OrderSyncReq, afterSync: (() -> Unit)?) {
            afterSync?.invoke()
        }

        /** Answers once, with null when no fix is at hand. */
        fun requestLocation(onLocation: (T3Location?) -> Unit) {
            onLocation(null)
        }

        val preLocations: MutableList<T3Location>?
            get() = null

        fun onDriverRouteEvent(code: Int)
    }

    fun initialize(context: Context, config: MapConfig, view: NaviView?)
    fun setOrderInfo(orderInfo: OrderInfo)
    fun setMainOrder(mainOrderId: String, pointList: List<RoutePlanPoint>)
    fun addRelayOrder(relayOrderId: String, start: RoutePoint)
    fun removeRelayOrder()
    fun setNaviCallback(callback: DriverCallback?)
    /** Pickup phase. */
    fun onNaviReserved()
    /** Driving the passenger to the destination. */
    fun setStateDriving()
    /** Waiting for the passenger at the pickup. */
    fun setStateWaiting()
    fun setStateArrived() {}
    /** Trip finished. */
    fun setStateFive()
    /** Navigation stopped: plan again from the current position. */
    fun onStopNavi()
    /** A pass point was reached. */
    fun onLatLngChanged(latLng: T3LatLng)
    fun destroy()
    /** 2 AMap, 3 Tencent, 5 the route reporter. */
    fun getMapType(): Int
}
