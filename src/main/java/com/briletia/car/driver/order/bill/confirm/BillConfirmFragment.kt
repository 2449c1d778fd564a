/*
 * Runs the last step of confirming an order's fare. The companion factories put the order id and
 * either a type time or carpool relay flags into the arguments. Sliding to confirm checks the
 * typed fare, may first show a highway-fee warning, and then asks the presenter for an
 * advance-duty check. onAdvanceDutyResult then hands a hit to OrderRouteActivity, or else submits
 * cash input or reloads the fare detail. Once the fare is confirmed, fee details are reported and
 * sync is torn down, then either a relay order's status is checked or the driver returns home.
 */
package com.briletia.car.driver.order.bill.confirm

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import analytics.SensorsTracker
import app.storage.AppManager
import app.storage.Logger
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.mapbiz.DriverSyncManager
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.order.route.OrderRouteActivity
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.lib.data.entity.ConfirmOrderFareEntity
import com.briletia.lib.data.entity.ReportOrderEntity
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.route.IAudioRouteService
import com.briletia.t3_tracking_report.TrackingReporter
import toast.ToastUtils
import dialog.ButtonEventReporter
import org.greenrobot.eventbus.EventBus

class BillConfirmFragment : BillConfirmBaseFragment() {
    companion object {
        /**
         * This flag lives in the companion, so one value is shared by every instance; the next
         * onResume of any instance clears it and refreshes the fare view once.
         */
        var pendingConfirm = false

        @JvmStatic
        fun newInstance(orderUuid: String?, typeTime: Int): BillConfirmFragment {
            val fragment = BillConfirmFragment()
            val args = Bundle()
            args.putString("orderUuid", orderUuid)
            args.putInt("order_key_type_time", typeTime)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newCarpoolInstance(orderUuid: String?, newCarpoolOrder: Boolean, hasRelayOrder: Boolean, delayOrderUuid: String?): BillConfirmFragment {
            val fragment = BillConfirmFragment()
            val args = Bundle()
            args.putString("orderUuid", orderUuid)
            args.putBoolean("key_new_carpool_order", newCarpoolOrder)
            args.putBoolean("key_has_relay_order", hasRelayOrder)
            args.putString("key_delay_order_uuid", delayOrderUuid)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The price check is disposed first, whatever the result is. A non-null result means a duty
     * was hit and the host activity takes over. Null means no duty: cash trades go to
     * submitFareInput, and other trades reload the fare detail through clearFare(false).
     */
    fun onAdvanceDutyResult(advanceDutyResult: NewAdvanceDutyEntity?, tradeByCash: Boolean) {
        disposePriceCheck()
        if (advanceDutyResult != null) {
            TrackingReporter.report(
                "TRIP_CONFIRM_FARE",
                "事前判责查询成功，命中判责",
                orderUuid,
                "AdvanceDutySuccess",
                mapOf("hitDuty" to true, "event" to "AdvanceDutySuccess")
            )
            // If the fragment is detached, a hit is still tracked but nothing else happens.
            if (activity != null) {
                val routeActivity = activity as OrderRouteActivity?
                routeActivity!!.onGetAdvanceDutyResult(advanceDutyResult, tradeByCash)
            }
        } else {
            if (tradeByCash) {
                submitFareInput()
            } else {
                clearFare(false)
            }
        }
    }

    // 上报信息
    fun reportFeeDetail() {
        // Each ext joins related values with "-". For example, ext2 "1-12.0-true" is the highway
        // flag, the entered highway fee, and whether the highway row is shown; ext3 does the same
        // for parking.
        SensorsTracker.instance
            .putEventParam("B_ConfirmFeeDetail", "ext0", orderUuid)
            .putParam("ext1", "${fareEntity?.presetAdditionalFare}-${fareEntity?.additionalFare}")
            .putParam(
                "ext2",
                "${fareEntity?.highWayFlag}-${highwayBridgeFee}-${binding.includeHighwayFee.visibility == View.VISIBLE}"
            )
            .putParam(
                "ext3",
                "${fareEntity?.parkingFareFlag}-${parkingFee}-${binding.includeParkingFee.visibility == View.VISIBLE}"
            )
            .putParam("ext4", "driver_no_duty")
            .flushCurrentEvent()
    }

    override fun onPeriodChanged(code: Int, payType: Int) {
        SensorsTracker.instance
            .putEventParam("B_ConfirmOrderCostFailed", "ext0", orderUuid)
            .putParam("ext1", "$payType")
            .putParam("ext2", "$code")
            .flushCurrentEvent()
        // Codes 20003 and 20009 leave for the home page. Every other failure reloads the fare view
        // so the driver can retry.
        when (code) {
            20003, 20009 -> {
                goHomePage()
            }
            else -> {
                refreshOrderFareView()
            }
        }
    }

    override fun onOrderConfirm() {
        // The check applies only while the manual fare input is visible. Text that is empty, not
        // numeric ("abc" becomes 0.0) or ≤ 0 is rejected, while "12.5" passes.
        if (binding.llInputExpensesLayout.visibility == View.VISIBLE && (TextUtils.isEmpty(binding.etInputFare.text.toString()) || (binding.etInputFare.text.toString()
                .toDoubleOrNull() ?: 0.0) <= 0)
        ) {
            ToastUtils.show("行程费用金额必须大于0")
            // Resets the slider so the driver can slide again after fixing the amount.
            binding.slideView.resetState()
        } else {
            Logger.log("<ORDER>BillConfirmFragment", "slide confirm order fare online")
            TrackingReporter.report(
                "TRIP_CONFIRM_FARE",
                "点击确认费用按钮，退出费用确认页，进入事前判责流程", orderUuid
            )
            // When the highway fee is missing, finishFareConfirm runs only from the warning's
            // callback; both paths pass tradeByCash = false.
            if (isHighwayFeeMissing()) {
                showHighwayFeeWarning { finishFareConfirm(false) }
            } else {
                finishFareConfirm(false)
            }
        }
    }

    override fun showConfirmFare(data: ConfirmOrderFareEntity?, clearFee: Boolean) {
        // The relay flag and uuid must be stored before onFareConfirmed, which reads them to
        // choose between a status check and the home page.
        hasRelayOrder = data!!.delayOrderFlag == 1
        delayOrderUuid = data.delayOrderUuid
        // The surcharge is spoken only when it is positive and the fee is not being cleared.
        if (data.extraFee > 0 && !clearFee) {
            T3TTSManager.speakCodeWithPlaceholders(
                TTSVoiceCode.COST_SURCHARGE.code,
                "已添加%s元附加费",
                null,
                data.extraFee.toString()
            )
        }
        onFareConfirmed()
    }

    /**
     * Teardown runs in this order: optional order report, sync teardown, stopping the audio route,
     * posting WorkEvent(1001), then finishing the activity if one is attached.
     */
    fun goHomePage() {
        Logger.log("<ORDER>BillConfirmFragment", "goHomePage")
        reportOrderIfNeeded()
        DriverSyncManager.destroyAll()
        ARouter.getInstance().navigation(IAudioRouteService::class.java).stop(false)
        EventBus.getDefault().post(WorkEvent(1001))
        activity?.let { AppManager.getInstance().finish2(it) }
    }

    private fun reportOrderIfNeeded() {
        // Only timeType 2 sends ReportOrderEntity(2, 6); any other value sends nothing.
        if (timeType == 2) {
            presenter.reportOrderEvent(
                ReportOrderEntity(
                    2,
                    6
                )
            )
        }
    }

    override fun onFareConfirmed() {
        Logger.log("<ORDER>BillConfirmFragment", "recover")
        reportFeeDetail()
        DriverSyncManager.destroyAll()
        // A relay order needs both the flag and a non-empty uuid to stay and check status;
        // otherwise goHomePage runs, which calls destroyAll a second time.
        if (hasRelayOrder && !TextUtils.isEmpty(delayOrderUuid)) {
            presenter.checkOrderStatus()
        } else {
            goHomePage()
        }
    }

    override fun onResume() {
        super.onResume()
        // 有待确认标记时先清除，再重置视图并刷新费用
        if (pendingConfirm){
            pendingConfirm = false
            binding.includeParkingFee.resetInput()
            refreshOrderFareView()
        }
    }

    override fun clearFare(isClear: Boolean) {
        // Re-requests the fare detail with the current amounts and passes isClear through; the
        // button event is reported after the request is issued.
        presenter.showFareDetail(
            orderUuid,
            false,
            isClear,
            orderFare,
            highwayBridgeFee,
            parkingFee,
            otherFee,
            reliefFee
        )
        ButtonEventReporter.report("B_DriverConfirmFee", orderUuid, "", 1)
    }

    override fun finishFareConfirm(tradeByCash: Boolean) {
        // Sends every entered amount along with tradeByCash to the advance-duty query.
        presenter.queryAdvanceDuty(
            orderUuid,
            orderFare,
            highwayBridgeFee,
            parkingFee,
            otherFee,
            reliefFee,
            tradeByCash
        )
    }
}
