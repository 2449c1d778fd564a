/*
 * Sends a scanned key to the config repository's vehicle login and reports the outcome in a dialog
 * on the current activity. A 200 response with non-empty data counts as success. Anything else,
 * including a non-200 success callback, goes through onError to the failure dialog.
 */
package com.briletia.driver.security.common

import androidx.fragment.app.FragmentActivity
import app.storage.AppManager
import app.storage.CollectionUtils
import app.storage.Logger
import cl.ServiceLocator
import com.briletia.lib.network.NetCallback
import dialog.DialogBuilder

class VehicleLoginPresenter(context: FragmentActivity) {
    var activity: FragmentActivity
    fun loginVehicle(key: String) {
        val configRepository = ServiceLocator.getInstance().getDataManager().getConfigRepository()
        // If the config repository is null, no request is made and no dialog appears.
        configRepository?.vehicleLogin("netGroup", key, object : NetCallback<String>() {
            override fun onError(requestId: String, code: Int, message: String?) {
                onVehicleLoginFailure(message)
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: String?,
                message: String
            ) {
                // Emptiness is judged by CollectionUtils.isEmpty on the returned string.
                if (code == 200 && !CollectionUtils.isEmpty(
                        data
                    )
                ) {
                    onVehicleLoginSuccess(data)
                } else {
                    onError(requestId, code, message)
                }
            }

        })
    }

    /**
     * 车机登录失败
     */
    private fun onVehicleLoginFailure(message: String?) {
        Logger.info("onVehicleLoginFailure $message")
        // The dialog is built on AppManager's current activity, not on the activity field.
        val builder = DialogBuilder.Builder(
            AppManager.getInstance().currentActivity()
        )
        builder.setContent("二维码无效，请重新扫描")
        builder.setConfirmText("知道了")
        builder.show()
    }

    /**
     * 车机登录成功
     */
    private fun onVehicleLoginSuccess(result: String?) {
        Logger.info("onVehicleLoginSuccess result:$result")
        val builder = DialogBuilder.Builder(
            AppManager.getInstance().currentActivity()
        )
        builder.setContent("验证通过，车机登录成功")
        builder.setConfirmText("知道了")
        builder.show()
    }

    init {
        this.activity = context
    }
}
