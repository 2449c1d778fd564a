/*
 * Drives the timed security task check: startCountdown waits until a task's allotted time plus a
 * 10 s margin has run out, then loadRecentTask asks the server for the latest task and hands the
 * result to SecurityModuleManager. The single countdownDisposable is shared by startCountdown, the
 * forceWorkOff retry and the cancel paths, so finishTask and forceWorkOff cancel it first to keep
 * a stale timer from querying again. Order-related calls look up the driver's orders or one
 * order's detail and pick which dialog the manager shows. Every request carries requestTag, and
 * results arrive through NetCallback objects.
 */
package com.briletia.driver.security.common

import app.storage.CountdownTimer
import app.storage.Logger
import cl.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.logInfo
import com.briletia.base.BaseActivity
import com.briletia.lib.data.entity.DriverOrderEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.RecentTaskEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import io.reactivex.disposables.Disposable

class SecurityOptPresenter(private val securityManager: SecurityModuleManager) {

    /**
     * 倒计时任务
     */
    private var countdownDisposable: Disposable? = null
    /**
     * One tag string, taken from this instance's hash code, is attached to every request this
     * presenter sends.
     */
    private val requestTag: String = SecurityOptPresenter@ hashCode().toString()

    /**
     * 开启倒计时
     */
    fun startCountdown(task: RecentTaskEntity) {
        // The delay depends on taskCompleteStatus; statuses other than 0 and 1 give a delay of 0.
        val countDown: Long =
            when (task.taskCompleteStatus) {
                // Status 0 waits the full allotted time: taskOverTime 5 gives 5 × 60 000 = 300 000
                // ms plus 10 000 ms, so 310 000 ms.
                0
                -> {
                    val taskDuration = task.taskOverTime * 60 * 1000
                    val extraDelayTime = 10 * 1000//10s
                    val totalTime = taskDuration + extraDelayTime
                    totalTime.toLong()
                }

                1
                -> {
                    val taskDuration = task.taskOverTime * 60 * 1000
                    // Time already spent since startTime is subtracted, so only the remainder is
                    // waited: taskOverTime 5 started 200 s ago gives 300 000 − 200 000 + 10 000 =
                    // 110 000 ms.
                    val taskSubmitCount = System.currentTimeMillis() - task.startTime
                    val realTaskTime = taskDuration - taskSubmitCount
                    val extraDelayTime = 10 * 1000//10s
                    val totalTime = realTaskTime + extraDelayTime
                    // If the task is overdue by more than the 10 s margin, the total goes negative
                    // and a fixed 10-minute wait (600 000 ms) is used instead.
                    if (totalTime < 0) {
                        (10 * 60 * 1000).toLong()
                    } else {
                        totalTime.toLong()
                    }
                }

                else
                -> 0
            }
        logInfo("SecurityModuleManager", "start count down $countDown")
        // Any running timer is disposed first, so only one countdown at a time ends in
        // loadRecentTask.
        cancelCountdown()
        countdownDisposable = CountdownTimer.start(countDown)
            .doOnComplete {
                loadRecentTask()
            }
            .subscribe()
    }

    fun cancelCountdown() {
        // Disposes only when a timer exists and is still live; the field keeps its last value
        // afterwards.
        if (countdownDisposable != null && countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
        }
    }

    fun clearQrCodeSpotTask() {
        val client = ServiceLocator.getInstance().getDataManager()
        // Asks for the recent task with 1 as the second argument, and finishes it only when the
        // server returns 200 with a task; errors are only logged.
        client.getSecurityRepository().getRecentTask(requestTag, 1, object : NetCallback<RecentTaskEntity>() {
            override fun onSuccess(
                requestId: String,
                code: Int,
                data: RecentTaskEntity?,
                message: String
            ) {
                if (code == 200 && null != data) {
                    finishTask()
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                Logger.debug(TAG, "clearQrCodeSpotTask onError")
            }
        })
    }

    fun finishTask() {
        // Stopping the countdown first keeps the timer from querying the task again after it has
        // been completed.
        cancelCountdown()
        val client = ServiceLocator.getInstance().getDataManager()
        // The null callback means the completion result is not observed.
        client.getSecurityRepository().completeTask(requestTag, null)
    }

    /**
     * 跳转订单
     */
    fun navigateToOrder(curActivity: BaseActivity?, orderId: String) {
        // Loading is shown before the order detail query and hidden in its callback once the
        // dialog has been chosen.
        curActivity?.showLoading()
        ARouter.getInstance().navigation(IOrderRouteService::class.java).queryOrderDetail(orderId
        ) { entity: OrderDetailEntity? ->
            if (entity != null) {
                if (entity.thirdFrom == 1) {
                    securityManager.showVirtualCallExpiredDialog(orderId)
                } else {
                    securityManager.showLostItemContactDialog(orderId, entity.typeSelf == 2)
                }
            } else {
                securityManager.showVirtualCallExpiredDialog(orderId)
            }
            curActivity?.hideLoading()
        }
    }

    /**
     * 查询订单列表
     */
    fun loadOrderList(activity: BaseActivity? = null) {
        // When activity is null, the request runs without a loading indicator.
        ServiceLocator.getInstance().getDataManager()
            .getOrderRepository()
            .getOrderList(requestTag, object : NetCallback<DriverOrderEntity>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    data: DriverOrderEntity?,
                    message: String?
                ) {
                    if (200 == code && data != null) {
                        data.list?.let {
                            // Items are checked in list order and the first decisive one wins: a
                            // shareCar item shows the virtual-call-expired dialog, and a
                            // non-shared item whose route is finished opens that order; items that
                            // are neither are skipped.
                            for (item in it) {
                                if (item.shareCar) {
                                    securityManager.showVirtualCallExpiredDialog()
                                    // Because let is inline, this return leaves onSuccess itself,
                                    // so the fallback dialog below is not shown as well.
                                    return
                                } else if (!item.shareCar && item.isOrderRouteFinish) {
                                    navigateToOrder(activity, item.routePlanUuid)
                                    return
                                }
                            }
                        }
                        // Reached when the list is null, empty or has no decisive item.
                        securityManager.showVirtualCallExpiredDialog()
                    } else {
                        // Non-200 codes and null data go through onError, which also ends in
                        // the virtual-call-expired dialog.
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    Logger.error(TAG, "code$code message:$message")
                    securityManager.showVirtualCallExpiredDialog()
                }

                // onStart and onComplete bracket the request, so the loading indicator shown here
                // is hidden when it ends.
                override fun onStart(requestId: String?) {
                    super.onStart(requestId)
                    activity?.showLoading()
                }

                override fun onComplete(requestId: String?) {
                    super.onComplete(requestId)
                    activity?.hideLoading()
                }
            })
    }

    /**
     * 强制离线
     */
    fun forceWorkOff(state: Int) {
        // The countdown is stopped so it cannot query the task while the driver is being forced
        // offline.
        cancelCountdown()
        ServiceLocator.getInstance().getDataManager().getSecurityRepository()
            .noticeForceOutLine(requestTag, object : NetCallback<String>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: String?,
                    message: String
                ) {
                    // Failure is handled only after the server acknowledges. On error it is
                    // logged and the task state is queried again 10 s later.
                    if (200 == code) {
                        // state is passed unchanged to the manager.
                        securityManager.handleSpotCheckFailure(state)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    Logger.debug(TAG, "forceWorkOff onError")
                    countdownDisposable = CountdownTimer.start(10 * 1000L)
                        .doOnComplete { loadRecentTask() }
                        .subscribe()
                }

            })
    }

    /**
     * 获取最近的任务
     */
    fun loadRecentTask() {
        ServiceLocator.getInstance().getDataManager()
            .getSecurityRepository()
            .getRecentTask(requestTag, 0, object : NetCallback<RecentTaskEntity>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: RecentTaskEntity?,
                    message: String
                ) {
                    // A 200 response forwards data even when it is null, and the error path
                    // forwards null, so the manager gets a result on both paths.
                    if (200 == code) {
                        securityManager.onQueryQrCodeResult(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    securityManager.onQueryQrCodeResult(null)
                }

            })
    }

    /**
     * 开始任务
     */
    fun startTask2() {
        // Starts the task on the server without a callback, so the outcome is not observed here.
        ServiceLocator.getInstance().getDataManager().getSecurityRepository().startTask(requestTag, null)
    }

    companion object {
        private const val TAG = "SecurityOptPresenter"

    }
}
