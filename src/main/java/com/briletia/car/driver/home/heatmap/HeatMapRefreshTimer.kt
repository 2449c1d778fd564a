/*
 * Sends the supply-demand heat map a periodic refresh tick on the main thread. start() builds an
 * interval from the local config, stop() disposes it, and setForeground gates ticks through a
 * filter. After stop, ticks resume only when start is called again.
 */
package com.briletia.car.driver.home.heatmap

import android.content.Context
import com.briletia.car.driver.data.dict.DriverAppStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 供需热力图定时刷新定时器
 */
class HeatMapRefreshTimer(
    val context: Context,
    val presenter: SupplyMapContract.TimerListener?
) {

    // 定时器订阅
    private var timerSubscription: Disposable? = null

    // 页面是否处于前台标记
    private var foreground = true

    // 根据配置来启动定时器
    fun start() {
        // Disposing first means repeated calls to start leave only one running subscription.
        stop()
        // The first tick comes after 1 s, then one every config value × 60 s (5 gives 300 s);
        // ticks that fire while in the background are dropped, not delayed.
        timerSubscription = Observable
            .interval(1, DriverAppStrategy.localConfig().heatMapDataRequestTimerInterval * 60,
                TimeUnit.SECONDS)
            .filter {
                // 当前页面是否处于前台
                foreground
            }
            .subscribeOn(Schedulers.io())                                          // 需要在新的线程中运行
            .observeOn(AndroidSchedulers.mainThread())                       // 在主线程执行onNext方法
            .subscribe {
                presenter?.onTimerTick()
            }
    }

    // RXJava取消订阅
    fun stop() {
        val subscription = timerSubscription
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
            timerSubscription = null
        }
    }

    // 页面前后台切换
    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }

}
