/*
 * Handles the result of an appointment-switch request. Any non-200 reply goes to ErrorHandler. On
 * a 200 reply with switchType 1, it clears the appointment state in ServiceLocator and posts
 * WorkEvent(1003) on the default EventBus. Other switch types do nothing on success.
 */
package com.briletia.car.driver.home.index.fragments

import cl.ServiceLocator
import app.storage.ErrorHandler
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.network.NetCallback
import org.greenrobot.eventbus.EventBus

class SwitchCallback(private val switchType: Int) :
    NetCallback<String?>() {
    override fun onSuccess(
        requestId: String,
        code: Int,
        data: String?,
        message: String
    ) {
        if (code != 200) {
            onError(requestId, code, message)
        } else {
            if (switchType == 1) {
                ServiceLocator.updateAppointState(false)
                EventBus.getDefault().post(WorkEvent(1003))
            }
        }
    }

    override fun onError(requestId: String, code: Int, message: String?) {
        ErrorHandler.handle(code, message)
    }

}
