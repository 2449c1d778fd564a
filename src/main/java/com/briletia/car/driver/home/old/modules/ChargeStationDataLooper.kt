package com.briletia.car.driver.home.old.modules

import app.storage.AppVersionHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import com.briletia.lib.order.IOrderRouteService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Refreshes charge station data on a configurable interval.
 *
 * The refresh cycle is defined by [DriverAppStrategy.localConfig] and
 * fetches stations via a caller-supplied [ChargeStationListener].
 * The loop is automatically suppressed when the driver has an
 * active order.
 */
class ChargeStationDataLooper(
    val listener: ChargeStationListener?
) {

    // ----------------------------------------------------------------
    //  Callback contract
    // ----------------------------------------------------------------

    /**
     * Bridge interface for the host so the looper can drive station fetches.
     */
    interface ChargeStationListener {
        fun fetchStations(callback: (List<ChargeStationEntity>?) -> Unit)
        fun onStationsLoaded(stations: List<ChargeStationEntity>?)
    }

    // ----------------------------------------------------------------
    //  State
    // ----------------------------------------------------------------

    private var loopDisposable: Disposable? = null
    var foreground: Boolean = true

    /**
     * The first fetch waits one full interval because the configured value, in minutes, becomes
     * the initial delay in seconds: a value of 5 gives 300 s before the first tick.
     */
    fun startLoop() {
        val intervalSeconds =
            DriverAppStrategy.localConfig().chargeStationDataRequestTimerInterval * 60L
        scheduleLoop(intervalSeconds)
    }

    /**
     * The filter drops ticks while an order is ongoing rather than queuing them, so fetching
     * resumes at the next tick after the order ends.
     */
    private fun hasActiveOrder(): Boolean {
        val orderService = ARouter.getInstance()
            .build("/order/service")
            .navigation() as IOrderRouteService
        return orderService.hasOngoingOrder()
    }

    /**
     * The default one-second delay fetches almost immediately. Any earlier loop is disposed first,
     * so repeated calls never leave two timers running.
     */
    fun scheduleLoop(initialDelay: Long = 1L) {
        disposeLoop()
        // When this is false, the earlier loop is still disposed but nothing new is scheduled.
        if (AppVersionHelper.isEnabled()) {
            loopDisposable = Observable
                .interval(
                    initialDelay,
                    DriverAppStrategy.localConfig().chargeStationDataRequestTimerInterval * 60L,
                    TimeUnit.SECONDS
                )
                .filter { _ -> !hasActiveOrder() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listener?.fetchStations { fetched ->
                        val nearby = fetched?.take(15)
                        // Only the first 15 stations are passed on; a null result stays null.
                        listener?.onStationsLoaded(nearby)
                    }
                }
        }
    }

    /**
     * The reference is cleared only when the loop was still live.
     */
    private fun disposeLoop() {
        if (loopDisposable != null && !loopDisposable!!.isDisposed) {
            loopDisposable!!.dispose()
            loopDisposable = null
        }
    }

    /** Stop the refresh loop and release the RxJava subscription. */
    fun stop() {
        disposeLoop()
    }
}
