package norleno

import androidx.core.util.Consumer
import com.briletia.lib.data.OnLineStatus
import com.briletia.lib.data.entity.WorkStatusEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Keeps the home's online state in step with the server. While started (the driver is online),
 * it asks for the work status at once and then every minute, and reports each answer as ONLINE
 * (state 2) or WAIT_ONLINE, so that a driver taken offline by the server sees it. takeOffline asks
 * the callback to take the driver offline.
 */
class OrderQueueMonitor(private val callback: Callback) {

    interface Callback {
        fun onWorkStatusChanged(status: OnLineStatus, workStatusEntity: WorkStatusEntity)

        fun requestWorkStatus(onNext: Consumer<WorkStatusEntity>)

        fun refreshHint()

        fun onWorkOffSuccess()

        /** Asks the server to take the driver offline; a success comes back as onWorkOffSuccess. */
        fun requestWorkOff()
    }

    private var pollDisposable: Disposable? = null

    fun start() {
        stop()
        callback.refreshHint()
        pollDisposable = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { callback.requestWorkStatus(Consumer { onWorkStatus(it) }) }
    }

    fun stop() {
        pollDisposable?.takeIf { !it.isDisposed }?.dispose()
        pollDisposable = null
    }

    fun release() {
        stop()
    }

    fun takeOffline() {
        callback.requestWorkOff()
    }

    // A failed query answers null: the state is left as it is.
    private fun onWorkStatus(entity: WorkStatusEntity?) {
        if (entity == null) return
        val status = if (entity.state == 2) OnLineStatus.ONLINE else OnLineStatus.WAIT_ONLINE
        callback.onWorkStatusChanged(status, entity)
    }

    companion object {
        const val TAG = "OrderQueueMonitor"
        const val POLL_SECONDS = 60L
    }
}
