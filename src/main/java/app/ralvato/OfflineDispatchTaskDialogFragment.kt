/*
 * Shows one dispatch task in a bottom sheet. The task is read from the fragment arguments that
 * newInstance writes, and the countdown starts once the view exists. Each countdown tick rewrites
 * the hour, minute and second fields, and the end of the countdown closes the sheet. Closing
 * through the icon only dismisses; the countdown is disposed and the binding cleared when the view
 * is destroyed.
 */
package app.ralvato

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.storage.CountdownTimer
import app.storage.RxSchedulers
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.activity.RalvaToTaskEntity
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse
import com.briletia.car.driver.home.smartcruise.OfflineDispatchTaskDialogPresenter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import contract.MvpView
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import driver.home.binding.DialogOfflineDispatchTaskBinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The offline-dispatch sheet, offered while the driver is offline: the task's point and distance
 * and an hh:mm:ss countdown to its deadline (the task's offlineDriverTimeOut seconds, else 180).
 * Accepting keeps the task and hands on to the listener, which goes online or reports acceptance.
 */
class OfflineDispatchTaskDialogFragment : BottomSheetDialogFragment(), MvpView<OfflineDispatchTaskDialogPresenter> {

    interface AcceptListener {
        fun onAccept()
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: OfflineDispatchTaskDialogPresenter

    private var binding: DialogOfflineDispatchTaskBinding? = null
    private var task: RalvaToTaskEntity? = null
    private var listener: AcceptListener? = null
    private var countdown: Disposable? = null

    /** The heat data shown on the home map when the task came; kept for the sheet's map. */
    var supplyDemandData: HomeSupplyDemandDataResponse? = null

    fun setListener(listener: AcceptListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before super.onCreate, so the presenter is set before anything else
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A missing or differently typed argument leaves the task null. The sheet then shows no
        // title or distance, and the countdown uses the default.
        task = arguments?.getSerializable(KEY_TASK) as? RalvaToTaskEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogOfflineDispatchTaskBinding.inflate(inflater, container, false)
        binding = b
        task?.let {
            b.taskTitle.text = it.targetCoordinate?.address ?: ""
            // cruiseDistance is divided by 1000 and printed with two decimals; for example, 1234
            // gives 1.23公里.
            b.taskDistance.text = String.format("%.2f公里", it.cruiseDistance / 1000f)
        }
        b.confirmButton.setOnClickListener {
            // The task goes to the presenter before the listener runs, and the sheet is closed
            // last.
            presenter.processTask(task)
            listener?.onAccept()
            dismissAllowingStateLoss()
        }
        b.closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        startCountdown()
        return b.root
    }

    private fun startCountdown() {
        val timeout = task?.offlineDriverTimeOut ?: 0L
        // A zero, negative or missing timeout falls back to 180 seconds.
        val total = if (timeout > 0) timeout.toInt() else DEFAULT_TIMEOUT_SECONDS
        // Shows the full time at once, before the timer's first tick.
        showRemaining(total.toLong())
        countdown = CountdownTimer.countdown(total)
            .doOnNext { showRemaining(it.toLong()) }
            .doOnComplete { dismissAllowingStateLoss() }
            .subscribe()
    }

    private fun showRemaining(seconds: Long) {
        val b = binding ?: return
        // Example: 3725 seconds shows 01:02:05, and 180 shows 00:03:00.
        b.endTimeHour.text = String.format("%02d", seconds / 3600)
        b.endTimeMinute.text = String.format("%02d", seconds % 3600 / 60)
        b.endTimeSecond.text = String.format("%02d", seconds % 60)
    }

    override fun onDestroyView() {
        // The timer is disposed before the binding is cleared, and showRemaining returns early
        // once the binding is null.
        RxSchedulers.dispose(countdown)
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TASK = "key_offline_dispatch_task"
        private const val DEFAULT_TIMEOUT_SECONDS = 180

        @JvmStatic
        fun newInstance(task: RalvaToTaskEntity?, data: HomeSupplyDemandDataResponse?): OfflineDispatchTaskDialogFragment {
            return OfflineDispatchTaskDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_TASK, task) }
                // The heat data goes into a field, not the arguments, so only the task is kept in
                // the bundle.
                supplyDemandData = data
            }
        }
    }

    /** Request failures are handled by the presenter (ErrorHandler). */
    override fun onNetException(code: Int, message: String?) {}
}
