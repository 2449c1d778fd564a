/*
 * Reads the driver's last fix from CommonDataCenter and asks the order repository for nearby
 * charge stations, passing that point as both points of the request. On code 200 it adds one
 * ChargeStationView per station to the list. The request carries the activity's tag, so onDestroy
 * can cancel whatever is still in flight.
 */
package com.briletia.car.driver.home.chargestation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.storage.DensityUtils
import app.storage.Logger
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.base.BaseActivity
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.widget.ChargeStationView
import com.briletia.lib.config.ExtraKey
import com.briletia.lib.data.entity.ReqChargeStationLatLng
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.view.HeadView
import com.melberen.network.NetProvider
import dl.ComponentProvider
import toast.ToastUtils

/**
 * 充电站列表: the charge stations around the driver, from the search the home's charge layer
 * makes, each on the station card (its 导航 opens the navigation page).
 */
@Route(path = "/charging/list")
class ChargeStationListActivity : BaseActivity() {

    private val tag = "ChargeStationListActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_station_list)
        findViewById<HeadView>(R.id.head_view)?.setTitle("充电站")
        Logger.log(tag, "进入充电站列表，听单中：" + intent.getBooleanExtra(ExtraKey.EXTRA_IS_LISTENING_ORDER, false))
        // Before the first fix, CommonDataCenter returns an empty location, so the search runs at
        // latitude and longitude 0.
        val location = CommonDataCenter.getLocation()
        val point = ReqChargeStationLatLng(location.latitude, location.longitude)
        ComponentProvider.getBaseComponent().orderRepository().searchNearbyChargeStation(tag, point, point,
            object : NetCallback<List<ChargeStationEntity>>() {
                override fun onSuccess(requestId: String, code: Int, data: List<ChargeStationEntity>?, msg: String) {
                    // Any code other than 200 is handled as a failure and only shows the message;
                    // null data with 200 shows the empty hint.
                    if (code == 200) showStations(data.orEmpty()) else onError(requestId, code, msg)
                }

                override fun onError(requestId: String, code: Int, msg: String?) {
                    ToastUtils.show(msg)
                }
            })
    }

    private fun showStations(stations: List<ChargeStationEntity>) {
        val list = findViewById<LinearLayout>(R.id.ll_station_list)
        val margin = DensityUtils.dp2px(this, 12f)
        stations.forEach {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Top and side margins only, so cards sit 12dp apart with no extra space below the
            // last one.
            params.setMargins(margin, margin, margin, 0)
            list?.addView(ChargeStationView(this).apply { bindData(it) }, params)
        }
        findViewById<View>(R.id.tv_empty)?.visibility = if (stations.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Cancels the search by the tag it was sent with.
        NetProvider.getInstance().cancel(tag)
        super.onDestroy()
    }
}
