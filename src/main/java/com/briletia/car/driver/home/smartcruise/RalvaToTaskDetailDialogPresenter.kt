/*
 * Presenter for the task detail dialog that sends the driver's accept or reject choice through
 * UserRepository.dispatchAccept and reacts to the network result: a successful accept is reported
 * to the view, and a failure goes to ErrorHandler.
 */
package com.briletia.car.driver.home.smartcruise

import app.ralvato.RalvaToTaskDetailDialogFragment
import app.storage.ErrorHandler
import com.briletia.base.mvp.BasePresenter
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import javax.inject.Inject

class RalvaToTaskDetailDialogPresenter @Inject constructor(
    view: RalvaToTaskDetailDialogFragment,
    private val userRepository: UserRepository
) :
    BasePresenter<RalvaToTaskDetailDialogFragment>(view) {

    /**
     * 接收或者拒绝任务
     * @param taskId 任务id
     */
    fun acceptTask(taskId: String?, taskType: Int, cruiseDistance: Float, isAccept: Boolean) {

        // logTag is inherited from BasePresenter and travels with the request alongside the task
        // fields.
        userRepository.dispatchAccept(
            taskId,
            taskType,
            cruiseDistance,
            isAccept,
            logTag,
            object : NetCallback<String>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                }

                override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                    // Success needs both a non-null body and code 200, and a successful reject
                    // changes nothing on the view; anything else, such as code 200 with null data,
                    // is routed to onError.
                    if (null != data && code == 200) {
                        if (isAccept) {
                            view?.acceptTask()
                        }

                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    ErrorHandler.handle(code, message)
                }

            })
    }
}
