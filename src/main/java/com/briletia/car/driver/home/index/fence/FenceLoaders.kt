/*
 * Polls fence data on a timer for the traffic-fence manager. The base loader keeps the latest
 * fence list and an active flag. Any change to either cancels the running timer and, if the loader
 * is still active with fences, starts a new one on the main thread. Subclasses only decide how one
 * poll asks the callback for data.
 */
package com.briletia.car.driver.home.index.fence

import androidx.core.util.Consumer
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.home.entity.fence.TrafficFenceItemEntity
import com.briletia.lib.data.entity.FenceEntity
import com.briletia.lib.data.entity.TrafficQueueFenceEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * A fence loader that, while active and while there are fences, polls once each queue round
 * (the local strategy's fenceQueueRoundSeconds, at least ten seconds) and hands each answer on.
 */
abstract class PollingFenceLoader<T>(protected val callback: TrafficFenceManager.FenceLoader.LoaderCallback<T>) :
    TrafficFenceManager.FenceLoader<T>(object : TrafficFenceManager.DataHandler<T> {
        /**
         * The handler given to the parent forwards each result to the callback's handle.
         */
        override fun handle(data: T?) = callback.handle(data)
    }) {

    private var fences: List<FenceEntity> = emptyList()
    private var active = false
    private var disposable: Disposable? = null

    // A new list takes effect at once, because the timer is rebuilt rather than left running on
    // the old one.
    override fun updateFenceList(fenceList: List<FenceEntity>) {
        fences = fenceList
        restart()
    }

    override fun setActive(fore: Boolean) {
        active = fore
        restart()
    }

    override fun cancel() {
        disposable?.takeIf { !it.isDisposed }?.dispose()
        disposable = null
    }

    private fun restart() {
        cancel()
        // When the loader is inactive or the list is empty, the timer stays cancelled. No poll
        // happens until the flag is true and the list is non-empty at the same time.
        if (!active || fences.isEmpty()) return
        // A configured round below 10 is raised to 10: 5 gives 10 s and 30 gives 30 s.
        val round = maxOf(10L, DriverAppStrategy.localConfig().fenceQueueRoundSeconds.toLong())
        // The initial delay is 0, so the first poll runs right away. Because cancel runs first, at
        // most one timer runs per loader.
        disposable = Observable.interval(0, round, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { poll(fences, Consumer { dataHandler?.handle(it) }) }
    }

    protected abstract fun poll(fences: List<FenceEntity>, consumer: Consumer<T>)
}

/**
 * Loads the traffic-fence items, one request for all fences.
 */
class FenceListLoader(callback: TrafficFenceManager.FenceLoader.LoaderCallback<List<TrafficFenceItemEntity>>) :
    PollingFenceLoader<List<TrafficFenceItemEntity>>(callback) {
    override fun poll(fences: List<FenceEntity>, consumer: Consumer<List<TrafficFenceItemEntity>>) {
        // Null is passed instead of a fence id, so each tick makes one fetch call whatever the
        // fence count.
        callback.fetch(null, consumer)
    }
}

/**
 * Loads the car's queue position, one request per fence.
 */
class FenceQueueLoader(callback: TrafficFenceManager.FenceLoader.LoaderCallback<TrafficQueueFenceEntity>) :
    PollingFenceLoader<TrafficQueueFenceEntity>(callback) {
    override fun poll(fences: List<FenceEntity>, consumer: Consumer<TrafficQueueFenceEntity>) {
        // Each tick makes one fetch per fence, so three fences mean three calls every round.
        fences.forEach { callback.fetch(it.fenceUuid, consumer) }
    }
}
