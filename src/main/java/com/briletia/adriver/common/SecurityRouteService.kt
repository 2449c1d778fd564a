/*
 * Implements the route service at "/app/security", which forwards security calls to
 * SecurityModuleManager and vehicle login to VehicleLoginPresenter. runSecure wraps a lambda in
 * ActionCallback and registers it, so the action runs when the security check calls onComplete.
 * release removes that registration by setting a null callback.
 */
package com.briletia.adriver.common

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.driver.security.common.SecurityModuleManager
import com.briletia.driver.security.common.VehicleLoginPresenter
import com.briletia.lib.route.ISecurityRouteService
import app.storage.AppManager

@Route(path = "/app/security")
class SecurityRouteService : ISecurityRouteService {
    private var appContext: Context? = null
    override fun init(context: Context?) {
        appContext = context
    }

    override fun runSecure(action: () -> Unit) {
        SecurityModuleManager.setCallback(ActionCallback(action))
    }

    /**
     * Adapts a Kotlin lambda to the CheckCallback interface; onComplete invokes the lambda with no
     * arguments and no result.
     */
    private class ActionCallback constructor(private val action: () -> Unit) :
        SecurityModuleManager.CheckCallback {
        override fun onComplete() {
            action()
        }


    }

    override fun enableSecurity() {
        SecurityModuleManager.cancelWorkflow()
    }

    override fun pauseSecurity() {
        SecurityModuleManager.resetWorkflow()
    }

    override fun release() {
        SecurityModuleManager.setCallback(null)
    }

    override fun handleScanResult(scanResult: String) {
        // Whichever activity AppManager reports as current at scan time becomes the presenter's
        // context.
        val activity =
            AppManager.getInstance().currentActivity()
        VehicleLoginPresenter(activity).loginVehicle(scanResult)
    }
}
