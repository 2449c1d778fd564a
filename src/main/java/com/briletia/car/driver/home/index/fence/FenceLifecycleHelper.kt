package com.briletia.car.driver.home.index.fence

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * While the online page is in front (between start and stop), asks it to refresh its order state
 * at once and then every minute, so that an order taken elsewhere is found and resumed.
 */
class FenceLifecycleHelper(private val callback: FenceCallback) {

    interface FenceCallback {
        fun refreshPresenter()
    }

    private var disposable: Disposable? = null

    fun start() {
        stop()
        disposable = Observable.interval(0, REFRESH_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { callback.refreshPresenter() }
    }

    fun stop() {
        disposable?.takeIf { !it.isDisposed }?.dispose()
        disposable = null
    }

    companion object {
        const val REFRESH_SECONDS = 60L
    }
}
