package app.ralvato

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.storage.ResourceUtils
import app.storage.TimeFormatter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.activity.RalvaToTaskEntity
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse
import com.briletia.car.driver.home.smartcruise.RalvaToTaskActivity
import com.briletia.car.driver.home.smartcruise.RalvaToTaskDetailDialogPresenter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import contract.MvpView
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import driver.home.binding.RalvaToTaskDetailBinding
import java.util.Locale
import javax.inject.Inject

/**
 * The smart-cruise invitation sheet: where to go, how far, by when and what it earns, with accept
 * and decline. The countdown comes from CruiseTaskManager through showCountdown. Accepting tells
 * the server, then opens the task's navigation screen; declining goes through the listener (the
 * manager declines it as at the countdown's end) and closes.
 */
class RalvaToTaskDetailDialogFragment : BottomSheetDialogFragment(), MvpView<RalvaToTaskDetailDialogPresenter> {

    interface TaskListener {
        fun onTaskAccepted()

        fun onTaskDismissed()

        fun onTaskDeclined()
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: RalvaToTaskDetailDialogPresenter

    private var binding: RalvaToTaskDetailBinding? = null
    private var task: RalvaToTaskEntity? = null
    private var taskListener: TaskListener? = null

    /** The heat data shown on the home map when the task came; kept for the sheet's map. */
    var supplyDemandData: HomeSupplyDemandDataResponse? = null

    fun setTaskListener(listener: TaskListener?) {
        taskListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        task = arguments?.getSerializable(KEY_TASK) as? RalvaToTaskEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = RalvaToTaskDetailBinding.inflate(inflater, container, false)
        binding = b
        task?.let { bindTask(b, it) }
        b.btnConfirm.setOnClickListener { task?.let { answer(it, true) } }
        b.btnCancel.setOnClickListener {
            taskListener?.onTaskDeclined()
            dismissAllowingStateLoss()
        }
        b.rlCloseDialog.setOnClickListener { dismissAllowingStateLoss() }
        return b.root
    }

    private fun bindTask(b: RalvaToTaskDetailBinding, task: RalvaToTaskEntity) {
        val km = String.format("%.2f", task.cruiseDistance / 1000f)
        b.tvAddressAndDistance.text = "${task.targetCoordinate?.address ?: ""}  ${km}公里"
        if (task.taskType == TASK_TYPE_AN_XIN) {
            b.tvRuleDesc.text = ResourceUtils.getString(R.string.anxin_task_listeningr)
            b.tvPreEndTime.text = ResourceUtils.getFormattedString(R.string.anxin_task_pre_end_time_tip, TimeFormatter.formatTime(task.preEndTime))
        } else {
            b.tvRuleDesc.text = ResourceUtils.getFormattedString(R.string.ralvato_waite_time_score, task.score)
            b.tvPreEndTime.text = ResourceUtils.getFormattedString(R.string.ralvato_pre_end_time_tip, TimeFormatter.formatTime(task.preEndTime))
        }
    }

    private fun answer(task: RalvaToTaskEntity, isAccept: Boolean) {
        val km = String.format(Locale.US, "%.2f", task.cruiseDistance / 1000f).toFloat()
        presenter.acceptTask(task.taskId, task.taskType, km, isAccept)
    }

    /**
     * Seconds left before the invitation is declined on its own.
     */
    fun showCountdown(remaining: Int) {
        binding?.tvTopWaitTips?.text = "${remaining}s" + ResourceUtils.getString(R.string.ralvato_invite_tip)
    }

    /**
     * The server took the acceptance: the task is on (cached with status 1, as the offline task's
     * acceptance is, so init() resumes it and a grabbed order ends it), so its navigation screen opens.
     */
    fun acceptTask() {
        val t = task ?: return
        t.taskStatus = 1
        CruiseTaskManager.saveRalvaToTask(t)
        context?.let { RalvaToTaskActivity.start(it, t) }
        taskListener?.onTaskAccepted()
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        taskListener?.onTaskDismissed()
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "RalvaToTaskDetailDialogFragment"
        private const val KEY_TASK = "key_ralva_to_task"
        private const val TASK_TYPE_AN_XIN = 3

        @JvmStatic
        fun newInstance(task: RalvaToTaskEntity?, data: HomeSupplyDemandDataResponse?): RalvaToTaskDetailDialogFragment {
            return RalvaToTaskDetailDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_TASK, task) }
                supplyDemandData = data
            }
        }
    }

    /** Request failures are handled by the presenter (ErrorHandler). */
    override fun onNetException(code: Int, message: String?) {}
}
