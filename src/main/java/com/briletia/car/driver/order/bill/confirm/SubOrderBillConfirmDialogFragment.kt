/*
 * Shows a dialog where the driver confirms surcharges for one passenger's leg of a shared ride and
 * then submits the fare. On view creation it reads the order id and passenger name from the
 * arguments and asks the presenter for the fare; the presenter answers through updateOrderFare or
 * onGetOrderFareFail. A loaded fare fills the four surcharge rows and starts a countdown from 120
 * that submits on its own when it completes, while sliding the button submits earlier, sometimes
 * after a toll prompt. The presenter's answer to a submission arrives in onConfirmBillSuccess,
 * which routes to the next order or the home page, or in onConfirmBillFail, which ends the flow or
 * restarts the countdown.
 */
package com.briletia.car.driver.order.bill.confirm

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import analytics.SensorsTracker
import base.BaseMvpDialogFragment
import com.briletia.base.BaseActivity
import dialog.DialogBuilder
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isFastDoubleClick
import com.briletia.car.driver.order.route.OrderRouteActivity
import com.briletia.car.driver.gallenex.R
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.lib.data.entity.ConfirmOrderFareEntity
import com.briletia.lib.data.entity.OrderFareEntity
import com.briletia.lib.data.entity.SurChargeItem
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.IAudioRouteService
import com.briletia.lib.view.NetworkErrorView
import com.briletia.t3_tracking_report.TrackingReporter
import cl.ServiceLocator
import databinding.DialogSuborderBillconfirmBinding
import io.reactivex.disposables.Disposable
import dialog.ButtonEventReporter
import org.greenrobot.eventbus.EventBus
import app.storage.AppManager
import app.storage.CountdownTimer
import app.storage.Logger
import app.storage.RxSchedulers
import app.storage.TextStyler
import kotlin.jvm.JvmStatic

class SubOrderBillConfirmDialogFragment : BaseMvpDialogFragment<SubOrderBillConfirmPresenter, DialogSuborderBillconfirmBinding>(), View.OnFocusChangeListener {
    /**
     * Filled from the arguments in initData and passed to every fare request, submission and
     * tracking call.
     */
    var orderId: String? = null
    var passengerName: String? = null
    /**
     * Null until updateOrderFare runs. confirmBill then sends a base fare of 0.0, and
     * needHighwayFeeDialog passes the null on to hasPassedTollRoad.
     */
    private var orderFare: OrderFareEntity? = null
    /**
     * Holds the running countdown subscription. startPriceCheck replaces it, and cancelPriceCheck
     * or onDestroy disposes it.
     */
    private var priceCheckDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_suborder_billconfirm
    }

    override fun createBinding(view: View): DialogSuborderBillconfirmBinding {
        return DialogSuborderBillconfirmBinding.bind(view)
    }

    private fun initData() {
        orderId = arguments?.getString(KEY_ORDER_ID)
        passengerName = arguments?.getString(KEY_PASSENGER_NAME)

        // The answer comes back through updateOrderFare on success or onGetOrderFareFail on
        // failure.
        presenter.requestOrderFare(orderId)
    }

    override fun initView() {

        // Runs first so that orderId is already set for the tracking report below.
        initData()

        TrackingReporter.report(
            "TRIP_CONFIRM_FARE",
            "拼车子行程，进入确认费用页",
            orderId
        )

        binding.btnSlide.background = ContextCompat.getDrawable(ServiceLocator.context(), R.drawable.shape_bg_gradient_ff8533_ffb155)

        binding.btnSlide.setOnSlideListener { handleSlideConfirm() }
        binding.networkError.setListener(object : NetworkErrorView.OnClickListener {
            override fun onClick(view: View?) {
                // Rapid repeated taps on retry are dropped so they do not send duplicate fare
                // requests.
                if (isFastDoubleClick(view)) {
                    return
                }

                presenter.requestOrderFare(orderId)
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun startPriceCheck() {
        // Disposes any running countdown first. On a restart, for example after a failed
        // submission, two countdowns would otherwise each call confirmBill when they complete.
        cancelPriceCheck()
        // Shows the starting value at once, because the button text otherwise changes only when
        // the timer emits its first value.
        binding.btnSlide.setContent(getString(R.string.price_check, 120))
        priceCheckDisposable =
            CountdownTimer.start(120)
                .doOnNext { onPriceCheckTick(it) }
                .doOnComplete { onPriceCheckComplete() }
                .subscribe()
    }

    private fun cancelPriceCheck() {
        RxSchedulers.dispose(priceCheckDisposable)
    }

    private fun onPriceCheckTick(integer: Int?) = binding.btnSlide.setContent(getString(R.string.price_check, integer))

    private fun onPriceCheckComplete() {
        confirmBill()
    }

    private fun handleSlideConfirm() {
        slideConfirmBill()
    }

    /**
     * Handles the prompt's negative button. It reports the tap and moves focus to the toll and
     * bridge input without submitting, so the driver can type the amount and slide again.
     */
    private fun onAddFeeClick() {
        SensorsTracker.instance
            .putEventParam(EVENT_ID_PASSENGER_BILL_EXPOSE, CONTENT_KEY, CONTENT_VALUE_ADD_FARE)
            .flushCurrentEvent()
        binding.itemPayHighwayBridgeFare.focusEditor()
    }

    /**
     * Handles the prompt's positive button. It reports the tap and submits with whatever the
     * inputs hold now.
     */
    private fun onSettleClick() {
        SensorsTracker.instance
            .putEventParam(EVENT_ID_PASSENGER_BILL_EXPOSE, CONTENT_KEY, CONTENT_VALUE_SETTLE)
            .flushCurrentEvent()
        confirmBill()
    }

    private fun slideConfirmBill() {

        // The prompt appears only when the route passed a toll road and the toll input is below
        // 0.01. For example, an input of 0.00 on a toll route shows the prompt, while 5.00 submits
        // directly.
        if (needHighwayFeeDialog()) {
            Logger.log(TAG, "slideConfirmBill： show high way bridge fare dialog")

            SensorsTracker.instance
                .putEventParam(EVENT_ID_EXPOSE, CONTENT_NAME, CONTENT_NAME_VALUE)
                .flushCurrentEvent()

            // The reference is kept so that onDestroy can dismiss the prompt along with the
            // fragment.
            highWayDialog = DialogBuilder.Builder(requireActivity())
                .setMessage("检测到经过收费路段,请确认是否添加费用")
                .setTitle("添加费用")
                .setNegativeText("无附加费")
                .setPositiveText("结算")
                .setCancelable(false)
                .setDimAmount(0.5f)
                .setStyle(3)
                .setOutsideCancelable(true)
                .setTouchOutside(false)
                .setPositiveListener { onSettleClick() }
                .setNegativeListener { onAddFeeClick() }
                .build()
        } else {
            Logger.log(TAG, "confirmBillClicked ：high way fare: ${binding.itemPayHighwayBridgeFare.getEditorInputFare()}")
            confirmBill()
        }
    }

    /**
     * This is the single submit path for the slide, the prompt and the countdown. It stops the
     * countdown first so no second automatic submission fires while this request is pending. Each
     * empty input counts as 0.0.
     */
    private fun confirmBill() {
        Logger.log(TAG, "confirmBill")
        cancelPriceCheck()

        val highWayFare = binding.itemPayHighwayBridgeFare.getEditorInputFare()
        val parkingFare = binding.itemPayParkingFare.getEditorInputFare()
        val otherFare = binding.itemPayOtherFare.getEditorInputFare()
        val reliefFare = binding.itemPayDriverReliefFare.getEditorInputFare()

        presenter.requestAdvanceDuty(orderId, orderFare?.orderFare ?: 0.0,
            highWayFare, parkingFare, otherFare, reliefFare)

        ButtonEventReporter.report("B_DriverConfirmFee", orderId, "", 1)
    }

    private fun needHighwayFeeDialog(): Boolean {
        val editorInputFare = binding.itemPayHighwayBridgeFare.getEditorInputFare()
        return BillConfirmPresenter.hasPassedTollRoad(orderFare) && editorInputFare < 0.01
    }

    /**
     * Set only when slideConfirmBill shows the toll prompt.
     */
    private var highWayDialog: DialogBuilder? = null

    override fun onDestroy() {
        super.onDestroy()
        highWayDialog?.dismissAllowingStateLoss()

        cancelPriceCheck()
    }

    /** The presenter's loading state shows on the host activity's loading dialog. */
    override fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    /*******************网络请求结果响应*******************/

    fun onConfirmBillSuccess(data: ConfirmOrderFareEntity) {
        // Called with the server's result after a successful submission. It announces any
        // surcharge, picks where the driver goes next, and always dismisses the dialog at the end.
        Logger.log(TAG, "onConfirmBillSuccess")

        // True only when delayOrderFlag equals 1. In that case the follow-up order is a delayed
        // one identified by delayOrderUuid.
        val delayFlag = data.delayOrderFlag == 1

        // The surcharge is spoken only when it is positive. For example, an extraFee of 8.0 fills
        // the placeholder with "8.0".
        if (data.extraFee > 0) {
            T3TTSManager.speakCodeWithPlaceholders(TTSVoiceCode.COST_SURCHARGE.code, "已添加%s元附加费", null, data.extraFee.toString())
        }

        // For the last order, a service id hands control to the host only when it is an
        // OrderRouteActivity, and any other host gets no routing. Without an id, a delayed order
        // opens as a normal order; otherwise the driver goes home. For other orders, an empty id
        // goes home and a present id shows the shared order.
        if (data.lastOrder) {
            if (!TextUtils.isEmpty(data.driverServiceId) && activity != null) {
                if (activity is OrderRouteActivity) {
                    (activity as OrderRouteActivity).onNewCarpoolOrderArriveSuccess(data.driverServiceId, delayFlag, data.delayOrderUuid)
                }
            } else if (delayFlag) {
                (ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService).openNormalOrder(data.delayOrderUuid)
            } else {
                goHomePage()
            }
        } else {
            if (TextUtils.isEmpty(data.driverServiceId)) {
                goHomePage()
            } else {
                (ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService).showSharingOrder(data.driverServiceId)
            }
        }

        dismiss()
    }

    fun onConfirmBillFail(code: Int) {

        // Codes 20003 and 20009 end the flow and go home. Any other code restarts the countdown,
        // so the submission is retried automatically when it completes.
        if (code == 20003 || code == 20009) {
            Logger.log(TAG, "onConfirmBillFail， go home page, ErrorCode: $code")
            goHomePage()
            dismiss()
        } else {
            startPriceCheck()
        }
    }

    private fun goHomePage() {
        Logger.log(TAG, "goHomePage")
        // Stops audio and posts WorkEvent 1001 in every case. The route screen is finished only
        // when it is the host.
        ARouter.getInstance().navigation(IAudioRouteService::class.java).stop(false)
        EventBus.getDefault().post(WorkEvent(1001))

        if (activity != null && activity is OrderRouteActivity) {
            AppManager.getInstance().finish2(activity)
        }
    }

    fun onGetOrderFareFail() {
        // No countdown starts here. The retry button on the network error view calls
        // requestOrderFare again, which leads back to updateOrderFare.
        Logger.log(TAG, "onGetOrderFareFail")

        // reset view status
        binding.tvTitle.visibility = View.GONE
        binding.itemPayHighwayBridgeFare.visibility = View.GONE
        binding.itemPayParkingFare.visibility = View.GONE
        binding.itemPayOtherFare.visibility = View.GONE
        binding.itemPayDriverReliefFare.visibility = View.GONE
        binding.tvRiskTip.visibility = View.GONE

        // show network error view
        binding.networkError.visibility = View.VISIBLE
    }

    fun updateOrderFare(orderFare: OrderFareEntity) {

        // Stored so that confirmBill and the toll check use the latest fare.
        this.orderFare = orderFare
        binding.networkError.visibility = View.GONE
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvSubtitle.text = getString(R.string.suborder_fee_title, passengerName)
        Logger.log(TAG, "carpool order highWayFlag:" + orderFare.highWayFlag)
        // All four rows are editable and start empty. Toll shows when a toll road was passed,
        // parking unless parkingFareFlag is 2, other per showOtherFare, and relief per
        // discountFlag.
        binding.itemPayHighwayBridgeFare.bindItem(SurChargeItem.HighwayBridgeFee, BillConfirmPresenter.hasPassedTollRoad(this.orderFare), true, 0.0, null, null)
        binding.itemPayParkingFare.bindItem(SurChargeItem.ParkingFee, orderFare.parkingFareFlag != 2, true, 0.0, null, null)
        binding.itemPayOtherFare.bindItem(SurChargeItem.OtherFee, orderFare.showOtherFare, true, 0.0, null, null)
        // The lambda lets the relief row's input filter read the base fare.
        binding.itemPayDriverReliefFare.bindItem(SurChargeItem.ReliefFee, orderFare.discountFlag, true, 0.0, null, { orderFare.orderFare })

        // The tip shows only when the order is flagged and the tip text is not empty.
        if (orderFare.riskLongOrder && !TextUtils.isEmpty(orderFare.riskLongOrderTip)) {
            Logger.log(TAG, "updateOrderFare ：risk long order")
            binding.tvRiskTip.visibility = View.VISIBLE
            SensorsTracker.instance.trackContentExposure(EVENT_PASSENGER_PRICE_ABNORMAL)

            val checkString = getString(R.string.format_bill_extra_pay_total)
            // Builds the phrase to highlight from planRouteFlow.
            val promptText = String.format(checkString, orderFare.planRouteFlow)

            binding.tvRiskTip.text = orderFare.riskLongOrderTip
            // The span is applied only if the tip contains the phrase; otherwise indexOf would
            // return -1 and the range would be invalid. The match gets size 16 and the orange
            // color.
            if (orderFare.riskLongOrderTip.contains(promptText)) {
                val startIndex = orderFare.riskLongOrderTip.indexOf(promptText)
                TextStyler.applySpan(binding.tvRiskTip, startIndex, startIndex + promptText.length,
                        16, Color.parseColor("#FF8533"))
            }
        } else {
            binding.tvRiskTip.visibility = View.GONE
        }

        // The countdown starts only after a successful fare load, and each reload starts it again
        // from 120.
        startPriceCheck()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Asks the host window to show the soft keyboard when a view gains focus.
        if (hasFocus && activity != null) {
            val window = activity?.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    companion object {
        const val TAG = "SubOrderBillConfirmDialogFragment"

        const val KEY_ORDER_ID = "key_order_id"
        const val KEY_PASSENGER_NAME = "key_passenger_name"

        private const val EVENT_ID_PASSENGER_BILL_EXPOSE = "B_TollFeeReminder"
        private const val EVENT_ID_EXPOSE = "B_DriverPlatformContentExposure"
        private const val EVENT_PASSENGER_PRICE_ABNORMAL = "B_ConfirmFareAbnormalOrderRouteExposure"

        private const val CONTENT_NAME = "content_name"
        private const val CONTENT_NAME_VALUE = "高速费提醒弹屏"

        private const val CONTENT_KEY = "click_button"
        private const val CONTENT_VALUE_SETTLE = "结算"
        private const val CONTENT_VALUE_ADD_FARE = "添加费用"

        @JvmStatic
        fun show(orderId: String?, passengerName: String?, fm: FragmentManager) {

            // A new dialog is skipped only if one with this tag is already visible. A fragment
            // that exists but is not visible does not block a second one from being added.
            val showed = fm.findFragmentByTag(TAG)?.isVisible ?: false

            if (showed) {
                Logger.log(TAG, "SubOrderBillConfirmDialogFragment has show")
                return
            }

            Logger.log(TAG, "suborder id: $orderId, passengerName: $passengerName")
            SubOrderBillConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ORDER_ID, orderId)
                    putString(KEY_PASSENGER_NAME, passengerName)
                }
                // The dialog cannot be cancelled, so back or an outside tap does not close it. It
                // closes only through dismiss calls in the result handlers.
                isCancelable = false
            }.show(fm, TAG)
        }
    }
}
