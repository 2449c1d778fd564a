/*
 * Declares the order operations that other modules can reach through ARouter, since the interface
 * extends IProvider: grabbing orders, opening order screens and dialogs, and reading order state.
 * Network-style work reports through callbacks (NetCallback, Consumer, lambdas), while state
 * queries return their answer directly.
 */
package com.briletia.lib.order

import android.app.Activity
import android.view.View
import android.view.ViewStub
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.briletia.lib.data.entity.BackDriverCarInfoEntity
import com.briletia.lib.data.entity.NewGrabOrderEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.OrderSettingPreCheckResp
import com.briletia.lib.network.NetCallback

interface IOrderRouteService : IProvider {
    /**
     * The grab outcome arrives only through netCallback, which may be null; the four type flags
     * are plain Ints.
     */
    fun grabOrder(
        orderUuid: String?,
        typeRelay: Int,
        typeHome: Int,
        appointGrab: Int,
        typeTime: Int,
        group: String?,
        netCallback: NetCallback<NewGrabOrderEntity>?
    )

    fun openNormalOrder(normalOrderUuid: String)

    fun showOrderDetail(orderUuid: String?)

    fun setFloatViewVisible(visibility: Boolean)

    /**
     * Takes a nullable activity, so implementations must decide the answer when none is given.
     */
    fun canShowBackDriver(activity: FragmentActivity?): Boolean

    /**
     * @param clickLeftAction 两个按钮时，左侧的点击事件的回调函数
     * @param clickRightAction 两个按钮时，右侧的点击事件的回调函数
     */
    fun showBackDriverDialog(
        activity: FragmentActivity?,
        data: BackDriverCarInfoEntity?,
        clickLeftAction: (() -> Unit)?,
        clickRightAction: (() -> Unit)?
    )

    /**
     * @param showLocalTitle 是否显示本地的标题，true--显示，false--不显示。
     * @param clickCloseAction 点击关闭事件时的回调函数
     */
    fun showQueueRuleDialog(
        fragmentManager: FragmentManager,
        url: String?,
        showLocalTitle: Boolean,
        cancelable: Boolean = false,
        clickCloseAction: (() -> Unit)? = null
    )

    fun startSelfGrab(orderId: String, typeSelf: Boolean)

    fun showDispatchDialog(fragmentManager: FragmentManager)

    fun cancelOrder(orderUuid: String)

    /**
     * Nullable, so callers must handle the case with no current order.
     */
    val currentOrderUuid: String?

    fun queryOrderDetail(orderUuid: String?, consumer: Consumer<OrderDetailEntity>)

    fun finishOrder(orderUuid: String)

    /**
     * Unlike grabOrder, this variant reports through three lambdas: onSuccess and onPolling both
     * receive a nullable NewGrabOrderEntity, and onError gets a numeric code and an optional
     * message.
     */
    fun grabOrderWithPolling(orderUuid: String?,
                             onSuccess: (NewGrabOrderEntity?) -> Unit,
                             onPolling: (NewGrabOrderEntity?) -> Unit,
                             onError: (Int, String?) -> Unit)

    /**
     * Keyed by the normal order's uuid, like openNormalOrder.
     */
    fun setOrderFromGrab(normalOrderUuid: String, fromGrab: Boolean)

    fun isOrdering(): Boolean

    fun clearOrderState()

    fun hasOngoingOrder(): Boolean

    fun isTopActivityOrderPage(topActivity: Activity?): Boolean

    fun getPreCheckResult(): OrderSettingPreCheckResp?

    fun inflateStubView(viewStub: ViewStub): View?

    fun showSharingOrder(sharingOrderUuid:String)

    fun showOrderPanel(fragmentManager: FragmentManager)
}
