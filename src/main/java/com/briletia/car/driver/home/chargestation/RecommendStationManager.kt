package com.briletia.car.driver.home.chargestation

import androidx.fragment.app.Fragment
import app.storage.Logger
import app.url.UrlConfig
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.home.chargestation.entity.RecommendStationResp
import com.briletia.lib.config.URLHelper
import com.briletia.lib.data.entity.DriverOrderEntity
import com.briletia.lib.network.NetCallback
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import dl.ComponentProvider

/**
 * Offers the driver a place to charge. It asks the back end for a charge-coupon reminder first
 * and, without one, for a low-battery station recommendation, and opens the matching dialog on
 * the home. The refresh callback runs when the driver picks "go offline and go" in the station
 * dialog; the start callback runs each time the manager starts.
 */
class RecommendStationManager(private val fragment: Fragment) {

    private var onStartCallback: (() -> Unit)? = null
    private var refreshCallback: (() -> Unit)? = null
    private val tag = "RecommendStationManager"

    fun setOnStartCallback(callback: () -> Unit) {
        onStartCallback = callback
    }

    fun setRefreshCallback(callback: () -> Unit) {
        refreshCallback = callback
    }

    fun start() {
        onStartCallback?.invoke()
        refresh()
    }

    /**
     * After an order ends the driver may need charging again.
     */
    fun restart() {
        start()
    }

    fun refresh() {
        queryRecommendation(null)
    }

    /**
     * After going offline: next runs when the driver has an appointment order still to serve.
     */
    fun checkReservation(next: () -> Unit) {
        ComponentProvider.getBaseComponent().orderRepository().getSelfPreOrderList(tag, object : NetCallback<DriverOrderEntity>() {
            override fun onSuccess(requestId: String, code: Int, data: DriverOrderEntity?, msg: String) {
                if (code == 200 && !data?.list.isNullOrEmpty()) {
                    next()
                }
            }

            override fun onError(requestId: String, code: Int, msg: String?) {
                Logger.log(tag, "checkReservation code:$code message:$msg")
            }
        })
    }

    fun onDriverOffline(next: () -> Unit) {
        queryRecommendation(next)
    }

    fun destroy() {
        NetProvider.getInstance().cancel(tag)
        onStartCallback = null
        refreshCallback = null
    }

    private fun queryRecommendation(next: (() -> Unit)?) {
        request(URLHelper.INDEX_CHARGE_COUPON_REMIND) { coupon ->
            if (coupon?.bestCouponInfo != null) {
                showCouponReminder(coupon)
                next?.invoke()
            } else {
                request(URLHelper.PATH_RECOMMEND_STATION) { station ->
                    if (!station?.stations.isNullOrEmpty()) {
                        showStationRecommendation(station!!)
                    }
                    next?.invoke()
                }
            }
        }
    }

    private fun request(path: String, onResult: (RecommendStationResp?) -> Unit) {
        val location = CommonDataCenter.getLocation()
        val model = ModelNetMap(UrlConfig.getDriverAppApiUrl() + path, tag)
        model["lat"] = location.latitude
        model["lng"] = location.longitude
        NetProvider.getInstance().request(model, object : DownloadListener<RecommendStationResp> {
            override fun onSuccess(requestId: String, code: Int, data: RecommendStationResp?, message: String) {
                onResult(if (code == 200) data else null)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                Logger.log(tag, "$path code:$code message:$message")
                onResult(null)
            }
        })
    }

    private fun showCouponReminder(resp: RecommendStationResp) {
        val manager = fragment.takeIf { it.isAdded }?.childFragmentManager ?: return
        ChargeCouponReminderDialogFragment.newInstance(resp).show(manager, "ChargeCouponReminderDialogFragment")
    }

    private fun showStationRecommendation(resp: RecommendStationResp) {
        val manager = fragment.takeIf { it.isAdded }?.childFragmentManager ?: return
        RecommendDriverStationDialogFragment.newInstance(resp).apply {
            onDismiss = { refreshCallback?.invoke() }
        }.show(manager, "RecommendDriverStationDialogFragment")
    }
}
