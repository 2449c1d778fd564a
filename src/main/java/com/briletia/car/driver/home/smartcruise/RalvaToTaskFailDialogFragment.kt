/*
 * Bottom sheet style dialog telling the driver a task failed, shown on the activity at the top of
 * the stack. The companion builds an instance with an empty argument bundle and shows it under a
 * fixed tag, and the overridden show first dismisses any BottomSheetDialogFragment already
 * registered under that same tag. onCreate applies the bottom sheet theme, and initView wires the
 * close and confirm buttons and records an analytics event. onStart sizes and places the window
 * each time the dialog becomes visible.
 */
package com.briletia.car.driver.home.smartcruise

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import analytics.SensorsTracker
import app.storage.Logger
import base.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melberen.common.utils.ActivityStackUtils
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import driver.home.binding.RalvaToTaskFailBinding

class RalvaToTaskFailDialogFragment : BaseDialogFragment<RalvaToTaskFailBinding>() {

    companion object {
        const val TAG = "RalvaToTaskFailDialogFragment"

        fun newInstance(): RalvaToTaskFailDialogFragment {
            val fragment = RalvaToTaskFailDialogFragment()
            val args = Bundle()

            fragment.arguments = args
            return fragment

        }

        fun showOnTopActivity() {
            val activity = ActivityStackUtils.topActivity()
            val fragment = newInstance()
            val sign = "RalvaToTaskFailDialogFragment"
            // If the top activity is null or not a FragmentActivity, nothing is shown.
            if (activity is FragmentActivity) {
                fragment.show(activity.supportFragmentManager, sign)
            }

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_ai_order_task_fail
    }

    override fun createBinding(view: View): RalvaToTaskFailBinding {
        return RalvaToTaskFailBinding.bind(view)
    }

    private fun applyWindowStyle() {
        // 底部显示、透明背景，宽度为屏幕宽度的93%
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Back press cannot cancel the dialog; the close and confirm buttons dismiss it.
        dialog?.setCancelable(false)
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.7f)
            // Width is 93% of the activity's display width, e.g. 1080 px gives 1004, and height
            // keeps the window's current value; if activity is null, dm stays zeroed and the width
            // becomes 0.
            setLayout((dm.widthPixels * 0.93).toInt(), attributes.height)
        }

    }

    private fun onCloseClick(view: View) {
        // Both buttons ignore rapid repeat taps and dismiss allowing state loss, so a tap after
        // the host has saved its state does not throw.
        if (view.isFastClick) return
        Logger.log(TAG, "点击关闭按钮")
        dismissAllowingStateLoss()
    }

    private fun onKnowClick(view: View) {
        if (view.isFastClick) return
        Logger.log(TAG, "点击我知道了")
        dismissAllowingStateLoss()
    }

    override fun initView() {
        binding.run {
            rlCloseDialog.setOnClickListener { onCloseClick(it) }
            btnConfirm.setOnClickListener { onKnowClick(it) }
            SensorsTracker.trackEvent("B_109901000300601")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(TAG, "onDestroyView")
    }

    override fun onStart() {
        super.onStart()
        applyWindowStyle()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val mBottomSheetDialogFragment = manager.findFragmentByTag(tag)
        if (mBottomSheetDialogFragment is BottomSheetDialogFragment) {
            mBottomSheetDialogFragment.dismissAllowingStateLoss()
        }
        super.show(manager, tag)
    }
}
