/*
 * Fetches the relay-order cancel tip for a route and hands it to the CancelRelayOrderFragment
 * view. A reply counts only with code 200 and non-null data. Any other reply is routed into
 * onError, which logs it and passes null to updateCancelTip, so the view sees a failure as null
 * rather than getting no update. A detached view, where view is null, receives nothing.
 */
package com.briletia.car.driver.order.route

import com.melberen.common.utils.logE
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.order.entity.RelayOrderCancelTipEntity
import com.briletia.lib.network.NetCallback
import javax.inject.Inject

class CancelRelayOrderPresenter @Inject constructor(
    v: CancelRelayOrderFragment,
) : BasePresenter<CancelRelayOrderFragment>(v) {

    fun fetchCancelTip(routeId: String) {
        OrderApi.queryRelayFreeTime(logTag, routeId, object : NetCallback<RelayOrderCancelTipEntity>() {
            override fun onSuccess(requestId: String?, code: Int, data: RelayOrderCancelTipEntity?, message: String?) {
                // A 200 reply with null data is treated as failure, e.g. code 200 and no body ends
                // in updateCancelTip(null).
                if (code == 200 && data != null) {
                    view?.updateCancelTip(data)
                } else onError(requestId, code, message)
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
                logE(TAG, "code:$code message:$message")
                view?.updateCancelTip(null)
            }
        })
    }

    companion object {
        private const val TAG = "CancelRelayOrderPresenter"
    }
}
