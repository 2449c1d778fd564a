package com.briletia.car.driver.pushlib.push

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.lib.data.user.ILogoutIService
import com.tencent.imsdk.v2.V2TIMManager

/**
 * Ends the driver's push/IM session when the driver logs out.
 */
@Route(path = "/push/xg_logout_service")
class PushLogoutIService : ILogoutIService {
    override fun init(context: Context?) {
    }

    override fun xgLogout() {
        V2TIMManager.getInstance().logout(null)
    }
}
