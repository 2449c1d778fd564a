/*
 * Polls for charge-station data on a fixed timer and hands each result to a listener, skipping any
 * tick while an order is ongoing. start() and startChargeStationLoop() first cancel any running
 * subscription and then build an Rx interval whose period is the configured minute count times 60
 * seconds. Each tick that passes the isInOrder() check asks the listener to fetch stations, with
 * ticks observed on the main thread. cancelLoop() stops the timer.
 */
package com.briletia.car.driver.home.chargestation

import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import com.briletia.lib.order.IOrderRouteService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ChargeStationDataLooper(val listener: ChargeStationListener?) {

    var disposable: Disposable? = null
    var isForeground = true

    fun start() {
        // With a configured interval of 5 minutes, the first fetch comes after 300 seconds and
        // later fetches every 300 seconds, unlike the 1-second default delay of
        // startChargeStationLoop().
        startChargeStationLoop(DriverAppStrategy.localConfig().chargeStationDataRequestTimerInterval * 60L)
    }

    /**
     * 开启定时任务，定时请求充电站信息
     */
    fun startChargeStationLoop(delay: Long = 1) {
        // Cancelling first keeps at most one interval alive when a loop is started again.
        cancelLoop()
        disposable = Observable.interval(
            delay,
            (60 * DriverAppStrategy.localConfig().chargeStationDataRequestTimerInterval).toLong(),
            TimeUnit.SECONDS
        )
            .filter { shouldPoll(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { deliverStations(it) }
    }

    private fun shouldPoll(l: Long): Boolean {
        return !isInOrder()
    }

    private fun deliverStations(l: Long) {
        // Only the first 15 stations reach onStationsLoaded, and a null list from fetchStations is
        // passed on as null.
        listener?.fetchStations { data -> listener?.onStationsLoaded(data?.take(15)) }
    }

    /**
     * 处于订单中时不轮询充电站信息
     */
    fun isInOrder(): Boolean {
        return (ARouter.getInstance()
            .build("/order/service")
            .navigation() as IOrderRouteService).hasOngoingOrder()
    }

    fun cancelLoop() {
        disposable?.let {
            // disposable is cleared only when it was still live, and an already-disposed handle
            // stays until the next start replaces it.
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
    }

    interface ChargeStationListener {
        fun fetchStations(function: (MutableList<ChargeStationEntity>?) -> Unit)

        fun onStationsLoaded(data: List<ChargeStationEntity>?)
    }
}
