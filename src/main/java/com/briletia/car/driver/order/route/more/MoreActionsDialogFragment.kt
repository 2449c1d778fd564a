package com.briletia.car.driver.order.route.more

import analytics.SensorsTracker
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseDialogFragment
import app.fusion.bridge.JsBridge
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melberen.common.utils.isFastClick
import com.melberen.common.utils.printLog
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.DriverOrderEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.SubOrderEntity
import com.briletia.lib.event.TimEvent
import com.briletia.lib.order.IOrderRouteService
import com.briletia.t3_tracking_report.TrackingReporter
import app.storage.CollectionUtils
import app.storage.NavigationHelper
import databinding.DialogMoreActionsBinding
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * desc: 更多操作
 */
class MoreActionsDialogFragment :
    BaseDialogFragment<DialogMoreActionsBinding>() {
    companion object {
        /**
         * Sub-orders are matched by routePlanUuid, so a reloaded list keeps rows whose
         * routePlanUuid is unchanged. A row is redrawn only when its entity is not equal to the
         * previous one.
         */
        private val diffCallback: DiffUtil.ItemCallback<SubOrderEntity> =
            object : DiffUtil.ItemCallback<SubOrderEntity>() {
                override fun areItemsTheSame(old: SubOrderEntity, new: SubOrderEntity): Boolean {
                    return TextUtils.equals(old.routePlanUuid, new.routePlanUuid)
                }

                override fun areContentsTheSame(old: SubOrderEntity, new: SubOrderEntity): Boolean {
                    return old == new
                }
            }

        fun create(): MoreActionsDialogFragment {
            return MoreActionsDialogFragment()
        }
    }

    private lateinit var mViewModel: MoreActionsViewModel
    private var adapter: MoreActionsAdapter? = null
    private var orderDetail: OrderDetailEntity? = null
    private var mainOrderId: String? = null
    private var actionListener: OrderActionListener? = null
    private val subOrders: MutableList<SubOrderEntity> = mutableListOf()

    /**
     * 列表刷新后滚动到顶部
     */
    private fun scrollToTop() {
        binding!!.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * A new list is built on each refresh, so the adapter never shares one menu list between
     * calls.
     */
    private fun menuItems() = mutableListOf(
        MoreOrderMenu.ORDER_SETTING_MENU,
        MoreOrderMenu.CUSTOMER_SERVICE_MENU,
        MoreOrderMenu.DATA_BOARD_MENU,
        MoreOrderMenu.PREORDER_MENU
    )

    private fun onLoadingChanged(loading: Boolean?) {
        // A null loading value hides the loading view, the same as false.
        loading?.let {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        } ?: hideLoading()
    }

    private fun onPreOrdersLoaded(orderData: DriverOrderEntity?) {
        orderData?.let {
            // The dialog dismisses before showing the next one. The next dialog is added to
            // parentFragmentManager, not to this fragment, because this fragment is being removed.
            dismiss()
            val dialog = PreOrderDialogFragment.newInstance()
            dialog.setPreOrders(it.list)
            dialog.show(parentFragmentManager, PreOrderDialogFragment::class.java.simpleName)
        }
    }

    private fun onOneKeyReport(orderId: String?) {
        orderId?.let {
            dismiss()
            val pickupState: Boolean
            // The reported id may be the main order or one of its sub-orders. Pickup state is read
            // from whichever one matches the id, and is false when nothing matches.
            if (orderDetail == null || !TextUtils.equals(it, orderDetail!!.orderUuid)) {
                val subOrderEntity = subOrders.firstOrNull { order -> TextUtils.equals(it, order.routePlanUuid) }
                pickupState = (subOrderEntity?.isPickupState ?: false)
            } else {
                pickupState = (orderDetail?.isPickupState ?: false)
            }
            OneReportDialogFragment.newInstance(it, pickupState)
                .show(parentFragmentManager, OneReportDialogFragment::class.java.simpleName)
            SensorsTracker.trackButtonClick("一键报备入口")
        }
    }

    private fun onCancelReceiveChanged(cancelReceive: Boolean?) {
        cancelReceive?.let {
            // Only non-null values update the label, so the current text stays until a state is
            // known.
            setCancelReceiveText(it)
        }
    }

    private fun onSubOrderUpdated(subOrder: SubOrderEntity?) {
        subOrder?.let {
            // A null update is ignored. The adapter locates the row itself.
            adapter?.updateItem(it)
        }
    }

    private fun onSubOrdersLoaded(orders: List<SubOrderEntity>?) {
        orders?.let {
            subOrders.clear()
            subOrders.addAll(it)
            // The scroll waits for the diff to be applied, so it targets the new first row. The
            // ViewModel is then handed this fragment's own list rather than the list it emitted.
            adapter?.submitList(it) {
                scrollToTop()
            }
            mViewModel.updateSubOrders(subOrders)
        }
    }

    /**
     * A null or empty mainOrderId means there is no main order, and the panel shows the single
     * order.
     */
    private fun hasMainOrderId() = !CollectionUtils.isEmptyString(mainOrderId)

    private fun isActive(): Boolean {
        return activity?.run {
            !isFinishing && !isDestroyed && isAdded
        } ?: false
    }

    /*更新收车按钮文案*/
    private fun setCancelReceiveText(cancelReceive: Boolean) {
        if (cancelReceive) {
            binding?.receiveCarTv?.text = "取消收车"
        } else {
            binding?.receiveCarTv?.text = "完单收车"
        }
    }

    fun setActionListener(listener: OrderActionListener) {
        this.actionListener = listener
    }

    fun setOrderData(
        orderDetail: OrderDetailEntity,
        mainOrderId: String?,
    ) {
        this.orderDetail = orderDetail
        this.mainOrderId = mainOrderId
    }

    /**
     * 刷新面板
     */
    fun refreshMenu() {
        // The order is bound before the menus are set, so menu rows render against the current
        // order and main-order flag.
        adapter?.bindOrder(orderDetail, hasMainOrderId())
        adapter?.setMenus(menuItems())
        if (hasMainOrderId()) {
            // With a main order, the sub-orders come from the ViewModel. Otherwise the current
            // local list is submitted, which may be empty.
            mViewModel.loadSubOrders(mainOrderId)
        } else {
            adapter?.submitList(subOrders)
        }
    }

    fun onCancelOrderClick(view: View?) {
        // A repeated fast tap is still tracked as a click, but does nothing else.
        if (isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        dismiss()
        orderDetail?.let {
            actionListener?.onCancelOrder(it.orderUuid, it.passengerUuid)
            TrackingReporter.reportTripAction(
                "TRIP_ACTION",
                "点击更多-取消订单",
                it.orderUuid,
                "Driver_Cancel_Action"
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onCancelReceiveClick(v: View?) {
        if (isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // The requested state is the inverse of the ViewModel's current one. The button text
        // changes only when cancelReceiveState emits.
        val cancelReceive = !mViewModel.isCancelReceive()
        mViewModel.toggleCancelReceive(
            cancelReceive, orderDetail?.orderUuid
        )
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun onCloseClick(v: View?) {
        if (isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun initData() {
        // This registration is paired with the unregister in onDestroyView. Without that pairing,
        // TimEvent delivery would reach a fragment whose view is gone.
        EventBus.getDefault().register(this)
        // The ViewModel is scoped to the activity, so its LiveData outlives this dialog. Each new
        // instance re-observes it and receives the last value stored there.
        mViewModel = ViewModelProvider(requireActivity()).get(MoreActionsViewModel::class.java)
        mViewModel.loadingState.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        mViewModel.subOrderList.observe(viewLifecycleOwner) { onSubOrdersLoaded(it) }
        mViewModel.preOrderData.observe(viewLifecycleOwner) { onPreOrdersLoaded(it) }
        mViewModel.oneKeyReportOrderId.observe(viewLifecycleOwner) { onOneKeyReport(it) }
        mViewModel.cancelReceiveState.observe(viewLifecycleOwner) { onCancelReceiveChanged(it) }
        mViewModel.subOrderUpdate.observe(viewLifecycleOwner) { onSubOrderUpdated(it) }
        // This runs after every observer is attached, so the sub-order list requested here reaches
        // onSubOrdersLoaded.
        refreshMenu()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_more_actions_layout
    }

    override fun createBinding(view: View): DialogMoreActionsBinding {
        return DialogMoreActionsBinding.bind(view)
    }

    override fun initView() {
        binding!!.cancelOrderTv.setOnClickListener { v: View? -> onCancelOrderClick(v) }
        binding!!.receiveCarTv.setOnClickListener { v: View? -> onCancelReceiveClick(v) }
        binding!!.closeIv.setOnClickListener { v: View? -> onCloseClick(v) }
        // This comparison happens in the background, so stable ids from diffCallback keep
        // unchanged rows in place.
        adapter = MoreActionsAdapter(diffCallback)
        adapter?.setActionListener(object : MoreActionsAdapter.ActionListener {
            override fun onItemAction(view: View, item: SubOrderEntity) {
                item.run {
                    when (view.id) {
                        R.id.cancel_order_tv -> {
                            dismiss()
                            actionListener?.onCancelOrder(routePlanUuid, passengerUuid)
                        }

                        R.id.modify_passenger_num_tv -> {
                            dismiss()
                            actionListener?.onModifyPassengerNum(this)
                        }

                        R.id.advance_action_tv -> {
                            dismiss()
                            actionListener?.onAdvance(this)
                        }

                        R.id.one_key_report_tv -> {
                            // This handler does not dismiss. The dialog closes in onOneKeyReport
                            // once the ViewModel emits the id, and nothing is sent when
                            // routePlanUuid is null.
                            routePlanUuid?.apply {
                                mViewModel.reportOrder(this)
                            }
                        }

                        R.id.im_message_iv -> {
                            dismiss()
                            ARouter.getInstance()
                                .build("/message/conversation")
                                .withString(
                                    "message_conversation_extra_key_tim_user_id",
                                    passengerUuid
                                )
                                .withString(
                                    "message_conversation_extra_key_passenger_phone_num",
                                    formatShowName()
                                )
                                .withString(
                                    "message_conversation_extra_key_orderuuid", routePlanUuid
                                )
                                .withBoolean(
                                    "message_conversation_extra_key_is_enable_send_msg", true
                                )
                                .withInt(
                                    "message_conversation_extra_key_conversation_type",
                                    1
                                )
                                .withBoolean(
                                    "message_conversation_extra_key_is_pre_order", false
                                )
                                .navigation()
                        }

                        R.id.call_phone_iv -> {
                            dismiss()
                            actionListener?.onCallPassenger(routePlanUuid)
                        }
                    }
                }
            }

            override fun onMenuSelected(menu: MoreOrderMenu) {
                when (menu) {
                    MoreOrderMenu.ORDER_SETTING_MENU -> {
                        dismiss()
                        ARouter.getInstance().navigation(IOrderRouteService::class.java)
                            .showOrderPanel(parentFragmentManager)
                        TrackingReporter.reportTripEvent(
                            "TRIP_ACTION",
                            "点击更多-接单设置",
                            orderDetail?.orderUuid
                        )
                        SensorsTracker.trackButtonClick("更多操作-接单设置入口")
                    }

                    MoreOrderMenu.PREORDER_MENU -> {
                        // This also leaves the dialog open. onPreOrdersLoaded dismisses it only
                        // when non-null data arrives.
                        mViewModel.loadPreOrders()
                        TrackingReporter.reportTripEvent(
                            "TRIP_ACTION",
                            "点击更多-预约单",
                            orderDetail?.orderUuid
                        )
                        SensorsTracker.trackButtonClick("更多操作-预约单入口")
                    }

                    MoreOrderMenu.CUSTOMER_SERVICE_MENU -> {
                        dismiss()
                        SensorsTracker.trackEventUpload("B_999900300100402")
                        NavigationHelper.openCustomerService()
                        TrackingReporter.reportTripAction(
                            "TRIP_ACTION",
                            "点击更多-客服",
                            orderDetail?.orderUuid,
                            "Problem_Reporting_Action"
                        )
                        SensorsTracker.trackButtonClick("更多操作-客服入口")
                    }

                    MoreOrderMenu.REPORT_MENU -> {
                        // A report is only requested when an order uuid exists. The tracking event
                        // below is sent either way.
                        orderDetail?.orderUuid?.apply {
                            mViewModel.reportOrder(this)
                        }
                        TrackingReporter.reportTripAction(
                            "TRIP_ACTION",
                            "点击更多-报备",
                            orderDetail?.orderUuid,
                            "Problem_Reporting_Action"
                        )
                    }

                    MoreOrderMenu.DATA_BOARD_MENU -> {
                        dismiss()
                        val param: MutableMap<String, Any?> = HashMap(1)
                        param["isTransparent"] = true
                        JsBridge.sendEventWithArgs("newDataBoardPage", param)
                        TrackingReporter.reportTripEvent(
                            "TRIP_ACTION",
                            "点击更多-数据看版",
                            orderDetail?.orderUuid
                        )
                    }

                    MoreOrderMenu.CONTACT_USER_MENU -> {
                        dismiss()
                        ContactDialogFragment.newInstance().apply {
                            setContactListener(object : ContactDialogFragment.ContactListener {
                                override fun onCall() {
                                    actionListener?.run {
                                        // Calling from the contact dialog always uses the main
                                        // order's uuid, not a sub-order's.
                                        onCallPassenger(orderDetail?.orderUuid)
                                    }
                                }

                                override fun onIm() {
                                    orderDetail?.let {
                                        ARouter.getInstance()
                                            .build("/message/conversation")
                                            .withString(
                                                "message_conversation_extra_key_tim_user_id",
                                                it.passengerUuid
                                            )
                                            .withString(
                                                "message_conversation_extra_key_passenger_phone_num",
                                                it.actualShowName,
                                            )
                                            .withString(
                                                "message_conversation_extra_key_orderuuid", it.orderUuid
                                            )
                                            .withBoolean(
                                                "message_conversation_extra_key_is_enable_send_msg", true
                                            )
                                            .withInt(
                                                "message_conversation_extra_key_conversation_type",
                                                1
                                            )
                                            .withBoolean(
                                                "message_conversation_extra_key_is_pre_order",
                                                it.typeTime == 2
                                            )
                                            .navigation()
                                    }
                                }
                            })
                        }.show(parentFragmentManager, ContactDialogFragment::class.java.simpleName)
                        SensorsTracker.trackContentExposure("联系叫车人弹窗")
                    }

                    else -> {}
                }
            }
        })
        binding!!.recyclerView?.run {
            layoutManager = LinearLayoutManager(activity)
            // With no animator, in-place item updates such as unread counts redraw without a
            // change animation.
            itemAnimator = null
            adapter = this@MoreActionsDialogFragment.adapter
        }
        // Visibility is decided here only for a standalone order. The cancel button shows only
        // when subStatus is 220 or 210, and is hidden when the order detail is null. With a main
        // order id, the layout default is kept.
        if (!hasMainOrderId()) {
            val needAdvance = orderDetail?.run {
                subStatus == 220
                        || subStatus == 210
            } ?: false
            binding!!.cancelOrderTv.visibility = if (needAdvance) View.VISIBLE else View.GONE
        }
        // initData must run last. refreshMenu uses the adapter, which exists only after the setup
        // above.
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // These values are cleared so the next instance does not replay them on observe. Otherwise
        // the pre-order or report dialog would reopen at once and the old sub-order list would be
        // applied again. cancelReceiveState is left as is, so the button text carries over.
        mViewModel.loadingState.value = null
        mViewModel.preOrderData.value = null
        mViewModel.oneKeyReportOrderId.value = null
        mViewModel.subOrderUpdate.value = null
        mViewModel.subOrderList.value = null
    }

    override fun onStart() {
        super.onStart()
        // Cancel-by-back and cancel-by-outside-touch are reapplied on every start.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    interface OrderActionListener {
        fun onCancelOrder(orderId: String?, passengerUuid: String?) // 取消订单回调
        fun onAdvance(subOrderEntity: SubOrderEntity) // 提前操作回调
        fun onModifyPassengerNum(subOrderEntity: SubOrderEntity) // 修改人数
        fun onCallPassenger(orderId: String?) // 拨打乘客电话
    }

    /**
     * 未读消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimEvent(timEvent: TimEvent) {
        // The event's obj1 must be a String passenger id. Only the first sub-order with that
        // passengerUuid is updated. Type 2 adds one unread message, type 3 resets the count to 0,
        // and any other type is only logged.
        if (CollectionUtils.isEmpty(subOrders)) {
            return
        }
        val obj = timEvent.obj1 ?: return
        if (obj is String) {
            val targetUserId = obj
            val subOrder = subOrders.firstOrNull { TextUtils.equals(targetUserId, it.passengerUuid) }
            subOrder?.let {
                when (timEvent.type) {
                    2 -> {
                        it.unReadMsgNum = it.unReadMsgNum + 1
                        adapter?.updateItem(it)
                    }

                    3 -> {
                        it.unReadMsgNum = 0
                        adapter?.updateItem(it)
                    }

                    else -> {
                        printLog(
                            "MoreActionsDialogFragment", timEvent.type.toString()
                        )
                    }
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val dismissed =
                this
            var mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed[dismissed] = false
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[dismissed] = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A plain add with commitAllowingStateLoss lets show() be called after the host has saved
        // its state without throwing.
        manager.beginTransaction().run {
            add(this@MoreActionsDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    override fun dismiss() {
        // Every dismiss path, including listener callbacks that may run after state is saved, goes
        // through dismissAllowingStateLoss.
        dismissAllowingStateLoss()
    }
}
