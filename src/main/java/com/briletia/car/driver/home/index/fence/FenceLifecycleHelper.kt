package com.briletia.car.driver.home.index.fence

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * While the online page is in front (between start and stop), asks it to refresh its order state
 * at once and then every minute, so that an order taken elsewhere is found and resumed. A page
 * that is a lifecycle owner is not asked while it is stopped (another screen, e.g. the trip's, on top).
 */
class FenceLifecycleHelper(private val callback: FenceCallback) {

    interface FenceCallback {
        fun refreshPresenter()
    }

    private var disposable: Disposable? = null

    fun start() {
        stop()
        disposable = Observable.interval(0, REFRESH_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .filter { (callback as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != false }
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
