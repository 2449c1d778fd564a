/*
 * Loads an order's fare through the presenter, shows it as a bill with editable extra fees and a
 * live total, and lets the driver confirm it by sliding, by collecting cash, or by waiting out a
 * countdown. The arguments read in initData pick one of two paths: a carpool order or a regular
 * order. That choice decides which fare query runs, whether fee inputs are bound, and what the
 * slider and the countdown finish with. The fee fields are shared state: the fare entity setters
 * and the fee-input stream write them, and the total, the highway-fee check and the cash
 * submission read them. Subclasses supply the final steps through the four abstract methods.
 */
package com.briletia.car.driver.order.bill.confirm

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import analytics.SensorsTracker
import cl.ServiceLocator
import app.storage.CountdownTimer
import app.storage.Logger
import app.storage.NavigationHelper
import app.storage.RxSchedulers
import com.briletia.car.driver.gallenex.R
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.lib.data.entity.OrderFareEntity
import com.briletia.lib.data.entity.QueryCashFareEntity
import com.briletia.lib.data.entity.TradeCashEntity
import com.briletia.lib.notch.NotchManager
import com.briletia.lib.view.NetworkErrorView
import com.briletia.t3_tracking_report.TrackingReporter
import app.storage.StatusBarHelper as DisplayUtils
import popup.HintPopup as TipPopupWindow
import f4.DialogHelper
import dialog.DialogBuilder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function7
import toast.ToastUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import base.BaseMvpFragment
import wi.FragmentBillConfirmBinding
import event.Event
import event.EventBus
import event.EventSubscriber
import routeevent.OrderStatusEvent

/**
 * Abstract base for the confirm-fare screen. It also receives OrderStatusEvent through the
 * EventBus while the view exists.
 */
abstract class BillConfirmBaseFragment : BaseMvpFragment<BillConfirmPresenter>(),
    BillConfirmListeners.ConfirmListener, EventSubscriber {
    /**
     * Assigned first in afterViewCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBillConfirmBinding
    var timeType = 0
    /**
     * When true, initData queries the carpool fare, fee inputs stay unbound, and both the slider
     * and the countdown end in onFareConfirmed.
     */
    var newCarpoolOrder = false
    /**
     * Set only from the fare entity and added to the total unchanged. The user's inputs never
     * touch it.
     */
    var remoteDispatchFee = 0.0
    var festivalFare = 0.0   //节假日费用
    var crossCityFare = 0.0   //跨市服务费
    var waitFare = 0.0   //等待费
    var replenishFare = 0.0   //补驶费
    var highwayBridgeFee = 0.0   //高速费
    var parkingFee = 0.0   //停车费
    var otherFee = 0.0   //其他费用
    var reliefFee = 0.0   //减免费用，从合计中扣除
    var additionalFee = 0.0   //附加费
    /**
     * Taken from the entity unless fareMethod is 2. Once fee inputs are bound, each stream
     * emission overwrites it.
     */
    var orderFare = 0.0   //行程费用

    var orderUuid: String? = null

    /**
     * Null until applyOrderFare or applyFareEntity runs. Each reader here either checks for null
     * first or reads it inside a null check.
     */
    var fareEntity: OrderFareEntity? = null

    /**
     * Read from the arguments, then replaced by onTradeByCashSuccess when the response carries
     * confirmFareVo.
     */
    var delayOrderUuid: String? = null
    var hasRelayOrder = false

    /**
     * Kept apart from disposables so refreshOrderFareView can cancel and restart the countdown by
     * itself.
     */
    var priceCheckDisposable: Disposable? = null
    /**
     * Emptied with clear() in onDestroyView. The composite can still accept new disposables after
     * that.
     */
    val disposables = CompositeDisposable()

    override fun getSubscribedEvents(): Array<out Class<out Event>> {
        return arrayOf(OrderStatusEvent::class.java)
    }

    /**
     * initData runs before initView so that newCarpoolOrder is already read from the arguments
     * when initView branches on it.
     */
    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        binding = FragmentBillConfirmBinding.bind(view)

        EventBus.register(this)

        initData()
        initView()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_bill_confirm
    }

    override fun onBackPressedImpl(): Boolean {
        return true
    }

    /**
     * With no arguments, no fare query is made and orderUuid stays null. Missing keys fall back to
     * 0, false or null.
     */
    fun initData() {
        val bundle: Bundle? = arguments
        if (bundle != null) {
            orderUuid = bundle.getString("orderUuid")
            timeType = bundle.getInt(
                "order_key_type_time",
                0
            )
            newCarpoolOrder = bundle.getBoolean(KEY_NEW_CARPOOL_ORDER)
            hasRelayOrder = bundle.getBoolean(KEY_HAS_RELAY_ORDER)
            delayOrderUuid = bundle.getString(KEY_DELAY_ORDER_UUID)
            if (newCarpoolOrder) {
                TrackingReporter.reportEvent(
                    "TRIP_CONFIRM_FARE",
                    "拼车单大行程，进入确认费用页",
                    orderUuid
                )
                presenter.queryCarpoolOrderFare(orderUuid)
            } else {
                TrackingReporter.reportEvent(
                    "TRIP_CONFIRM_FARE",
                    "普通订单，进入确认费用页",
                    orderUuid
                )
                presenter.queryOrderFare(orderUuid)
            }

        }
    }

    fun initView() {
        binding.title.hideRightText()
        binding.title.setStatusBarHeight(DisplayUtils.topInset(context, NotchManager.notchHeight()))
        binding.title.setImmersive(true)

        binding.titleBar.setLeftVisibility(false)
        // The left title action is hidden. The right action opens customer service through
        // NavigationHelper.openCustomerService().
        binding.titleBar.setOnRightClickListener { onRightClick(it) }

        // Retry repeats the same query that initData chose for this order type.
        binding.emptyView.setListener(object : NetworkErrorView.OnClickListener {
            override fun onClick(view: View?) {
                if (newCarpoolOrder) {
                    presenter.queryCarpoolOrderFare(orderUuid)
                } else {
                    presenter.queryOrderFare(orderUuid)
                }
            }
        })

        binding.slideView.setBackground(
            ContextCompat.getDrawable(ServiceLocator.appContext(), R.drawable.shape_bg_gradient_ff8533_ffb155)
        )
        binding.llCashButton.setOnClickListener { startCashPayment() }
        binding.llCash.setOnClickListener { startCashPayment() }

        // The tip appears only once a fare entity is loaded and its compensateFareTip is
        // non-empty.
        binding.rlTripCompensate.setOnClickListener {
            if (fareEntity != null) {
                if (!TextUtils.isEmpty(fareEntity!!.compensateFareTip)) {
                    val tip = TipPopupWindow(context)
                    tip.show(view, fareEntity!!.compensateFareTip, 0.7f)
                }
            }
        }

        binding.slideView.setOnSlideListener {
            if (newCarpoolOrder) {
                onFareConfirmed()
            } else {
                onOrderConfirm()
            }
        }

        // Carpool orders skip this binding, so tvSum and the fee fields are never updated from the
        // inputs for them.
        if (!newCarpoolOrder) {
            bindFeeInputs()
        }


    }

    /**
     * With a null entity the dialog shows 0.0, formatted by R.string.format_number. Pressing
     * confirm sends the current fee fields through submitTradeByCash.
     */
    fun showCashPaymentDialog(passengerOrderFare: QueryCashFareEntity?) {
        T3TTSManager.speakCode(TTSVoiceCode.CASH_PAYMENTS.code)
        val amount: Double = passengerOrderFare?.total ?: 0.0

        DialogHelper.Builder()
            .setType(1).setTitle(String.format("您已与乘客协商一致线下收现?\n本单线下收现:%s元", String.format(getString(R.string.format_number), amount))).setMessage("线下收现金额为乘客应付金额，您可在钱包中查看相应的订单收入。")
            .setCancelText("还未协商一致").setConfirmText("确认收现")
            .setConfirmListener(object : DialogHelper.ActionListener {
                override fun onAction() {
                    submitTradeByCash()
                }
            }).show()
    }

    /**
     * Combines seven text sources into one running total shown in tvSum. Each amount is parsed
     * into its field first, so later readers see the latest input.
     */
    fun bindFeeInputs() {
        val highwayBridgeFeeObservable =
            binding.includeHighwayFee.getFeeAmountChangeObservable()
        val parkingFeeObservable =
            binding.includeParkingFee.getFeeAmountChangeObservable()
        val otherFeeObservable =
            binding.includeOtherFee.getFeeAmountChangeObservable()
        val reliefFeeObservable =
            binding.includeReliefFee.getFeeAmountChangeObservable()
        val additionalFareObservable =
            binding.includeAdditionalFee.getFeeAmountChangeObservable()
        val inputObservable =
            RxTextView.textChanges(binding.etInputFare)
        val orderFareObservable =
            RxTextView.textChanges(binding.tvOrderPrice)
        binding.etInputFare
            .setFilters(arrayOf<InputFilter>(DecimalInputFilter(null, null, 6)))

        // combineLatest emits only after every source has emitted at least once. After that, any
        // single change recomputes the whole total.
        disposables.add(
            Observable.combineLatest(
                highwayBridgeFeeObservable,
                parkingFeeObservable,
                otherFeeObservable,
                reliefFeeObservable,
                additionalFareObservable,
                inputObservable,
                orderFareObservable,

                Function7<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Double>
                { highwayBridgeFeeStr: CharSequence,
                    parkingFeeStr: CharSequence,
                    otherFeeStr: CharSequence,
                    reliefFeeStr: CharSequence,
                    additionalFeeStr: CharSequence,
                    remoteFeeStr: CharSequence,
                    orderFeeStr: CharSequence,
                    ->
                    try {
                        //监听合计
                        highwayBridgeFee =
                            if (TextUtils.isEmpty(highwayBridgeFeeStr)) 0.00 else highwayBridgeFeeStr.toString()
                                .toDouble()
                        parkingFee =
                            if (TextUtils.isEmpty(parkingFeeStr)) 0.00 else parkingFeeStr.toString()
                                .toDouble()
                        otherFee =
                            if (TextUtils.isEmpty(otherFeeStr)) 0.00 else otherFeeStr.toString()
                                .toDouble()
                        reliefFee =
                            if (TextUtils.isEmpty(reliefFeeStr)) 0.00 else reliefFeeStr.toString()
                                .toDouble()
                        additionalFee = if (TextUtils.isEmpty(additionalFeeStr)) 0.00 else additionalFeeStr.toString().toDouble()
                        //fareMethod 为 2 时取输入的行程费用，否则取订单价格
                        if (fareEntity != null) {
                            // With fareMethod 2 the typed trip fare is used and tvOrderPrice is
                            // ignored. For example, typing "35.5" makes orderFare 35.5 whatever
                            // the shown price is.
                            if (fareEntity!!.fareMethod == 2) {
                                orderFare =
                                    if (!TextUtils.isEmpty(remoteFeeStr)) remoteFeeStr.toString()
                                        .toDouble() else 0.00
                            } else {
                                orderFare =
                                    if (!TextUtils.isEmpty(orderFeeStr)) orderFeeStr.toString()
                                        .toDouble() else 0.00
                            }
                        } else {
                            orderFare =
                                if (!TextUtils.isEmpty(orderFeeStr)) orderFeeStr.toString()
                                    .toDouble() else 0.00
                        }
                    } catch (e: java.lang.Exception) {
                        // When a string does not parse, such as ".", the fields assigned before it
                        // keep their new values and the later ones keep their old values. The
                        // total below is still emitted.
                        Logger.info(
                            TAG,
                            "addFareObserver， catch exception: " + e.message
                        )
                        e.printStackTrace()
                    }
                    Logger.info(
                        TAG,
                        "observeSum highwayFee: " + highwayBridgeFee + ", parkingfee:" + parkingFee + "， orderFare: " + orderFare
                    )
                    // For example, orderFare 50 + highway 10 + parking 5 − relief 3, with all
                    // other fees at 0, gives 62.0. The entity fees (festival, cross-city, remote
                    // dispatch, wait, replenish) are always added.
                    highwayBridgeFee + parkingFee + otherFee + orderFare + additionalFee + festivalFare + crossCityFare +
                        remoteDispatchFee + waitFare + replenishFare - reliefFee
                }).subscribe {
                binding.tvSum.text  = String.format(getString(R.string.format_number),it)
                Logger.info(TAG, "setMTvSum ："+it)
            })
    }

    /**
     * Clearing the stream and the countdown stops them writing to the released binding, and stops
     * a finished countdown from calling finishFareConfirm after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        //销毁标题栏的透明度状态栏
        binding.title.release()
        //清除 rx
        disposables.clear()
        //停止发现倒计时
        disposePriceCheck()

        EventBus.unregister(this)
    }


    override fun onReceiveEvent(event: Event) {
        if (event is OrderStatusEvent) {
            // Status 2 passes the event order's uuid on, which may be null, whatever order this
            // screen shows.
            if (event.status == 2) {
                presenter.initSctxByOrder(event.order?.orderUuid)
            }
        }
    }

    private fun onRightClick(view: View?) {
        SensorsTracker.trackEvent("B_999900300100502")
        NavigationHelper.openCustomerService()
    }

    /**
     * The dialog cannot be cancelled. Choosing settle runs clickCallBack. Choosing add fee clears
     * the highway input and resets the slider, so the driver can enter a fee and confirm again.
     */
    fun showHighwayFeeWarning(clickCallBack: () -> Unit) {
        SensorsTracker.putEventParam(
            "B_DriverPlatformContentExposure", "content_name", "高速费提醒弹屏"
        ).putParam("ext0", orderUuid).flushCurrentEvent()
        Logger.info(TAG, "show highwaybridgefare not input warning dialog")
        DialogBuilder.Builder(requireActivity())
            .setMessage("检测到经过收费路段,请确认是否添加费用").setTitle("添加费用").setNegativeText("无附加费").setPositiveText("结算")
            .setCancelable(false).setDimAmount(0.5f).setType(3)
            .setCanceledOnTouchOutside(false)
            .setPositiveAction { // 高速费提醒弹窗点击结算/确认结算按钮
                SensorsTracker.putEventParam(
                    "B_TollFeeReminder", "click_button", "结算"
                ).flushCurrentEvent()
                Logger.info(TAG, "showAddHighWayBridgeFareDialog click 结算")
                clickCallBack()
            }.setOnNegativeClick {
                // 高速费提醒弹窗点击添加费用按钮
                SensorsTracker.putEventParam(
                    "B_TollFeeReminder", "click_button", "添加费用"
                ).flushCurrentEvent()
                Logger.info(TAG, "showAddHighWayBridgeFareDialog click 添加费用")
                binding.includeHighwayFee.resetInput()
                binding.slideView.resetState()
            }.show()
    }

    fun isHighwayFeeMissing(): Boolean {
        // An entered highway fee below 0.01, including 0.00, counts as missing, but only when
        // hasPassedTollRoad holds.
        return BillConfirmPresenter.hasPassedTollRoad(fareEntity) && highwayBridgeFee < 0.01
    }

    /**
     * 更新订单费用
     */
    fun applyOrderFare(entity: OrderFareEntity) {
        // Sets orderFare without checking fareMethod, then always restarts the countdown or the
        // online-pay text.
        fareEntity = entity
        orderFare = entity.orderFare
        refreshOrderFareView()
    }

    fun applyFareEntity(entity: OrderFareEntity) {
        fareEntity = entity
        remoteDispatchFee = fareEntity!!.remoteDispatchFee
        //节假日费用
        festivalFare = fareEntity!!.festivalFare
        //跨市服务费
        crossCityFare = fareEntity!!.crossCityFare
        //等待费
        val waitFareData = fareEntity!!.waitFare
        // A value of zero or less leaves the earlier waitFare in place rather than resetting it to
        // 0.
        if (waitFareData > 0) {
            waitFare = waitFareData
        }
        //补驶费
        val replenishFareData = fareEntity!!.replenishFare
        if (replenishFareData > 0) {
            replenishFare = replenishFareData
        }

        //fareMethod 为 2 时不取预设的行程费用
        if (fareEntity!!.fareMethod != 2) {
            orderFare = fareEntity!!.orderFare
        }
        //获取预设的附加费
        if (fareEntity!!.presetAdditionalFare) {
            val additionalFareData = fareEntity!!.additionalFare
            if (additionalFareData > 0) {
                additionalFee = additionalFareData
            }
        }
        //温馨提示弹窗
        if (!TextUtils.isEmpty(fareEntity!!.notify)) {
            DialogHelper.Builder().setType(1).setTitle("温馨提示")
                .setMessage(fareEntity!!.notify).setConfirmText("我知道了").setTextSize(10)
                .setCancelable(true).setCanceledOnTouchOutside(true).show()
            //神策 温馨提示弹窗展示
            SensorsTracker.putEventParam("B_ConfirmFareNotify", "ext0", orderUuid).flushCurrentEvent()
            TrackingReporter.reportEventWithParams(
                "TRIP_CONFIRM_FARE",
                "展示费用提示弹窗:" + fareEntity!!.notify,
                orderUuid
            )
        }
        //payType 不为 0 时刷新滑块内容并开始倒计时
        if (fareEntity!!.payType != 0) {
            refreshOrderFareView()
        }
    }

    /**
     * Disposing first keeps repeated calls from running two countdowns. With fareMethod 2 no
     * countdown starts at all. Otherwise it counts PRICE_CHECK_SECONDS (120) and shows each
     * emitted value in the slider.
     */
    fun refreshOrderFareView() {
        disposePriceCheck()
        if (fareEntity != null) {
            if (fareEntity!!.fareMethod == 2) {
                binding.slideView
                    .setContent(getString(R.string.bill_pay_mode_online))
                return
            }
        }
        binding.slideView
            .setContent(getString(R.string.price_check, PRICE_CHECK_SECONDS))
        priceCheckDisposable = CountdownTimer.countdown(PRICE_CHECK_SECONDS)
            .doOnNext {
                //更新倒计时显示
                binding.slideView.setContent(
                    getString(R.string.price_check, it)
                )
            }.doOnComplete {
                if (newCarpoolOrder) {
                    onFareConfirmed()
                } else {
                    // On timeout a regular order finishes with tradeByCash false, while a carpool
                    // order goes straight to onFareConfirmed.
                    TrackingReporter.reportEvent(
                        "TRIP_CONFIRM_FARE",
                        "倒计时结束，退出费用确认页，进入事前判责流程",
                        orderUuid
                    )
                    finishFareConfirm(false)
                }
            }.subscribe()
    }

    fun disposePriceCheck() {
        RxSchedulers.dispose(priceCheckDisposable)
    }

    fun startCashPayment() {
        if (binding.llInputExpensesLayout.visibility
            == View.VISIBLE &&
            (TextUtils.isEmpty(
                binding.etInputFare.text.toString()
            ) || (binding.etInputFare.text.toString().toDoubleOrNull() ?: 0.0) <= 0)
        ) {
            ToastUtils.show("行程费用金额必须大于0")
            binding.slideView.resetState()
            return
        }

        TrackingReporter.reportEvent(
            "TRIP_CONFIRM_FARE", "点击收现按钮", orderUuid
        )
        TrackingReporter.reportEvent(
            "TRIP_CONFIRM_FARE",
            "点击确认费用按钮，退出费用确认页，进入事前判责流程",
            orderUuid
        )
        SensorsTracker.putEventParam(
            "B_CashButtonClick", "ext0", orderUuid
        ).flushCurrentEvent()
        // A missing highway fee routes finishFareConfirm(true) through the warning dialog's settle
        // button. Otherwise it is called directly.
        if (isHighwayFeeMissing()) {
            showHighwayFeeWarning { // 高速费提醒弹窗点击结算/确认结算按钮
                finishFareConfirm(true)
            }
        } else {
            finishFareConfirm(true)
        }
    }

    /**
     * An empty input is sent as 0.0. Unlike submitTradeByCash, this sends the typed value rather
     * than the orderFare field.
     */
    fun submitFareInput() {
        val inputFare: Double = if (TextUtils
                .isEmpty(binding.etInputFare.getText()
                    .toString())
        ) 0.toDouble() else binding.etInputFare.getText().toString()
            .toDouble()
        presenter.queryCashFare(
            orderUuid,
            inputFare,
            highwayBridgeFee,
            parkingFee,
            otherFee,
            reliefFee
        )
    }

    /**
     * The relay-order state is updated before the pay check, so it changes even when collection
     * fails.
     */
    fun onTradeByCashSuccess(data: TradeCashEntity) {
        Logger.info(TAG, "onTradeByCashSuccess")
        val confirmFareVo = data.confirmFareVo
        if (confirmFareVo != null) {
            hasRelayOrder = confirmFareVo.delayOrderFlag == 1
            delayOrderUuid = confirmFareVo.delayOrderUuid
        }
        if (data.pay) {
            // The surcharge is spoken only for a positive extraFee. onFareConfirmed runs whether
            // or not there is a surcharge.
            if (data.extraFee > 0.0) {
                T3TTSManager.speakCodeWithPlaceholders(
                    TTSVoiceCode.COST_SURCHARGE.code,
                    "已添加%s元附加费",
                    null,
                    data.extraFee.toString()
                )
            }
            onFareConfirmed()
        } else {
            ToastUtils.show("收现失败")
        }
    }

    /**
     * Sends the field values as last set by the fee stream or the fare entity. additionalFee and
     * the entity-only fees are not passed.
     */
    fun submitTradeByCash() {
        presenter.submitCashFare(
            orderUuid,
            orderFare,
            highwayBridgeFee,
            parkingFee,
            otherFee,
            reliefFee
        )
    }

    /**
     * Called with true from the cash path and with false when the countdown ends on a regular
     * order.
     */
    abstract fun finishFareConfirm(tradeByCash: Boolean)

    abstract fun onFareConfirmed()

    abstract fun onOrderConfirm()

    abstract fun clearFare(isClear: Boolean)

    /**
     * PRICE_CHECK_SECONDS is 2 × 60 = 120 seconds. The KEY_ constants name the argument keys that
     * initData reads.
     */
    companion object {
        const val TAG = "<ORDER>BillConfirmFragment"
        const val PRICE_CHECK_SECONDS = 2 * 60
        const val KEY_NEW_CARPOOL_ORDER = "key_new_carpool_order"
        const val KEY_HAS_RELAY_ORDER = "key_has_relay_order"
        const val KEY_DELAY_ORDER_UUID = "key_delay_order_uuid"
    }
}
