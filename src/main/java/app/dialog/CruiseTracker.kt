/*
 * Times an empty-drive cruise and runs a three-minute timeout on the main looper that asks the
 * bound presenter to confirm going on work. startCruise arms the timeout and records the start.
 * finishCruise cancels the timeout, reports the elapsed seconds with a go-home flag to analytics
 * when a start was recorded, and then clears the start. bind must be called first for the timeout
 * or showStudyTask to act. After cancelTimeout(true) or release the handler is dropped, and the
 * timeout can no longer be armed.
 */
package app.dialog

import analytics.SensorsTracker
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.FrameLayout
import app.home.banner.IndexBannerManager
import cl.ServiceLocator
import com.briletia.car.driver.home.index.fragments.IndexWorkOnPresenter
import com.briletia.car.driver.home.widget.TaskStudyView
import com.briletia.lib.data.entity.StudyTaskEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.event.EmptyDriveEvent

class CruiseTracker {
    private val timeoutWhat = 1002

    /**
     * 3 * 60 * 1000 = 180000 ms.
     */
    private val timeoutMillis = 3 * 60 * 1000L
    private var handler: Handler? = null
    private var cruiseStartTime = 0L
    private var presenter: IndexWorkOnPresenter? = null
    private var context: Context? = null
    private var userRepository: UserRepository? =
        ServiceLocator.getInstance().getRepositoryProvider().getUserRepository()

    init {
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == timeoutWhat) {
                    removeMessages(timeoutWhat)
                    presenter?.confirmWorkOn()
                }
            }
        }
    }

    fun bind(presenter: IndexWorkOnPresenter?, context: Context) {
        this.presenter = presenter
        this.context = context
    }

    fun startCruise() {
        restartTimeout()
        cruiseStartTime = System.currentTimeMillis()
    }

    fun finishCruise(isDestroy: Boolean, order: EmptyDriveEvent) {
        cancelTimeout(isDestroy)
        // The zero check means a finishCruise without a preceding startCruise, or a second finish,
        // sends no event.
        if (cruiseStartTime > 0) {
            // Elapsed time is whole seconds by integer division, e.g. 125400 ms gives 125.
            SensorsTracker.putEventParam(
                "B_109901000200123",
                "cruiseTime",
                (System.currentTimeMillis() - cruiseStartTime) / 1000
            ).putParam("isGoHomeOrder", if (ServiceLocator.isGoHomeOrder()) "1" else "0")
                .flushEvents()
        }

        cruiseStartTime = 0
    }

    fun cancelTimeout(isDestroy: Boolean) {
        handler?.removeMessages(timeoutWhat)
        if (isDestroy) {
            // Once nulled, restartTimeout becomes a no-op through the safe calls, so a destroyed
            // tracker cannot fire confirmWorkOn.
            handler = null
        }
    }

    fun restartTimeout() {
        // Removing first keeps at most one pending timeout, so each call pushes the deadline a
        // full three minutes ahead.
        handler?.removeMessages(timeoutWhat)
        handler?.sendEmptyMessageDelayed(timeoutWhat, timeoutMillis)
    }

    fun showStudyTask(card: FrameLayout, schoolTask: StudyTaskEntity?) {
        // Nothing is shown before bind has supplied a context.
        if (schoolTask == null || context == null) {
            return
        }
        val getPointCardView = TaskStudyView(context!!)
        getPointCardView.setData(schoolTask)
        IndexBannerManager.setCardView(card, getPointCardView)
    }

    fun release() {
        cancelTimeout(true)
        cruiseStartTime = 0L
    }
}
