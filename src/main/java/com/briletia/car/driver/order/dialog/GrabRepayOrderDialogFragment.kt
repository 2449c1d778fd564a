/*
 * Presents a pushed lost-item return order that the driver can take or close, built through the
 * nested Builder. Builder.show creates the fragment, copies the callbacks, counter and order
 * detail into it through setters, and adds it with commitAllowingStateLoss. initView later reads
 * those fields, so they must be set before the view is created. initView fills fare, distance,
 * addresses and price type, and for a non-zero counter starts a countdown that dismisses on
 * completion; onDestroyView disposes it. The left and right buttons each track an event, run their
 * callback and dismiss.
 */
package com.briletia.car.driver.order.dialog

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.SensorsTracker
import app.storage.CountdownTimer
import app.storage.Logger
import app.storage.ResourceUtils
import app.storage.TextStyler
import app.storage.TimeFormatUtils
import com.alibaba.android.arouter.launcher.ARouter
import app.storage.DensityUtils
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.push.OrderDetailPushEntity
import base.BaseDialogFragment
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import databinding.GrabRepayOrderDialogBinding

/**
 * Feature:  抢找物返程单
 */
class GrabRepayOrderDialogFragment : BaseDialogFragment<GrabRepayOrderDialogBinding>() {
    companion object {
        const val TAG = "GrabRepayOrderDialogFragment"
    }

    override fun getLayoutId() = R.layout.fragment_dialog_grab_repay_order

    override fun createBinding(view: View) = GrabRepayOrderDialogBinding.bind(view)

    /**
     * These fields are filled by the setters, not from arguments, so a fragment recreated by the
     * system starts with them null or zero.
     */
    private var leftCallBack: LeftCallBack? = null
    private var rightCallBack: RightCallBack? = null
    private var listener: Listener? = null
    private var timeListener: TimeListener? = null
    /**
     * Countdown length handed to CountdownTimer; 0 means no countdown, and the dialog then waits
     * for a button.
     */
    private var counter: Int = 0
    /**
     * Held so onDestroyView can stop the countdown.
     */
    private var countdownDisposable: Disposable? = null
    private var orderDetail: OrderDetailPushEntity? = null

    override fun initView() {
        // 数据有误
        if (orderDetail == null) {
            // A null detail closes the dialog. This includes recreation by the system, when no
            // setter has run. dismissAllowingStateLoss does not fail if state is already saved.
            Logger.error(TAG, "initView, orderDetail is null")
            dismissAllowingStateLoss()
            return
        }

        // Tracked only after the data check, so a dialog closed for missing data is not counted.
        SensorsTracker.trackEventUpload("B_109901600000101")

        orderDetail?.let {
            // A null or empty description becomes "", so a missing description is formatted as
            // empty text rather than null.
            val lostThingsDesc = when {
                it.lostThingDesc.isNullOrEmpty() -> ""
                else -> it.lostThingDesc
            }
            binding.tvLost.text = ResourceUtils.getString(R.string.lost_order_desc, lostThingsDesc)
            //出发时间
            binding.tvLostTime.text = ResourceUtils.getString(
                R.string.repay_order_time,
                TimeFormatUtils.formatDateTime(it.departTime)
            )
            //展示"预估车费"
            if (it.planFare >= 0) {
                // Rounded half up to two places, so the text always has a decimal point: 35.5
                // becomes "35.50" and 0 becomes "0.00". A negative fare hides the price instead.
                val newPlanFare = BigDecimal(it.planFare).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                binding.priceTv.text = newPlanFare
                val indexOf = newPlanFare.indexOf(".")
                // indexOf equals the length of the integer part, so the 28dp size covers "35" in
                // "35.50" and leaves the decimals at the layout's size.
                TextStyler.setSizeSpan(binding.priceTv,0, indexOf, DensityUtils.dp2px(requireContext(),28f))
            } else {
                binding.priceTv.visibility = View.GONE
            }

            //距离
            if (it.planTrip > 0.0) {
                binding.distanceTv.text =
                    ResourceUtils.getString(R.string.repay_order_distance_trip, it.planTrip)
            } else {
                // A zero or negative distance hides the line, whereas a zero fare still shows
                // "0.00".
                binding.distanceTv.visibility = View.GONE
            }

            // 倒计时
            if (counter != 0) {
                // Each tick is forwarded to onCountdownTick, and completion closes the dialog, so
                // the offer disappears without driver action when time runs out.
                countdownDisposable = CountdownTimer.countdown(counter)
                    .doOnNext { onCountdownTick(it.toInt()) }
                    .doOnComplete { dismissAllowingStateLoss() }
                    .subscribe()
            }

            //文字说明 起终点
            binding.tvStartAddress.text = it.originAddress
            // An empty destination hides both its text and its icon, leaving only the origin line.
            if (TextUtils.isEmpty(it.destAddress)) {
                binding.tvEndAddress.visibility = View.GONE
                binding.ivEndIcon.visibility = View.GONE
            } else {
                binding.tvEndAddress.text = it.destAddress
            }

            // onePriceFlag 0 selects the appointment-price label; any other value selects the
            // one-price label.
            binding.tvType.text =
                getString(if (it.onePriceFlag == 0) R.string.appintment_price_flag else R.string.one_price_flag)

            // 点击物品返还规则
            binding.tvRuleClick.setOnClickListener { onRuleClick() }
            //点击去找物
            binding.tvLeftClick.setOnClickListener { onLeftClick() }
            //点击关闭弹框
            binding.tvRightClick.setOnClickListener { onRightClick() }
        }
    }

    /**
     * 倒计时
     */
    private fun onCountdownTick(time: Int) {
    }

    fun setCounter(counter: Int) {
        this.counter = counter
    }

    fun setLeftCallBack(leftCallBack: LeftCallBack?) {
        this.leftCallBack = leftCallBack
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setTimeListener(listener: TimeListener?) {
        this.timeListener = listener
    }

    fun setOrderDetail(orderDetailPushEntity: OrderDetailPushEntity?) {
        this.orderDetail = orderDetailPushEntity
    }

    fun setRightCallBack(rightCallBack: RightCallBack?) {
        this.rightCallBack = rightCallBack
    }

    // 物品返还规则
    private fun onRuleClick() {
        Logger.info(TAG, "点击物品返还单规则")
        SensorsTracker.trackEventUpload("B_109901600000402")
        ARouter.getInstance()
            .build("/web/common")
            .withString(
                "common_key_url",
                "https://s.shortlink.example/2Ipdj9Tvb"
            )
            .navigation()
    }

    // 点击去找物
    private fun onLeftClick() {
        SensorsTracker.trackEventUpload("B_109901600000302")
        // The callback runs before dismissal; a null callback only skips this step, and the right
        // button follows the same order.
        leftCallBack?.onClick()
        dismissAllowingStateLoss()
    }

    // 点击关闭弹框
    private fun onRightClick() {
        SensorsTracker.trackEventUpload("B_109901600000202")
        rightCallBack?.onClick()
        dismissAllowingStateLoss()
    }

    interface LeftCallBack {
        fun onClick()
    }

    interface RightCallBack {
        fun onClick()
    }

    interface Listener {
        fun onClick()
    }

    interface TimeListener {
        fun onTick(time: Int)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown with the view, so its completion cannot dismiss a fragment whose
        // view is gone.
        countdownDisposable?.dispose()
    }

    /**
     * Collects settings and creates a fresh fragment on each show call.
     */
    class Builder(private val activity: FragmentActivity) {
        private var myDriverOrder: Boolean = false
        private var leftCallBack: LeftCallBack? = null
        private var rightCallBack: RightCallBack? = null
        private var timeListener: TimeListener? = null
        private var listener: Listener? = null
        private var counter: Int = 0
        private var leftBtnText: String? = null
        private var rightBtnText: String? = null
        private var rightCountDown = false
        private var cancelable: Boolean = false
        private var orderDetail: OrderDetailPushEntity? = null


        fun setLeftCallBack(leftCallBack: LeftCallBack?): Builder {
            this.leftCallBack = leftCallBack
            return this
        }

        fun setRightCallBack(rightClickCallBack: RightCallBack?): Builder {
            this.rightCallBack = rightClickCallBack
            return this
        }

        fun setCounter(counter: Int): Builder {
            this.counter = counter
            return this
        }

        fun setLeftBtnText(leftBtnText: String?): Builder {
            this.leftBtnText = leftBtnText
            return this
        }

        fun setRightBtnText(rightBtnText: String?): Builder {
            this.rightBtnText = rightBtnText
            return this
        }

        fun setRightCountDown(rightCountDown: Boolean): Builder {
            this.rightCountDown = rightCountDown
            return this
        }


        fun setMyDriverOrder(isMyDriverOrder: Boolean): Builder {
            this.myDriverOrder = isMyDriverOrder
            return this
        }

        fun setListener(listener: Listener?): Builder {
            this.listener = listener
            return this
        }

        fun setTimeListener(listener: TimeListener?): Builder {
            this.timeListener = listener
            return this
        }

        fun setOrderDetail(orderDetailPushEntity: OrderDetailPushEntity?): Builder {
            this.orderDetail = orderDetailPushEntity
            return this
        }

        fun setCancelable(cancel: Boolean): Builder {
            this.cancelable = cancel
            return this
        }

        /**
         * Copies the callbacks, listeners, counter and order detail into the new fragment before
         * the transaction, because initView reads them once the view is created.
         */
        fun show(): GrabRepayOrderDialogFragment {
            val grabRepayOrderDialogFragment = GrabRepayOrderDialogFragment()
            grabRepayOrderDialogFragment.setLeftCallBack(leftCallBack)
            grabRepayOrderDialogFragment.setRightCallBack(rightCallBack)
            grabRepayOrderDialogFragment.setListener(listener)
            grabRepayOrderDialogFragment.setTimeListener(timeListener)
            grabRepayOrderDialogFragment.setCounter(counter)
            grabRepayOrderDialogFragment.setOrderDetail(orderDetail)
            // Added by tag with commitAllowingStateLoss, which does not throw after the activity
            // has saved its state. The commit runs asynchronously, so the returned fragment's view
            // may not exist yet.
            activity.supportFragmentManager.beginTransaction().let {
                it.add(grabRepayOrderDialogFragment, TAG)
                it.commitAllowingStateLoss()
            }
            return grabRepayOrderDialogFragment
        }
    }
}
