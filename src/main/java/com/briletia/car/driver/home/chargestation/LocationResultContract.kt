package com.briletia.car.driver.home.chargestation

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.driver.map.bean.T3LatLng

/**
 * Navigates to a charging station ("/navi/normal" with naviEndPoint) and, when the navigation
 * screen closes, gives back the station's point, so that the caller can check how close the
 * driver got.
 */
class LocationResultContract : ActivityResultContract<T3LatLng, T3LatLng?>() {

    private var target: T3LatLng? = null

    override fun createIntent(context: Context, input: T3LatLng): Intent {
        target = input
        val postcard = ARouter.getInstance().build("/navi/normal")
        LogisticsCenter.completion(postcard)
        return Intent(context, postcard.destination).putExtra("naviEndPoint", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): T3LatLng? = target
}
