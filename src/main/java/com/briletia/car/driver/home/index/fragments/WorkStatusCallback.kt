/*
 * Delivers a work-status result to a Consumer. A 200 reply with non-null data is passed on, and
 * anything else goes through onError. There the consumer receives null only while the presenter
 * still has a view, and the code and message are then logged under the presenter's tag. So a
 * failure with no view never calls the consumer.
 */
package com.briletia.car.driver.home.index.fragments

import androidx.core.util.Consumer
import app.storage.Logger
import com.briletia.lib.data.entity.WorkStatusEntity
import com.briletia.lib.network.NetCallback

class WorkStatusCallback(
    private val consumer: Consumer<WorkStatusEntity?>,
    private val presenter: IndexWorkOnPresenter
) : NetCallback<WorkStatusEntity?>() {
    override fun onSuccess(
        requestId: String,
        code: Int,
        data: WorkStatusEntity?,
        message: String
    ) {
        if (data != null && code == 200) {
            consumer.accept(data)
        } else {
            onError(requestId, code, message)
        }
    }

    override fun onError(requestId: String, code: Int, message: String?) {
        if (presenter.view != null) {
            consumer.accept(null)
        }
        Logger.log(presenter.logTag2, "queryWorkStatus error,code:$code,msg:$message")
    }

}
