/*
 * Implements IOrderRouteService, registered with ARouter at /order/service, so other modules can
 * open order screens, grab orders, fetch order details and show order dialogs through one service.
 * Opening a normal or sharing order disposes any running poll, starts a CountdownTimer and queries
 * the order on each tick. The first 200 reply with data disposes the timer and, if the reply
 * qualifies, routes to /order/route; failures leave the timer running for the next tick.
 * preCheckResult caches the last 200 pre-check reply from showOrderPanel for getPreCheckResult.
 * Activity-bound actions read AppManager's current activity at call time.
 */
package com.briletia.car.driver.order.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.EventTracker
import app.carpool.detail.CarPoolDetailApi
import app.fusion.bridge.JsBridge
import app.storage.AppManager
import app.storage.AppStateTracker
import app.storage.CollectionUtils
import app.storage.CountdownTimer
import app.storage.ErrorHandler
import app.storage.IntentUtils
import app.storage.Logger
import app.telephony.CallHelper
import cl.ServiceLocator
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.logE
import com.briletia.base.BaseActivity
import com.briletia.car.driver.mapbiz.DriverSyncManager
import com.briletia.car.driver.order.dialog.OrderCallHelper
import com.briletia.car.driver.order.order.AirportOrderManager
import com.briletia.car.driver.order.order.OrderOptManager
import com.briletia.car.driver.order.preorderpool.PreOrderViewPager
import com.briletia.car.driver.order.route.more.SafeCenterDialogFragment
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.BackDriverCarInfoEntity
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity
import com.briletia.lib.data.entity.NewGrabOrderEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.OrderSettingPreCheckResp
import com.briletia.lib.data.entity.TelxEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import dispatch.CarNotOutDialog
import floatwindow.FloatWindowManager
import io.reactivex.disposables.Disposable
import queuerule.QueueRuleDialogFragment
import toast.ToastUtils
import tracking.TrackingHelper

@Route(path = "/order/service")
class OrderRouteServiceImpl : IOrderRouteService {
    /**
     * Shared by the normal and sharing order polls, so starting one cancels the other;
     * disposeSubscription resets it to null.
     */
    private var subscription: Disposable? = null
    private var appContext: Context? = null
    /**
     * Written only when the pre-check reply has code 200, even if its data is null; a failed or
     * non-200 call keeps the previous value.
     */
    private var preCheckResult: OrderSettingPreCheckResp? = null

    override fun showOrderPanel(fragmentManager: FragmentManager) {
        // Shows the current BaseActivity's loading from onStart to onComplete and logs an
        // orderSettingPage event whether the request succeeds or fails.
        ServiceLocator.getAppComponent().orderRepository().orderSettingPreCheck(
            "OrderRouteServiceImpl",
            object : NetCallback<OrderSettingPreCheckResp>() {
                override fun onSuccess(requestId: String?, code: Int, data: OrderSettingPreCheckResp?, message: String?) {
                    if (code == 200) {
                        preCheckResult = data
                    }
                    // A non-200 reply that carries data still logs that data's isNew and
                    // backOffLast; only null data falls back to a default-constructed response.
                    val entity = data ?: OrderSettingPreCheckResp()
                    EventTracker.logEventWithParams(
                        "orderSettingPage", mapOf(
                            "needShowListeningOrder" to ServiceLocator.isListeningOrder(),
                            "isTransparent" to true,
                            "isNew" to entity.isNew,
                            "backOffLast" to entity.backOffLast
                        )
                    )
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    // With no reply, the event logs the defaults of a new
                    // OrderSettingPreCheckResp.
                    val entity = OrderSettingPreCheckResp()
                    EventTracker.logEventWithParams(
                        "orderSettingPage", mapOf(
                            "needShowListeningOrder" to ServiceLocator.isListeningOrder(),
                            "isTransparent" to true,
                            "isNew" to entity.isNew,
                            "backOffLast" to entity.backOffLast
                        )
                    )
                }

                override fun onStart(requestId: String?) {
                    super.onStart(requestId)
                    // Only a BaseActivity on top gets the loading indicator; onComplete checks the
                    // top activity again before hiding it.
                    if (AppManager.getInstance().currentActivity() is BaseActivity) {
                        (AppManager.getInstance().currentActivity() as BaseActivity).showLoading()
                    }
                }

                override fun onComplete(requestId: String?) {
                    super.onComplete(requestId)
                    if (AppManager.getInstance().currentActivity() is BaseActivity) {
                        (AppManager.getInstance().currentActivity() as BaseActivity).hideLoading()
                    }
                }
            }
        )
    }

    override fun showQueueRuleDialog(
        fragmentManager: FragmentManager,
        url: String?,
        showLocalTitle: Boolean,
        cancelable: Boolean,
        clickCloseAction: (() -> Unit)?
    ) {
        // Shown under the fixed tag QueueRuleDialogFragment; clickCloseAction may be null and is
        // passed through as is.
        QueueRuleDialogFragment.newInstance(
            url, showLocalTitle, cancelable
        ).apply {
            setClickCloseAction(clickCloseAction)
        }.show(fragmentManager, "QueueRuleDialogFragment")
    }

    override fun getPreCheckResult(): OrderSettingPreCheckResp? = preCheckResult

    /**
     * Decided by whether AppManager reports an OrderRouteActivity, not by any order state.
     */
    override fun isOrdering(): Boolean =
        AppManager.getInstance().hasActivity(OrderRouteActivity::class.java)

    /**
     * 把 [ViewStub] 替换为订单预下单界面
     */
    override fun inflateStubView(viewStub: ViewStub): View? {
        val context = viewStub.context
        val parent = viewStub.parent
        val id = viewStub.id
        // Replacement needs a ViewGroup parent; a stub that was already inflated or never attached
        // has no such parent and throws.
        if (parent !is ViewGroup) {
            throw RuntimeException("must be child view")
        }
        val realView = PreOrderViewPager(context).apply {
            // The pager inherits the stub's id, so findViewById with that id now returns the
            // pager.
            this.id = id
        }
        // The index is read before removal so the pager takes the stub's slot, e.g. a stub at
        // index 2 leaves the pager at index 2 with its siblings unchanged.
        val index = parent.indexOfChild(viewStub)
        // removeViewInLayout skips the layout request; the following addView requests one anyway.
        parent.removeViewInLayout(viewStub)
        val layoutParams = viewStub.layoutParams
        // Keeps the sizing declared on the stub; without it, addView falls back to the parent's
        // default layout params.
        if (layoutParams != null) {
            parent.addView(realView, index, layoutParams)
        } else {
            parent.addView(realView, index)
        }
        return realView
    }

    override fun showDispatchDialog(fragmentManager: FragmentManager) {
        // Shows SafeCenterDialogFragment under the tag SafeCenterFragment in the given
        // fragmentManager.
        SafeCenterDialogFragment.newInstance("").show(fragmentManager, "SafeCenterFragment")
    }

    override fun setFloatViewVisible(isVisible: Boolean) {
        FloatWindowManager.setVisible(isVisible)
    }

    override fun openNormalOrder(normalOrderUuid: String) {
        // With fromGrab false, the route page opens for any 200 detail, ongoing or not.
        setOrderFromGrab(normalOrderUuid, false)
    }

    override fun showOrderDetail(orderUuid: String?) {
        // A null uuid does nothing; otherwise the reassign dialog is built on whatever activity is
        // current.
        orderUuid?.let {
            val currentActivity = AppManager.getInstance().currentActivity()
            OrderCallHelper(currentActivity, orderUuid).showReassignDialog()
        }
    }

    override fun startSelfGrab(orderId: String, typeSelf: Boolean) {
        val activity = AppManager.getInstance().currentActivity()
        // Nothing happens without a current activity, so no number is requested.
        activity?.let {
            val callHelper = CallHelper(it)
            callHelper.cancelable = false

            callHelper.requestTelX(orderId, typeSelf, object : NetCallback<TelxEntity?>() {
                override fun onSuccess(requestId: String?, code: Int, data: TelxEntity?, message: String?) {
                    // A 200 whose telX is null or empty counts as failure and goes to ErrorHandler
                    // with code 200 and the server message.
                    if (code == 200 && data != null && !TextUtils.isEmpty(data.telX)) {
                        dialPhone(data.telX)
                    } else {
                        onError(requestId, code, message)
                    }

                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    ErrorHandler.handle(code, message)
                }

                override fun onComplete(requestId: String?) {
                    super.onComplete(requestId)
                    // Dismisses the helper's loading when the request completes.
                    callHelper.dismissLoading()
                }

            })
        }
    }

    override fun grabOrder(
        orderUuid: String?,
        typeRelay: Int,
        typeHome: Int,
        appointGrab: Int,
        typeTime: Int,
        group: String?,
        netCallback: NetCallback<NewGrabOrderEntity>?
    ) {
        // Passes every argument unchanged to OrderApi.grabRoute; a null netCallback is forwarded
        // as null.
        OrderApi.grabRoute(orderUuid, typeRelay, typeHome, appointGrab, typeTime, group, netCallback)
    }

    /**
     * Adapts OrderOptManager's grab callback to three lambdas: normal and relay grab success both
     * map to successCallback, the confirming state to pollingCallback, and errors to
     * errorCallback.
     */
    class GrabOrderCallback(
        private val successCallback: (entity: NewGrabOrderEntity?) -> Unit,
        private val pollingCallback: (entity: NewGrabOrderEntity?) -> Unit,
        private val errorCallback: (code: Int, message: String?) -> Unit
    ) : OrderOptManager.OrderGrabCallback {
        override fun onGrabSuccess(newGrabOrderEntity: NewGrabOrderEntity?) = successCallback.invoke(newGrabOrderEntity)

        override fun onRelayGrabSuccess(newGrabOrderEntity: NewGrabOrderEntity?) = successCallback.invoke(newGrabOrderEntity)

        override fun onGrabConfirming(newGrabOrderEntity: NewGrabOrderEntity?) = pollingCallback.invoke(newGrabOrderEntity)

        override fun onError(code: Int, message: String?) = errorCallback.invoke(code, message)
    }

    override fun grabOrderWithPolling(
        orderUuid: String?,
        onSuccess: (NewGrabOrderEntity?) -> Unit,
        onPolling: (NewGrabOrderEntity?) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        // OrderOptManager.queryOrderDetail drives the grab result; its callbacks reach the
        // caller's lambdas through GrabOrderCallback.
        OrderOptManager.getInstance().queryOrderDetail(orderUuid, GrabOrderCallback(onSuccess, onPolling, onError))
    }

    override fun showSharingOrder(sharingOrderUuid: String) {
        // Stops any running normal or sharing poll first, so only the latest uuid is polled.
        disposeSubscription()
        // Each tick runs pushSharingOrder, which disposes this subscription on the first 200 reply
        // with data.
        subscription = CountdownTimer.create(1, 2)
            .doOnNext { pushSharingOrder(sharingOrderUuid, this@OrderRouteServiceImpl, it) }
            .subscribe()
    }

    override fun init(context: Context?) {
        appContext = context
    }

    /**
     * 是否为接单行程中,App不在前台，收到接单，需要初始化司乘同显
     */
    private fun initSctxInBackground(it: OrderDetailEntity) {
        // Reached from pushNormalOrder for a grabbed, ongoing order; in the foreground nothing is
        // set up here.
        if (AppStateTracker.getInstance().isBackground) {
            Logger.log(TAG, "initSCTXInBackground, App在后台接单初始化司乘同显")
            val app = ServiceLocator.getApplication()
            //司乘同行初始化
            DriverSyncManager.initNormalSync(app, it, null)
            DriverSyncManager.setPickUpStatus(it)
        }
    }

    /**
     * True only for a NaviActivity; a null activity gives false.
     */
    override fun isTopActivityOrderPage(topActivity: Activity?) = topActivity is NaviActivity

    override fun clearOrderState() {
        OrderOptManager.getInstance().clearServingOrderState()
    }

    override fun canShowBackDriver(activity: FragmentActivity?): Boolean {
        // Returns true only when the back-driver prompt (CarNotOutDialog, shown under the tag
        // "ComponentContract") exists and is currently visible.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("ComponentContract")
        // A null activity or no fragment under the tag gives false.
        fragment?.let {
            return it.isVisible
        }
        return false
    }

    override fun hasOngoingOrder(): Boolean = OrderOptManager.getInstance().hasServingOrder()

    override val currentOrderUuid: String? get() = OrderOptManager.getInstance().servingOrderUuid

    override fun queryOrderDetail(orderUuid: String?, consumer: Consumer<OrderDetailEntity>) {
        // The consumer gets the detail on a 200 reply with data and null otherwise, through
        // OrderDetailCallback.
        CarPoolDetailApi.queryRouteOrderDetail(orderUuid, TAG, OrderDetailCallback(consumer))
    }

    class OrderDetailCallback(val callback: Consumer<OrderDetailEntity>)
        : NetCallback<OrderDetailEntity>() {
        /**
         * Stays null unless a 200 reply with data arrives; onError hands this value to the
         * consumer.
         */
        var orderDetailEntity: OrderDetailEntity? = null

        override fun onSuccess(requestId: String?, code: Int, data: OrderDetailEntity?, message: String?) {
            if (code == 200 && data != null) {
                orderDetailEntity = data
            }
            // onError is the only delivery point, so success also passes through it: a 200 reply
            // logs its code and then gives the stored entity to the consumer.
            onError(requestId, code, message)
        }

        override fun onError(requestId: String?, code: Int, message: String?) {
            logE(TAG, "Header:$requestId code:$code message:$message")
            callback.accept(orderDetailEntity)
        }
    }

    override fun showBackDriverDialog(
        activity: FragmentActivity?,
        data: BackDriverCarInfoEntity?,
        clickLeftAction: (() -> Unit)?,
        clickRightAction: (() -> Unit)?
    ) {
        // Nothing is shown when either the activity or the car data is null.
        if (activity != null && data != null) {
            CarNotOutDialog.show(
                activity, data.carUrl,
                String.format(
                    "你已较长时间未出车，请确认当前所驾驶车辆是否为【%1\$s】【%2\$s】【%3\$s】",
                    data.plateNum, data.carBrand, data.carLevelName
                )
            ).apply {
                // clickLeftAction is wired to onBindListener and clickRightAction to
                // onConfirmListener; either may be null.
                onBindListener = clickLeftAction
                onConfirmListener = clickRightAction
            }
        }
    }

    override fun cancelOrder(orderUuid: String) {
        TrackingHelper.instance.cancelTracking(orderUuid, null)
    }

    override fun finishOrder(orderUuid: String) {
        AirportOrderManager.cancelAirportOrder(orderUuid)
    }

    override fun setOrderFromGrab(normalOrderUuid: String, fromGrab: Boolean) {
        // With fromGrab true, the route page opens only for an ongoing order, after the background
        // sync setup; with false, it opens for any valid detail.
        disposeSubscription()
        subscription = CountdownTimer.create(1, 2)
            .doOnNext { pushNormalOrder(normalOrderUuid, this@OrderRouteServiceImpl, fromGrab, it) }
            .subscribe()
    }

    private fun disposeSubscription() {
        // Repeat calls are harmless: after the first, subscription is null and only null is
        // reassigned.
        if (subscription != null) {
            subscription!!.dispose()
        }
        subscription = null
    }

    companion object {
        const val TAG = "<ORDER>OrderRouteServiceImpl"

        private fun pushNormalOrder(
            normalOrderUuid: String,
            implementation: OrderRouteServiceImpl,
            fromGrab: Boolean,
            aLong: Int?
        ) {
            // Runs once per tick, so several queries can be issued before one succeeds.
            OrderApi.queryRouteDetail(normalOrderUuid, "OrderRouteServiceImpl", object : NetCallback<OrderDetailEntity>() {
                    override fun onSuccess(requestId: String, code: Int, data: OrderDetailEntity?, message: String) {
                        if (code == 200 && data != null) {
                            // Disposed before navigating so later ticks start no new query.
                            implementation.disposeSubscription()
                            if (fromGrab) {
                                if (data.isOngoing) {
                                    implementation.initSctxInBackground(data)

                                    ARouter.getInstance().build("/order/route")
                                        .withParcelable("normal_order_data", data)
                                        .navigation()
                                }
                            } else {
                                ARouter.getInstance().build("/order/route")
                                    .withParcelable("normal_order_data", data)
                                    .navigation()
                            }
                            // pushToTripDetail is sent after every 200 reply with data, including
                            // a grabbed order that is not ongoing and so opened no page.
                            JsBridge.pushRouteWithBody("pushToTripDetail",null)
                        } else onError(requestId, code, message)
                    }

                    override fun onError(requestId: String, code: Int, message: String?) {
                        // Failures are only logged and the timer keeps running, so the next tick
                        // retries the query.
                        logE("IOrderRouteService", "startNormalOrder failed:$message")
                    }
                })
        }

        private fun pushSharingOrder(sharingOrderUuid: String, implementation: OrderRouteServiceImpl, aLong: Int?) {
            OrderApi.queryCombineRouteServiceDetail(sharingOrderUuid,
                "OrderRouteServiceImpl", object : NetCallback<CarPoolServiceDetailEntity>() {
                    override fun onSuccess(requestId: String, code: Int, data: CarPoolServiceDetailEntity?, message: String) {
                        if (code == 200 && data != null) {
                            implementation.disposeSubscription()
                            // Navigates only with an ongoing order detail and a non-empty
                            // sub-order list; a 200 reply without them still stops polling but
                            // opens nothing.
                            if (data.ongoingOrderDetail != null && CollectionUtils.isNotEmpty(data.subOrderList)) {
                                ARouter.getInstance()
                                    .build("/order/route")
                                    .withParcelable("carpool_order_data", data)
                                    .navigation()
                                JsBridge.pushRouteWithBody("pushToTripDetail",null)
                            }
                        } else onError(requestId, code, message)
                    }

                    override fun onError(requestId: String, code: Int, message: String?) {
                        // Only logged; polling continues and the next tick queries again.
                        Logger.log(TAG, "startSharingOrder failed:$message")
                    }
                })
        }
        }

    fun dialPhone(phoneNumber: String) {
        val activity = AppManager.getInstance().currentActivity()
        activity?.let {
            // ACTION_DIAL only prefills the dialer and needs no call permission; the user places
            // the call.
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            // Devices with no app to handle the dial intent get a toast instead; an exception from
            // startActivity is dropped by runCatching.
            if (IntentUtils.canResolve(activity, dialIntent)) {
                runCatching {
                    activity.startActivity(dialIntent)
                }
            } else {
                ToastUtils.show(R.string.current_device_no_call_function)
            }
        }
    }
}
