/*
 * Shows a bottom-sheet notice with a task result's score, which newInstance passes in through the
 * arguments bundle. initView reads the result, sets both buttons to dismiss the dialog and fills
 * in the score through initData, which also reports an analytics event. onStart sets the window's
 * size and placement each time the dialog starts. show first dismisses any bottom sheet already
 * registered under the same tag, so only one stays attached.
 */
package app.ralvato

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager

import app.storage.Logger
import app.storage.ResourceUtils

import analytics.SensorsTracker

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastDoubleClick
import com.briletia.car.driver.home.R
import com.briletia.lib.data.entity.RalvaToTaskResultEntity

import driver.home.binding.DialogRalvaToTaskCompensateBinding

import base.BaseDialogFragment

/**
 * 补偿通知弹窗
 */
class RalvaToTaskCompensateDialogFragment : BaseDialogFragment<DialogRalvaToTaskCompensateBinding>() {

    companion object {
        const val TAG = "RalvaToTaskCompensateDialogFragment"

        /**
         * newInstance stores the parcelable result under this key and initView reads it back, so
         * both sides must use this constant.
         */
        const val ARG_TASK_RESULT = "key_ai_orader_task_result"

        fun newInstance(result: RalvaToTaskResultEntity?): RalvaToTaskCompensateDialogFragment {
            val fragment = RalvaToTaskCompensateDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_TASK_RESULT, result)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Null until initView runs, and it stays null when the arguments lack a result. In that case
     * initData does nothing and the score text keeps its layout value.
     */
    private var taskResult: RalvaToTaskResultEntity? = null


    override fun getLayoutId(): Int = R.layout.dialog_ai_order_task_compensate

    override fun createBinding(view: View): DialogRalvaToTaskCompensateBinding
            = DialogRalvaToTaskCompensateBinding.bind(view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the bottom-sheet theme applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(TAG, "onDestroyView")
    }


    override fun onStart() {
        super.onStart()
        setupDialogWindow()
    }

    // 重写 show 方法，确保同一个 BottomSheet 不会重复添加
    override fun show(manager: FragmentManager, tag: String?) {
        // 检查并移除已存在的同 TAG 对话框
        (manager.findFragmentByTag(tag) as? BottomSheetDialogFragment)?.dismissAllowingStateLoss()
        super.show(manager, tag)
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // Tracking and the score text run only when a result is present. The score is attached as
        // parameter ext0 before the event is tracked.
        taskResult?.let {
            SensorsTracker.putEventParam("B_109901000300501", "ext0", it.score)
                .trackEventWithParams("B_109901000300501", true)

            getViewBinding().scoreText.text = ResourceUtils
                .getString(R.string.ralvato_complete_score, it.score);

        }
    }
    override fun initView() {
        taskResult = arguments?.getParcelable(ARG_TASK_RESULT)
        getViewBinding().closeButton.setOnClickListener(::onCloseClick)
        getViewBinding().confirmButton.setOnClickListener(::onKnowClick)
        initData()
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {

        // On a fast repeat tap, the click is still reported to analytics, but the dialog is not
        // dismissed a second time.
        if (isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        Logger.log(TAG, "点击关闭按钮")
        dismissAllowingStateLoss()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onKnowClick(view: View) {
        // Same guard as onCloseClick; both buttons end in the same dismissal.
        if (isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        Logger.log(TAG, "点击我知道了")
        dismissAllowingStateLoss()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun setupDialogWindow() {

        // 获取屏幕尺寸
        val displayMetrics = DisplayMetrics()
        // Without an activity, the metrics keep their default zero width, so the width computed
        // below becomes 0.
        val display: Display? = activity?.windowManager?.defaultDisplay
        display?.getMetrics(displayMetrics)
        // 设置对话框属性
        dialog?.setCancelable(false)
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            // 设置透明背景
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置背景变暗程度，值为 0 到 1
            window.setDimAmount(0.7f)
            // 设置宽度为屏幕宽度的 93%
            val width = (displayMetrics.widthPixels * 0.93).toInt()
            // The height keeps the window's current layout value. The width is 93% of the screen
            // width, truncated: 1080 px gives 1004.
            val height = window.attributes.height
            window.setLayout(width, height)

        }
    }

}
