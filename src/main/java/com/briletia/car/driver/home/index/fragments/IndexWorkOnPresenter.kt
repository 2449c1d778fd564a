/*
 * Presenter for IndexWorkOnFragment that starts network calls through the user and order
 * repositories, or directly through NetProvider, and sends the results back to the fragment view.
 * Each call gets its own callback. A 200 reply drives a view method. Other codes go to that
 * callback's onError, which either logs or hands off to ErrorHandler. The view is null-checked
 * before updates, and the requesting flag keeps cancelWorkOn from overlapping its own order-status
 * calls.
 */
package com.briletia.car.driver.home.index.fragments

import androidx.core.util.Consumer
import cl.ServiceLocator
import app.storage.ErrorHandler
import app.storage.Logger
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity
import com.briletia.lib.data.entity.EmptyDriveEntity
import com.briletia.lib.data.entity.RealInfoEntity
import com.briletia.lib.data.entity.TaskInstanceEntity
import com.briletia.lib.data.entity.WorkStatusEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.data.vo.AppointSettingVO
import com.briletia.lib.data.vo.ChangeLevelVO
import com.briletia.lib.network.NetCallback
import app.home.index.IndexWorkOnFragment
import app.home.index.WorkOnContract
import javax.inject.Inject

/**
 * Both repositories are nullable, so when one is null the call chained with ?. is skipped
 * entirely: no callback runs and no loading indicator appears.
 */
class IndexWorkOnPresenter @Inject constructor(
    v: IndexWorkOnFragment,
    val mUserRepository: UserRepository?,
    val orderRepository: OrderRepository?
) : BasePresenter<IndexWorkOnFragment>(v), WorkOnContract.WorkOnPresenter2 {

    /**
     * True while a reqOrderStatus call from cancelWorkOn is in flight; cleared in both its onError
     * and onSuccess so the next call can go out.
     */
    private var requesting = false
    /**
     * Internal so WorkStatusCallback can log under the same tag as this presenter.
     */
    internal val logTag2 = "IndexWorkOnPresenter"

    override fun loadWorkOnStatus() {
        // Loading and the ServiceLocator working-off flag are set in onStart and reset in
        // onComplete, so both bracket the whole request.
        mUserRepository?.workOff(logTag, object : NetCallback<String>() {
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showLoading()
                ServiceLocator.setWorkingOff(true)
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                view?.hideLoading()
                ServiceLocator.setWorkingOff(false)
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                ErrorHandler.handle(code, message)
            }

            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                // Only a 200 with an attached view reaches onWorkOff; any other code, and also a
                // 200 arriving with no view, is passed to onError and so to ErrorHandler.
                if (view != null && code == 200) {
                    view?.onWorkOff()
                } else {
                    onError(requestId, code, message)
                }
            }
        })
    }

    /**
     * SwitchCallback keeps switchType because it acts on success only when the value is 1.
     */
    fun setAppointSwitch(switchType: Int) {
        orderRepository?.appointSetting(switchType, logTag, SwitchCallback(switchType))
    }

    /**
     * With skipDetail true the task is accepted without a follow-up detail request; onStart and
     * onComplete are empty, so no loading is shown and failures are only logged.
     */
    fun acceptTask(taskId: String, skipDetail: Boolean) {
        // The taskId is the only parameter added to this request map.
        val netMap = ModelNetMap("api/driverTask/v1/task/accept", logTag)
        netMap.put("taskId", taskId)
        NetProvider.getInstance().request(netMap, object :
            DownloadListener<TaskInstanceEntity> {
            override fun onStart(requestId: String) {
            }

            override fun onComplete(requestId: String) {
            }

            override fun onError(requestId: String, code: Int, message: String) {
                Logger.log(logTag2, "code..." + code + "message...." + message)
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: TaskInstanceEntity?,
                message: String
            ) {
                if (view != null && code == 200) {
                    if (!skipDetail) {
                        view?.requestTaskDetail(taskId)
                    }
                } else {
                    onError(requestId, code, message)
                }
            }
        })
    }

    override fun loadRealInfo() {
        // Failures here are only logged, and a non-200 reply is routed to the same log through
        // onError.
        orderRepository?.cruiseIntervalCheck(logTag, object : NetCallback<EmptyDriveEntity?>() {
            override fun onError(requestId: String, code: Int, message: String?) {
                Logger.log(logTag2, "cruiseIntervalCheck error :$message")
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: EmptyDriveEntity?,
                message: String
            ) {
                // A reply that arrives with no view is dropped without logging.
                if (view == null) {
                    return
                }
                if (code == 200) {
                    if (data != null) {
                        data.discountsOrderRemind?.let {
                            val type = it.showType
                        }
                    }
                } else {
                    onError(requestId, code, message)
                }
            }
        })
    }

    override fun cancelWorkOn() {
        // Drops a second call while one is pending, so two order-status replies cannot race to
        // update the view.
        if (requesting) {
            Logger.log(logTag2, "reqOrderStatus is requesting")
            return
        }
        requesting = true
        orderRepository?.reqOrderStatus(logTag, object : NetCallback<RealInfoEntity?>() {
            override fun onError(requestId: String, code: Int, message: String?) {
                requesting = false
                Logger.log(logTag2, "qryOrderStatus error = $code")
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: RealInfoEntity?,
                message: String
            ) {
                // Cleared before the view check so a reply arriving after the view is gone still
                // unblocks later calls.
                requesting = false
                if (view == null) {
                    return
                }
                // The view gets the entity only for a 200 reply whose data reports an ongoing
                // order; every other reply calls showRealInfo(null), while a failure through
                // onError leaves the view unchanged.
                if (code == 200) {
                    if (data != null && data.isOngoingOrder) {
                        view?.showRealInfo(data)
                    } else {
                        view?.showRealInfo(null)
                    }
                } else {
                    view?.showRealInfo(null)
                }
            }
        })
    }

    /**
     * Shows loading for the length of the request, then opens the task detail; a 200 reply with
     * null data is still passed to openTaskDetail.
     */
    fun queryTaskDetail(taskId: String) {
        val netMap = ModelNetMap("api/driverTask/v1/task/detailByBasicUuid", logTag)
        netMap.put("taskId", taskId)
        NetProvider.getInstance().request(netMap, object :
            DownloadListener<TaskInstanceEntity> {
            override fun onStart(requestId: String) {
                view?.showLoading()
            }

            override fun onComplete(requestId: String) {
                view?.hideLoading()
            }

            override fun onError(requestId: String, code: Int, message: String) {
                Logger.log(logTag2, "code..." + code + "message...." + message)
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: TaskInstanceEntity?,
                message: String
            ) {
                if (view != null && code == 200) {
                    view?.openTaskDetail(data)
                } else {
                    onError(requestId, code, message)
                }
            }
        })
    }

    /**
     * WorkStatusCallback gives the consumer the entity on success, or null on failure while a view
     * is attached.
     */
    fun queryWorkStatus(consumer: Consumer<WorkStatusEntity?>) {
        mUserRepository?.queryWorkStatus(logTag, WorkStatusCallback(consumer, this))
    }

    /**
     * Sends only orderAccept to settingInfo; every other setting argument is null.
     */
    override fun changeLevel(orderAccept: ChangeLevelVO?) {
        mUserRepository?.settingInfo(
            null,
            null,
            null,
            null,
            null,
            orderAccept,
            null,
            null,
            logTag, object : NetCallback<AppointSettingVO?>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: AppointSettingVO?,
                    message: String
                ) {
                    // A 200 reply needs no further action beyond onComplete hiding the loading
                    // indicator.
                    if (code != 200) {
                        onError(requestId, code, message)
                    }
                }

                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    if (view == null) {
                        return
                    }
                    view?.showLoading(true)
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    if (view == null) {
                        return
                    }
                    view?.hideLoading()
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    // Errors are not surfaced once the view is gone.
                    if (view == null) {
                        return
                    }
                    ErrorHandler.handle(code, message)
                }
            })
    }

    override fun confirmWorkOn() {
        // No parameters are added; the request map carries only the path and tag.
        val netMap = ModelNetMap("api/driverTask/v1/queryTaskRouteProgress", logTag)
        NetProvider.getInstance().request(netMap, object :
            DownloadListener<WorkOnDialogEntity> {
            override fun onStart(requestId: String) {
                view?.showLoading(true)
            }

            override fun onComplete(requestId: String) {
                view?.hideLoading()
            }

            override fun onError(requestId: String, code: Int, message: String) {
                Logger.log(logTag2, "queryTaskDialog error = $code")
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: WorkOnDialogEntity?,
                message: String
            ) {
                // A 200 reply with null data, or with no view, is treated like a failure and
                // logged with code 200.
                if (code == 200) {
                    if (view != null && data != null) {
                        view?.showWorkOnDialog(data)
                    } else {
                        onError(requestId, code, message)
                    }
                } else {
                    onError(requestId, code, message)
                }
            }
        })
    }
}
