/*
 * Turns one location-listener result into a NavSearchPoint for the supplied lambda, which runs
 * only when the error code is 0 and the location is non-null; every other result is just logged or
 * dropped.
 */
package com.briletia.driver.map.sctx

import com.tencent.map.geolocation.TencentLocation
import com.tencent.navix.api.model.NavSearchPoint
import logger.TLog
import location.LocationListenerAdapter

class LocationCallback(private val onLocationChange: (NavSearchPoint?) -> Unit) : LocationListenerAdapter() {
    override fun onLocationChanged(
        location: TencentLocation?, error: Int, reason: String?
    ) {

        TLog.w(TXDriverSyncManager.logTag, "请求腾讯定位结果：error：$error，reason：$reason")

        if (error == 0) {
            if (location != null) {
                TLog.i(TXDriverSyncManager.logTag, "请求腾讯定位位置算路：${location.longitude},${location.latitude}")
                // Latitude goes first here, the reverse of the order logged above.
                onLocationChange(NavSearchPoint(location.latitude, location.longitude))
            }
        } else {
            TLog.e(TXDriverSyncManager.logTag, "请求腾讯定位结果失败：error：$error，reason：$reason")
        }
    }
}
