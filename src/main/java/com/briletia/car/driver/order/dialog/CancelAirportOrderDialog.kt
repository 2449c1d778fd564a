/*
 * Shows a non-cancelable confirmation before a driver cancels an airport order, with a hint chosen
 * by the entity's driverDuty. The static show method puts the cancel-check entity in the arguments
 * bundle and the confirm callback in a field. initView then reads the entity back, fills the hint
 * and wires three controls: close, confirm, and a link to the airport cancel rules page. The
 * confirm callback runs only from the right button, before the dialog dismisses.
 */
package com.briletia.car.driver.order.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.SensorsTracker
import app.storage.TextStyler
import cl.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.DriverCancelCheckEntity
import app.url.UrlConfig
import base.BaseDialogFragment
import kotlin.math.abs
import databinding.CancelAirportOrderDialogBinding

class CancelAirportOrderDialog : BaseDialogFragment<CancelAirportOrderDialogBinding>() {

    companion object {
        @JvmStatic
        fun showDialog(activity: FragmentActivity?, entity: DriverCancelCheckEntity?, function: () -> Unit) {
            show(activity, entity, function)
        }

        /**
         * Shows nothing when the activity or entity is null or the activity is finishing or
         * destroyed, so no transaction is committed on a dead activity.
         */
        @JvmStatic
        fun show(activity: FragmentActivity?, driverCancelEntity: DriverCancelCheckEntity?,
                 onConfirmListener: () -> Unit) {
            activity?.let {
                if (driverCancelEntity != null && !it.isFinishing && !it.isDestroyed) {
                    val dialog = CancelAirportOrderDialog()
                    dialog.confirmListener = onConfirmListener

                    val bundle = Bundle()
                    // The key must match the one initView reads back; the entity travels as a
                    // Serializable.
                    bundle.putSerializable("DriverCancelEntity",
                            driverCancelEntity)
                    dialog.arguments = bundle
                    dialog.show(it.supportFragmentManager, "CancelAirportOrderDialog")
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_cancel_airport_order

    override fun createBinding(view: View) = CancelAirportOrderDialogBinding.bind(view)

    var confirmListener: (() -> Unit)? = null

    override fun initView() {
        // Back presses and outside touches do not close it; only the two buttons or the
        // missing-data path dismiss it.
        setCancelable(false)

        var driverCancelEntity: DriverCancelCheckEntity? = null
        val bundle = arguments
        val data = bundle?.getSerializable("DriverCancelEntity")
        if (data != null && data is DriverCancelCheckEntity) {
            driverCancelEntity = data
        }

        // Without a usable entity in the arguments there is nothing to show, so the dialog closes
        // before any view is filled.
        if (driverCancelEntity == null) {
            dismiss()
            return
        }

        when (driverCancelEntity.driverDuty) {
            0 -> {
                binding.tvHint.text = "您已满足无责取消条件，如您取消将获取" + driverCancelEntity.driverCompensationAmount + "元赔付"
            }

            1 -> {
                val departTime = driverCancelEntity.departTime ?: 0L
                // Positive once now is past departTime. Example: departure 10:00 and now 10:25
                // give 1,500,000 ms, 25 minutes and the overdue text; now 09:50 gives -600,000 ms
                // and the 10-minutes-left text. Division truncates, and exactly zero takes the
                // remaining-time branch.
                val temp = System.currentTimeMillis() - departTime
                val absTemp = abs(temp) / 60000
                val content: String = if (temp > 0) {
                    "超过用车时间" + absTemp + "分钟，如您取消订单平台将收取违约金" + driverCancelEntity.cancelAmount + "元"
                } else {
                    "距离用车时间还有" + absTemp + "分钟，如您取消订单平台将收取违约金" + driverCancelEntity.cancelAmount + "元"
                }
                binding.tvHint.text = content
                // The highlighted phrase is rebuilt from the same cancelAmount, so it matches a
                // substring of the text just set.
                TextStyler.setColorSpan(binding.tvHint,
                        arrayListOf("收取违约金" + driverCancelEntity.cancelAmount + "元"),
                        Color.parseColor("#FFB155"))
            }

            2 -> {
                binding.tvHint.text = "因航班变动，用车时间已调整，您可无责取消订单"
            }

            else -> {
                // Any other duty value hides the hint line entirely.
                binding.tvHint.visibility = View.GONE
            }
        }

        binding.tvLeft.setOnClickListener { dismiss() }
        binding.tvRight.setOnClickListener {
            // The callback runs before tracking and dismissal, while the dialog is still attached.
            confirmListener?.invoke()
            SensorsTracker.trackEventUpload("B_109901700000302")
            dismiss()
        }
        binding.tvRule.setOnClickListener {
            // 跳转到「机场取消规则」
            val cityCode = ServiceLocator.getInstance().getDataManager().getUserRepository().cityCode
            // cityCode is read at click time, so the rules page gets the current user's city.
            val url = UrlConfig.getH5HostUrl() + "passenger-h5/#/aircraft_cancel_rule?cityCode=$cityCode&strategicParty=1"
            ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", url)
                .navigation()
        }
    }
}
