/*
 * Loads and saves the appointment auto-grab limits for AppointGrabOrderSettingActivity. Each
 * request reports back to the view only on code 200, and it calls through view?. so a view that is
 * null gets no call. Errors go to ErrorHandler, and a save that gets any other code goes there
 * too.
 */
package com.briletia.car.driver.order.setting.grab

import app.storage.ErrorHandler
import com.briletia.base.mvp.BasePresenter
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import javax.inject.Inject

class AppointGrabOrderSettingPresenter @Inject constructor(view: AppointGrabOrderSettingActivity) :
    BasePresenter<AppointGrabOrderSettingActivity>(view) {

    fun loadSetting() {
        val netMap = ModelNetMap("api/driver/v1/account/setting/appointGrab", logTag)
        NetProvider.getInstance().request(netMap, object : DownloadListener<AppointGrabSetting> {
            override fun onSuccess(requestId: String, code: Int, data: AppointGrabSetting?, message: String) {
                // A 200 answer without data leaves the fields unchanged.
                if (code == 200 && data != null) {
                    view?.showSetting(data)
                }
            }

            override fun onStart(requestId: String) {}

            override fun onComplete(requestId: String) {}

            override fun onError(requestId: String, code: Int, message: String) {
                ErrorHandler.handle(code, message)
            }
        })
    }

    fun saveSetting(maxDistance: Int, maxHours: Int) {
        val netMap = ModelNetMap("api/driver/v1/account/setting/appointGrab/update", logTag)
        // The values arrive already checked as positive by the activity's save.
        netMap.put("maxDistance", maxDistance)
        netMap.put("maxHours", maxHours)
        NetProvider.getInstance().request(netMap, object : DownloadListener<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                if (code == 200) {
                    view?.onSettingSaved()
                } else {
                    // A non-200 answer takes the same path as a network error, so ErrorHandler
                    // sees every failed save. onSettingSaved is not called, so the page stays
                    // open.
                    onError(requestId, code, message)
                }
            }

            override fun onStart(requestId: String) {}

            override fun onComplete(requestId: String) {}

            override fun onError(requestId: String, code: Int, message: String) {
                ErrorHandler.handle(code, message)
            }
        })
    }
}
