/*
 * Polls the heat-map endpoint on each timer tick and hands successful responses to the activity.
 * It also reverse-geocodes a tapped point and shows loading around the call. The latest good
 * response is kept in response. Network failures and non-200 codes go through ErrorHandler.
 */
package com.briletia.car.driver.home.heatmap

import android.annotation.SuppressLint
import app.storage.ErrorHandler
import app.storage.RxSchedulers
import analytics.SensorsTracker
import cl.ServiceLocator
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapResponse
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.order.OrderRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@SuppressLint("CheckResult")
class SupplyDemandPresenter @Inject constructor(view: SupplyDemandMapActivity) : BasePresenter<SupplyDemandMapActivity>(
    view
), SupplyMapContract.TimerListener {
    var orderRepository: OrderRepository? = ServiceLocator.getInstance().getRepositoryProvider().getOrderRepository()
    /**
     * Replaced only on a 200 response with data; it keeps the previous value on failure.
     */
    var response: SupplyDemandMapResponse? = null
    override fun onTimerTick() {
        // Each tick starts a new request under the shared requestTag, so ticks can overlap if
        // responses are slow.
        NetProvider.getInstance().request(
            ModelNetMap(
                "api/driver/hot/v4/heat/map",
                SupplyDemandPresenter.Companion.requestTag
            ), object :
                DownloadListener<SupplyDemandMapResponse?> {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: SupplyDemandMapResponse?,
                    msg: String
                ) {
                    // A null body is treated like a non-200 code and routed to onError.
                    if (200 == code && data != null) {
                        response = data
                        view?.showSupplyMap(data)
                    } else {
                        onError(requestId, code, msg)
                    }
                }

                override fun onError(requestId: String, errorCode: Int, errorMsg: String) {
                    ErrorHandler.handle(errorCode, errorMsg)
                }
            })
    }

    fun geocode(latLng: T3LatLng) {
        // Loading shows on subscribe and hides after success or error; a failure runs the empty
        // error consumer and only ends the loading.
        T3MapFactory.reverseGeocode(latLng)
            .compose(RxSchedulers.applySchedulers())
            .doOnSubscribe { disposable: Disposable -> onGeocodeStart(disposable) }
            .doAfterTerminate { onGeocodeEnd() }
            .subscribe({ address: T3Address -> onGeocodeSuccess(latLng, address) }, { _: Throwable -> })
        // Tracked right after subscribing, whatever the lookup's result.
        SensorsTracker.instance.putEventParam("B_GeocodeSearch", "ext0", "热力预测").trackEventWithParams("B_GeocodeSearch", true)
    }

    private fun onGeocodeStart(disposable: Disposable) {
        view?.showLoading(true)
    }

    private fun onGeocodeEnd() {
        view?.hideLoading()
    }

    private fun onGeocodeSuccess(latLng: T3LatLng, address: T3Address) {
        view?.geocodeSearchSuccess(latLng, address)
    }

    companion object {
        /**
         * Computed once from the companion object's hashCode, so all presenter instances share the
         * same tag.
         */
        val requestTag: String = hashCode().toString()
    }
}
