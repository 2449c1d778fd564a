/*
 * Shows target-arrival-time guidance dialogs and an overdue toast for a trip, driven by route
 * events from the EventBus. Each instance registers itself when built and stays registered until
 * destroy() is called. onReceiveEvent sends an EnterStatusEvent with status 1 to the pickup dialog
 * and a StateChangeEvent with status 3 to the transport timeout check, and ignores all other
 * statuses. The dialog and timeout methods read target times from the entity's taskTargetTime and
 * skip any time of zero or below.
 */
package com.briletia.car.driver.order.route

import analytics.SensorsTracker
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.RouteEventEntity
import app.storage.AppManager
import app.storage.Logger
import app.storage.ResourceUtils
import app.storage.TimeFormatter
import event.Event
import event.EventBus
import event.EventSubscriber
import routeevent.EnterStatusEvent
import routeevent.StateChangeEvent
import toast.ToastUtils
import dialog.DialogBuilder

/** 行程引导管理器 */
class TaskGuideManager : EventSubscriber {
    companion object {
        const val TAG = "<ORDER>TaskGuideManager"
    }

    /**
     * Registration starts as soon as the object exists, so every created instance needs a matching
     * destroy() call to be taken off the bus.
     */
    init {
        EventBus.register(this)
    }

    /**
     * These two classes are the only ones onReceiveEvent checks for, so a newly handled event type
     * has to be listed here as well.
     */
    override fun getSubscribedEvents(): Array<out Class<out Event>> {
        return arrayOf(EnterStatusEvent::class.java, StateChangeEvent::class.java)
    }

    fun destroy() {
        Logger.d(TAG, "destroy")
        EventBus.unregister(this)
    }

    /**
     * 显示接驾阶段目标时间节点提示框
     */
    fun showPickupTaskGuideDialog(routeEventEntity: RouteEventEntity?) {
        AppManager.getInstance().currentActivity()?.supportFragmentManager
        // A null entity or a null taskTargetTime skips the let block, so no dialog is shown and
        // nothing is tracked.
        routeEventEntity?.taskTargetTime?.let {
            val targetTime = it.pickUpTargetArriveTime
            Logger.d(TAG, "showPickupTaskGuideDialog, targetTime $targetTime")
            // A target time of zero or below leaves the block before the dialog is built and
            // before the tracking upload.
            if (targetTime <= 0L) return@let
            DialogBuilder.Builder(AppManager.getInstance().currentActivity())
                .setStyle(10)
                .setCancelable(true)
                .setTitle(
                    ResourceUtils.getString(
                        R.string.order_pickup_task_target_time_dialog_title,
                        TimeFormatter.format(targetTime)
                    )
                )
                .setContent(ResourceUtils.getString(R.string.order_pickup_task_target_time_dialog_content))
                .setPositiveText(ResourceUtils.getString(R.string.dialog_get_it))
                .show()

            // Because the upload follows show(), it only happens when a dialog was built for a
            // positive target time.
            SensorsTracker.trackEventUpload("B_109902000700101")
        }
    }

    /**
     * Unlike the other methods, this one accepts null. A null target passes the guard and is
     * formatted as 0L, while a non-null value of zero or below returns early. For example, null
     * shows a title from TimeFormatter.format(0L), and -5 shows nothing.
     */
    fun showTaskGuideDialog(targetTime: Long?) {
        Logger.d(TAG, "showTaskGuideDialog, targetTime $targetTime")
        if (targetTime != null && targetTime <= 0L) return
        DialogBuilder.Builder(AppManager.getInstance().currentActivity())
            .setStyle(10)
            .setCancelable(true)
            .setTitle(
                ResourceUtils.getString(
                    R.string.order_task_target_time_dialog_title,
                    TimeFormatter.format(targetTime ?: 0L)
                )
            )
            .setContent(ResourceUtils.getString(R.string.order_task_target_time_dialog_content))
            .setPositiveText(ResourceUtils.getString(R.string.dialog_get_it))
            .show()
    }

    /**
     * 显示送驾阶段目标时间节点提示框
     */
    fun showTransportTaskGuideDialog(routeEventEntity: RouteEventEntity?) {
        AppManager.getInstance().currentActivity()?.supportFragmentManager
        routeEventEntity?.taskTargetTime?.let {
            // A zero or negative transport target time means no target, so no dialog is shown and
            // no tracking event is uploaded.
            if (it.transportTargetArriveTime <= 0L) return@let
            // The transport stage reuses the generic task title and content strings rather than
            // stage-specific ones.
            showTaskGuideDialog(it.transportTargetArriveTime)

            SensorsTracker.trackEventUpload("B_109902000800101")
        }
    }

    /**
     * Measures how far the current time is past the transport target and reports the overrun in
     * whole minutes.
     */
    fun checkTransportTimeout(routeEventEntity: RouteEventEntity?) {
        routeEventEntity?.taskTargetTime?.let {
            if (it.transportTargetArriveTime <= 0) {
                Logger.w(TAG, "transportTargetArriveTime is inValid")
                // This return exits checkTransportTimeout itself, not only the let block.
                return
            }
            val curTime = System.currentTimeMillis()
            val timeOutMillis = curTime - it.transportTargetArriveTime
            Logger.d(TAG, "curTime : $curTime , timeOutMillis : $timeOutMillis")
            // Integer division truncates. For example, 119,999 ms over gives 1 minute, and 59,999
            // ms over gives 0, so no toast appears. A target still in the future gives a negative
            // value and also no toast.
            val timeOutMinutes = timeOutMillis / 60000
            if (timeOutMinutes > 0) {
                ToastUtils.show(
                    ResourceUtils.getString(
                        R.string.order_transport_task_target_time_tips,
                        timeOutMinutes.toString()
                    )
                )
                // The tracking event carries the order uuid as ext0 and the truncated minute count
                // as ext1.
                SensorsTracker
                        .putEventParam("B_109902000800201", "ext0", routeEventEntity.orderUuid)
                        .putParam("ext1", timeOutMinutes).flushCurrentEvent()
            }
        }
    }

    /**
     * Status values other than 1 for EnterStatusEvent and 3 for StateChangeEvent fall through both
     * when blocks and do nothing.
     */
    override fun onReceiveEvent(event: Event) {
        if (event is EnterStatusEvent) {
            Logger.d(TAG, "receive enter event ${event.status}")
            val routeEventEntity: RouteEventEntity? = event.data
            // 类型 1：显示接驾目标时间提示
            when(event.status){
                1 -> showPickupTaskGuideDialog(routeEventEntity)
            }
        } else if (event is StateChangeEvent) {
            Logger.d(TAG, "receive forward event ${event.status}")
            val routeEventEntity: RouteEventEntity? = event.data
            // 类型 3：检查送驾是否超时
            when(event.status) {
                3 -> checkTransportTimeout(routeEventEntity)
            }
        }
    }
}
