/*
 * Shows a follow-up verification screen for one order. It reads the order from the fragment
 * arguments, fills in the passenger and lost-item views, and runs a countdown that starts from the
 * order's wait time minus any time already waited since the driver arrived. While the countdown
 * runs, the slide button submits only a four-character code through VerifyCodePresenter. Once it
 * reaches zero, the slide submits whatever was typed, reports the wait duration and resets. The
 * presenter answers through onVerifyCodeSuccess or onVerifyCodeFail, and isCountdownFinished is
 * the flag that the input listener, the slide handler and the countdown callbacks share.
 */
package com.briletia.car.driver.order.route

import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.Layout
import android.text.TextUtils
import android.view.View
import analytics.SensorsTracker
import app.storage.CountdownTimer
import app.storage.Logger
import app.storage.MainThreadHandler
import app.storage.NavigationHelper
import app.storage.ResourceUtils
import app.storage.RxSchedulers
import app.storage.TimeFormatter
import app.telephony.CallHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.hideKeyboard
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.event.TimEvent
import com.briletia.lib.notch.NotchManager
import com.briletia.lib.route.IPushRouteService
import app.storage.DensityUtils
import io.reactivex.disposables.Disposable
import toast.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import base.BaseFragment
import viewbinding.FragmentVerifyCodeBinding
import org.greenrobot.eventbus.EventBus

/**
 * 输入回访验证码
 */
class VerifyCodeFragment :BaseFragment<VerifyCodePresenter,FragmentVerifyCodeBinding>() {

    /**
     * Filled from the arguments in afterViewCreate. startCountdown may write driverArriveTime into
     * this object when the order has none.
     */
    private var orderDetail: OrderDetailEntity? = null

    private var actionHelper: CallHelper? = null

    /**
     * Keeps the running countdown subscription so onDestroyView can dispose it.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Starts true. startCountdown sets it false only when time remains, and onCountdownFinished
     * sets it back. It decides whether submitting needs a four-character code.
     */
    private var isCountdownFinished = true

    /**
     * Follows the order's imShow. While false, every red-dot update hides the dot.
     */
    private var imEnabled = true

    /**
     * 带警告文案，单位：s
     */
    private var waitSeconds = 600L


    companion object {
        const val KEY_ORDER_DETAIL = "key_order_detail"
        const val TAG = "VerifyCodeFragment"

        /**
         * Stores the order as a parcelable under KEY_ORDER_DETAIL, which afterViewCreate reads
         * back.
         */
        fun newInstance(orderDetailEntity: OrderDetailEntity?): VerifyCodeFragment {
            val fragment = VerifyCodeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ORDER_DETAIL, orderDetailEntity)
                }
            }
            return fragment
        }
    }


    /**
     * 更新消息小红点
     */
    private fun updateMessagePoint(passengerUuid: String?,fragment: VerifyCodeFragment){
        // If ARouter finds no push service, nothing runs and the dot keeps its state. Both
        // callbacks move to the main thread because they touch views. A positive count shows the
        // dot only with IM enabled, a null count changes nothing, and the failure callback hides
        // it.
        val pushService = ARouter.getInstance().navigation(
            IPushRouteService::class.java)
        pushService?.bindTimUser(passengerUuid,{
            MainThreadHandler.instance.runOnMainThread {
                it?.let {
                    if (it > 0 && fragment.imEnabled){
                        fragment.binding.imRedDot.visibility = View.VISIBLE
                    }else{
                        fragment.binding.imRedDot.visibility = View.GONE
                    }
                }
            }
        },{
            MainThreadHandler.instance.runOnMainThread {
                fragment.binding.imRedDot.visibility = View.GONE
            }
        })
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_verify_code
    }

    override fun bindView(view: View): FragmentVerifyCodeBinding {
       return  FragmentVerifyCodeBinding.bind(view)
    }

    /**
     * orderDetail must be read before initView, because startCountdown inside it uses the order's
     * wait and arrival times. Registering on EventBus here pairs with the unregister in
     * onDestroyView.
     */
    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        Logger.log(TAG, "onCreateView")
        orderDetail = arguments?.getParcelable(KEY_ORDER_DETAIL)
        actionHelper = CallHelper(this)
        actionHelper?.setEnabled(true)
        EventBus.getDefault().register(this)
        initView()
        initData()
    }

    /**
     * With a null order this returns without touching any view.
     */
    private fun initData() {
        orderDetail?.let {

            //行李损失
            it.restitutionInfo?.let { vo ->
                if (vo.lostThingDesc.isNullOrEmpty()) {
                    binding.lostThingTitle.visibility = View.GONE
                    binding.lostThingDesc.visibility = View.GONE
                } else {
                    binding.lostThingTitle.visibility = View.VISIBLE
                    binding.lostThingDesc.visibility = View.VISIBLE
                    binding.lostThingDesc.text = vo.lostThingDesc
                }
            }

            binding.orderInfoLayout.visibility = View.VISIBLE
            binding.actionLayout.visibility = View.VISIBLE

            // The tag is shown only when expandBizLine is 21.
            binding.bizLineTag.visibility = if (it.expandBizLine == 21) View.VISIBLE else View.GONE

            binding.passengerName.text = it.actualShowName

            binding.destAddress.text = it.destAddress

            // Only an imShow of 1 shows the IM button. Any other value hides it and keeps the red
            // dot off.
            if (1 == it.imShow) {
                imEnabled = true
                binding.imButton.visibility = View.VISIBLE
            } else {
                imEnabled = false
                binding.imButton.visibility = View.GONE
            }
            // Queues the first unread-count lookup for this passenger.
            scheduleMessagePointUpdate(it.passengerUuid)


        }
    }

    private fun initView() {
        binding.statusBar.start()
        binding.statusBar.setTopMargin(DensityUtils.dp2px(
                context,
                NotchManager.notchHeight().toFloat()
            ))
        binding.statusBar.showStatus(true)
        binding.titleBar.setLeftVisibility(false)
        binding.titleBar.setOnRightClickListener {
            SensorsTracker.instance.trackEventUpload("B_999900300100602")
            NavigationHelper.openCustomerService()
        }

        binding.imButton.setOnClickListener {
            if (isFastClick(
                    it
                )){
                return@setOnClickListener
            }
            openConversation()
        }
        binding.callButton.setOnClickListener {
            if (isFastClick(
                    it
                )){
                return@setOnClickListener
            }
            triggerOrderAction()
        }
        binding.slideButton.background = ResourceUtils.getDrawable(R.drawable.shape_bg_gradient_ff8533_ffb155)
        binding.slideButton.setOnSlideListener {
            submitVerifyCode()
        }

        // The countdown starts before the input listener is attached. It sets isCountdownFinished,
        // which that listener reads on every change.
        startCountdown()

        binding.verifyInput.apply {
            inputType = InputType.TYPE_CLASS_TEXT
            // After the countdown the button stays fully opaque whatever the input. Before that it
            // is dimmed to 0.5 until exactly four characters are entered, and then the keyboard is
            // hidden.
            setInputChangeListener { obj, content ->
                if (isCountdownFinished){
                    binding.slideButton.alpha = 1f
                    return@setInputChangeListener
                }

                if(content ==null || content.length != 4){
                    binding.slideButton.alpha = 0.5f
                } else {
                    binding.slideButton.alpha = 1f
                    hideKeyboard(
                        binding.verifyInput
                    )
                }
            }
        }
    }

    /**
     * Called by the presenter on an error or a rejected response. It clears the code and resets
     * the slider so the driver can retry, and ext0 "0" marks the failure.
     */
    fun onVerifyCodeFail() {
        Logger.log(TAG,"onVerifyCodeFail")
        SensorsTracker.instance.putEventParam("B_109901600000602","ext0","0").flushCurrentEvent()
        binding.verifyInput.clearAllContent()
        binding.slideButton.resetState()
    }

    /**
     * The host activity must be OrderRouteActivity, or the cast throws.
     */
    fun onVerifyCodeSuccess() {
        Logger.log(TAG,"onVerifyCodeSuccess")
        SensorsTracker.instance.putEventParam("B_109901600000602","ext0","1").flushCurrentEvent()
        if (activity != null){
            (activity as OrderRouteActivity).onVerifyCodeSuccess()
        }
    }

    private fun triggerOrderAction() {
        // A typeSelf of 2 passes true then false to call. Any other value, or a null order, passes
        // false then true.
        val isPreOrder = (orderDetail?.typeSelf == 2)
        actionHelper?.call(isPreOrder, !isPreOrder,orderDetail?.orderUuid)
    }

    /**
     * Reverses afterViewCreate. Disposing the countdown stops its callbacks from writing to the
     * destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(TAG, "onDestroyView")
        EventBus.getDefault().unregister(this)
        actionHelper?.release()
        binding?.statusBar?.stop()
        countdownDisposable?.let {
            RxSchedulers.dispose(it)
        }
    }

    /**
     * 点击消息按钮
     */
    private fun openConversation(){
        Logger.log(TAG,"跳转IM消息界面")
        binding.imRedDot.visibility = View.GONE
        // Passes passengerUuid as the conversation user id and passengerShowName under the
        // phone-number key. The pre-order flag here comes from typeTime == 2, while
        // triggerOrderAction uses typeSelf.
        orderDetail?.let {
            ARouter.getInstance().build("/message/conversation")
                .withString("message_conversation_extra_key_tim_user_id", it.passengerUuid)
                .withString("message_conversation_extra_key_passenger_phone_num",it.passengerShowName)
                .withString("message_conversation_extra_key_orderuuid",it.orderUuid)
                .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                .withInt("message_conversation_extra_key_conversation_type",1)
                .withBoolean("message_conversation_extra_key_is_pre_order",it.typeTime == 2).navigation()
        }
    }


    /**
     * Delivered on the main thread, so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimEvent(timEvent: TimEvent?) {
        handleTimEvent(timEvent)
    }

    private fun handleTimEvent(timEvent: TimEvent?) {
        if (null == timEvent) {
            return
        }

        // Only events whose obj1 is a String equal to this order's passengerUuid are handled. Type
        // 2 shows the dot when IM is enabled, type 3 hides it, and any other type is ignored.
        val timUserId = timEvent.obj1
        if (timUserId is String) {
            if (TextUtils.equals(this.orderDetail?.passengerUuid, timUserId)) {
                when (timEvent.type) {
                    2 -> {
                        Logger.log("VerifyCodeFragment", "receive im new msg")
                        if (imEnabled) {
                            binding.imRedDot.visibility = View.VISIBLE
                        } else {
                            binding.imRedDot.visibility = View.GONE
                        }
                    }
                    3 -> {
                        Logger.log("VerifyCodeFragment", "msg been read")
                        binding.imRedDot.visibility = View.GONE
                    }

                }
            }
        }
    }


    /**
     * 提交验证码
     */
    private fun submitVerifyCode(){
        val verifyCode = binding.verifyInput.content
        // After the countdown the code is sent as typed, even when empty. The slider is reset at
        // once instead of waiting for the result, and the wait duration is reported.
        if (isCountdownFinished){
            val orderId = orderDetail?.orderUuid
            presenter.verifyCode(orderId,verifyCode)
            binding.slideButton.resetState()
            trackWaitDuration()
            return
        }

        // Before the countdown ends, any length other than four shows a tip built from
        // waitSeconds/60, so 600 s gives 10, and then resets the slider. On the valid path the
        // slider is reset only by onVerifyCodeFail.
        if (verifyCode.length != 4){
            ToastUtils.show(ResourceUtils.getString(
                R.string.repay_order_verify_code_empty_tips,waitSeconds/60))
            binding.slideButton.resetState()
            return
        }else{
            val orderId = orderDetail?.orderUuid
            presenter.verifyCode(orderId,verifyCode)
        }
    }


    /**
     * 开始倒计时
     */
    private fun startCountdown(){
        // Starts from waitSeconds (600) and switches to destWaitTime only when that is positive.
        // waitSeconds takes the same value, so the tip and the tracking use one base.
        var countdownTime = waitSeconds
        orderDetail?.restitutionInfo?.destWaitTime?.let {
            if (it > 0) countdownTime = it.toLong()
            waitSeconds = countdownTime
        }

        // 已记录到达时间时，扣除已等待的时长；否则以当前时间作为到达时间
        val arriveTime = orderDetail?.driverArriveTime
        // Example: a 600 s wait with arrival 250,500 ms ago gives (600000 − 250500) / 1000 = 349
        // s, with the division truncating. A wait of 600,000 ms or more gives 0.
        if (arriveTime != null && 0L != arriveTime) {
            val waitingTime = System.currentTimeMillis() - arriveTime
            countdownTime = if (waitingTime >= countdownTime * 1000) {
                0
            } else {
                (countdownTime * 1000 - waitingTime) / 1000
            }
        } else {
            // Stores the current time as the arrival time, so trackWaitDuration later measures
            // from this moment.
            orderDetail?.driverArriveTime = System.currentTimeMillis()
        }

        // No time left goes straight to the same finished state as onCountdownFinished, without
        // starting a subscription.
        if (countdownTime <= 0){
            binding.slideButton.alpha = 1f
            isCountdownFinished = true
            binding.waitTips.text = Html.fromHtml("<font color='#FF8533'>00:00</font>后, 乘客仍未到达约定取回点, 您可以无责离开")
            binding.slideButton.setContent("无责离开")
        }else{
            binding.slideButton.alpha = 0.5f
            isCountdownFinished = false
            binding.slideButton.setContent("提交验证码")
            // Each emitted value redraws the tip, and completion switches to the finished state.
            countdownDisposable = CountdownTimer.countdown(countdownTime)
                .doOnNext { updateCountdownText(it.toLong()) }
                .doOnComplete { onCountdownFinished() }
                .subscribe()
        }

        val paint = binding.waitTips.paint
        Layout.getDesiredWidth(binding.waitTips.text.toString(),0,binding.waitTips.text.length,paint)
    }


    /**
     * Formats the remaining seconds with TimeFormatter inside an orange font tag, parsed by
     * Html.fromHtml.
     */
    private fun updateCountdownText(countdownTime:Long){
        val content = StringBuilder()
            .append("<font color='#FF8533'>${TimeFormatter.formatSeconds(countdownTime)}</font>后, 乘客仍未到达约定取回点, 您可以无责离开")
            .toString()
        binding.waitTips.text = Html.fromHtml(content)
    }

    /**
     * After this, the input listener keeps the button opaque and the slider submits without
     * checking the length.
     */
    private fun onCountdownFinished(){
        binding.slideButton.alpha = 1f
        isCountdownFinished = true
        binding.waitTips.text = Html.fromHtml("<font color='#FF8533'>00:00</font>后, 乘客仍未到达约定取回点, 您可以无责离开")
        binding.slideButton.setContent("无责离开")
    }

    /**
     * 埋点乘客等待时长
     */
    private fun trackWaitDuration(){
        // 上报行李回访的等待时间 unit:分钟
        var waitDuration = waitSeconds / 60
        // 如果司机到达时间不为空,以实际等待时间为准
        orderDetail?.driverArriveTime?.let {
            // Example: arrival 754,000 ms ago gives 754000 / 60000 = 12 minutes. A zero arrival
            // time keeps the waitSeconds/60 value.
            if (0L != it) {
                val time = (System.currentTimeMillis() - it) / 60000
                waitDuration = time
            }
        }
        SensorsTracker.instance.putEventParam("B_109901600000702","ext0",waitDuration.toString()).flushCurrentEvent()
    }

    /**
     * Posts the update through MainThreadHandler.execute. An exception thrown while scheduling is
     * printed and then ignored.
     */
    private fun scheduleMessagePointUpdate(passengerUuid: String?){
        try {
            MainThreadHandler.instance.execute {
                updateMessagePoint(passengerUuid,this)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


}
