/*
 * Tracks two kinds of pushed dispatch tasks in process-wide state. Cruise invitations are handled
 * only while the driver is authenticated, and offline dispatch tasks only while not. A socket push
 * is parsed into a RalvaToTaskEntity and held in mRalvaToTask or mOfflineTask. It is then routed
 * from the current location to its target coordinate, falling back to straight-line distance when
 * routing fails. The task is cached in SharedPreferences, drawn through the HomeRalvaToCallback,
 * shown as a dialog and given a countdown. Dialog listeners, countdown completion and order or
 * work events then send the driver's answer and tear state down through clearState and resetAll.
 * Both task kinds share one timer subscription and one route subscription, so starting either
 * cancels the other's pending countdown or route.
 */
package app.ralvato

import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.storage.AppManager
import app.storage.CountdownTimer
import app.storage.ErrorHandler
import app.storage.Logger
import app.storage.NumberParser
import app.storage.ResourceUtils
import app.storage.RxSchedulers
import app.storage.SharedPrefsHelper
import app.storage.TimeFormatter
import app.url.UrlConfig
import analytics.SensorsTracker
import app.events.bus.OrderEventBus
import cl.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melberen.common.utils.ActivityStackUtils
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.constants.HomeTTSCode
import com.briletia.car.driver.home.entity.activity.ActivityRealFareEntity
import com.briletia.car.driver.home.entity.activity.RalvaToTaskEntity
import com.briletia.car.driver.home.index.work.DriverWorkManager
import com.briletia.car.driver.home.smartcruise.RalvaToTaskActivity
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.lib.data.entity.RalvaToTaskResultEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.IAppRouteService
import com.briletia.lib.route.ITTSRouteService
import com.briletia.lib.socket.SocketData
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.t3_tracking_report.TrackingReporter
import geo.CoordinateUtils
import dialog.ConfirmDialogBuilder
import orderevents.OngoingOrderEvent
import io.reactivex.disposables.Disposable
import toast.ToastUtils
import route.RoutePath
import route.RoutePoint
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * 智慧巡游 & 下线调度任务进程内状态管理器
 */
object CruiseTaskManager {

    private const val TAG = "CruiseTaskManager"

    //智慧巡游任务
    private const val AI_ORDER_TASK_KEY: String = "ai_order_task_entity"

    //下线调度任务缓存
    private const val OFFLINE_TASK_KEY: String = "offline_task_entity"

    /**
     * One tag is shared by every request sent from here, built from this object's hash code, so
     * destroy can cancel them all in one call.
     */
    private val requestTag = "[${hashCode()}]"

    /**
     * Set by init and cleared by destroy. Every use is null-safe, so without it tasks are still
     * cached and dialogs still shown, but nothing is drawn on the map.
     */
    var mCruiseMapScene: HomeRalvaToCallback? = null
    /**
     * Resolved once, when the object is first touched. dispatchAccept dereferences it with !!, so
     * it must be non-null by then.
     */
    var mUserRepository: UserRepository? = ServiceLocator.getInstance().userComponent.userRepository

    var mRalvaToTask: RalvaToTaskEntity? = null         //接收服务端推送智慧巡游任务实体
    /**
     * Kept even after the sheet is dismissed while the card countdown runs, so onCardTick can see
     * it is no longer visible and move the countdown to the map title.
     */
    var mCruiseDialog: RalvaToTaskDetailDialogFragment? = null  //智慧巡游弹窗
    var mOfflineTask: RalvaToTaskEntity? = null         //接收服务端下线调度任务
    /**
     * Set when the driver accepts an offline task before being online. onWorkSuccess needs it
     * together with mIsOfflineTaskCounting to send the acceptance. A timeout, resetAll or a new
     * startOfflineTimer clears it.
     */
    var mOfflineTaskAccepted: Boolean = false          //下线调度任务是否接受
    /**
     * Shared by the card and offline countdowns, so starting either one disposes whichever is
     * running.
     */
    private var mTimerDisposable: Disposable? = null            //倒计时订阅
    /**
     * Shared by cruise and offline routing, so a new push of either kind cancels the other's
     * pending route result.
     */
    private var mRouteDisposable: Disposable? = null            //算路订阅
    /**
     * Besides marking the 40-second countdown, this is raised by onTaskDeclined to make
     * onCardTimerFinished send the server request. isTaskActive also reads it.
     */
    private var mIsRalvaToCardTimerRunning = false              //智慧巡游弹框倒计时中
    private var mIsOfflineTaskCounting: Boolean = false        //下线调度任务是否进行中

    /**
     * Attached to every cruise detail dialog created in showCruiseDialog.
     */
    val cruiseTaskListener = object : RalvaToTaskDetailDialogFragment.TaskListener {
        override fun onTaskAccepted() {
            // Stopping the countdown first keeps its completion from later running
            // onCardTimerFinished and sending the timeout request for a task already accepted.
            // resetAll leaves the cached task in SharedPreferences.
            RxSchedulers.dispose(mTimerDisposable)
            resetAll()
        }

        override fun onTaskDismissed() {
            // Dismissing the sheet does not end the invitation while counting down. The reference
            // is dropped only once the countdown has stopped.
            if (mIsRalvaToCardTimerRunning) {
                return
            }
            mCruiseDialog = null
        }

        // 取消 ends the invitation as its countdown running out does: the decline sent once, the
        // task taken off the map.
        override fun onTaskDeclined() {
            // onCardTimerFinished sends the request only when this flag is true. It is raised here
            // even when no countdown was started, as for taskType 3 tasks shown without one.
            mIsRalvaToCardTimerRunning = true
            onCardTimerFinished()
        }
    }

    /**
     * Attached to each offline dispatch dialog in showOfflineDialog.
     */
    val offlineDialogListener = object : OfflineDispatchTaskDialogFragment.AcceptListener {
        override fun onAccept() {
            val appRouteService = ARouter.getInstance().navigation(IAppRouteService::class.java)
            // Acceptance is sent at once when the driver is already online. Otherwise it is
            // deferred until onWorkSuccess.
            if (appRouteService.isAuthenticated()) {
                //已上线：直接调接口上传司机已经选择接受任务
                Logger.i(TAG, "下线调度任务，已上线直接调接受任务接口")
                mOfflineTask?.let { postOfflineAccept(it.taskId, true) }
                RxSchedulers.dispose(mTimerDisposable)
                resetAll()
            } else {
                //未上线：请求上线
                Logger.i(TAG, "下线调度任务，请求上线")
                // The request is sent by onWorkSuccess only if going online succeeds while the
                // offline countdown is still running; onOfflineTimeout clears this flag otherwise.
                mOfflineTaskAccepted = true
                // Posts a WorkEvent on the default EventBus to ask to go online; the offline
                // countdown keeps running meanwhile.
                EventBus.getDefault().post(WorkEvent(1002))
            }
        }
    }

    /**
     * Route result for an offline task; the route's driving distance is what gets stored on the
     * task.
     */
    fun onRouteSuccess(routePath: RoutePath) {
        Logger.i(TAG, "下线调度任务算路成功，驾车距离：" + routePath.distance.toFloat())

        onOfflineRouteComputed(routePath, routePath.distance.toFloat())
    }

    /**
     * Fallback when offline routing fails: the straight-line distance from the given location to
     * the target is used, and no route is drawn. Longitude is passed before latitude.
     */
    fun onRouteFailed(curLocation: Location, offlineTask: RalvaToTaskEntity, throwable: Throwable) {
        throwable.printStackTrace()
        val distance = CoordinateUtils.calculateDistance(
            curLocation.longitude, curLocation.latitude,
            offlineTask.targetCoordinate.lng, offlineTask.targetCoordinate.lat
        )
        Logger.i(TAG, "下线调度任务算路失败，直线距离：$distance")

        onOfflineRouteComputed(null, distance)
    }

    /**
     * Subscribed in init and unsubscribed in destroy; it forwards each ongoing-order event to
     * onWorkEvent.
     */
    val orderEventObserver: Observer<OngoingOrderEvent> = Observer { onWorkEvent(it) }

    fun onWorkEvent(taskInfoEvent: OngoingOrderEvent) {
        // Only events of type 1 are acted on; all others are ignored.
        if (taskInfoEvent.type == 1) {
            onGrabOrderSuccess()
        }
    }

    /**
     * Cruise countdown tick. It is shown in the dialog while that is visible, otherwise on the map
     * title; for example, 25 remaining gives "25s".
     */
    fun onCardTick(remaining: Int) {
        val dialog = mCruiseDialog
        if (dialog != null && dialog.isVisible) {
            dialog.showCountdown(remaining)
        } else {
            mCruiseMapScene?.showTimeTitle(
                "" + remaining + "s",
                ResourceUtils.getString(R.string.ralvato_invite_tip)
            )
        }
    }

    fun onCardTimerFinished() {
        dismissDetailDialog()
        // clearState disposes the timer. So when this runs from onTaskDeclined, the countdown
        // stops and its completion cannot run this a second time.
        clearState()

        if (mIsRalvaToCardTimerRunning) {
            mRalvaToTask?.let {
                // cruiseDistance is divided by 1000 and rounded to two decimals before sending;
                // for example, 2500 becomes "2.50" and then 2.5. Locale.US keeps a dot as the
                // decimal separator whatever the device locale.
                val cruiseDistance =
                    it.cruiseDistance / 1000.toFloat()
                val formatDistance = String.format(Locale.US, "%.2f", cruiseDistance)
                dispatchAccept(
                    it.taskId,
                    it.taskType,
                    NumberParser.parseFloat(formatDistance)
                )
            }
        }
        // Reset last, after the request, so isTaskActive reports idle and onTaskDismissed may drop
        // the dialog reference.
        mIsRalvaToCardTimerRunning = false
    }

    /**
     * Offline countdown tick, always shown on the map title with the remaining seconds formatted
     * by TimeFormatter.
     */
    fun onOfflineTick(remaining: Int) {
        mCruiseMapScene?.showTimeTitle(
            TimeFormatter.formatSeconds(remaining.toLong()),
            ResourceUtils.getString(R.string.offline_task_tip)
        )
    }

    /**
     * Runs when the offline countdown completes unanswered. Clearing mOfflineTaskAccepted here
     * means a later successful go-online no longer sends the acceptance.
     */
    fun onOfflineTimeout() {
        mOfflineTaskAccepted = false
        mIsOfflineTaskCounting = false
        dismissOfflineDialog()
        clearState()
        ToastUtils.show(R.string.offline_task_des_fail)
    }

    //下线调度任务接受接口回调
    class DispatchAcceptCallback : DownloadListener<String?> {
        /**
         * Handles the reply to postOfflineAccept.
         */
        override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
            when (code) {
                // On 200 the driver is taken to the navigation page and the task is cached with
                // taskStatus 1, which lets init reopen that page after a restart while preEndTime
                // is still ahead. mOfflineTask is still set because resetAll and clearState do not
                // clear it.
                200 -> {
                    RalvaToTaskActivity.start(getTopFragmentActivity(), mOfflineTask)
                    mOfflineTask?.taskStatus = 1
                    saveOfflineTask(mOfflineTask)
                }
                // Code 6000 only shows the failure toast, without going through ErrorHandler.
                6000 -> ToastUtils.show(R.string.offline_task_des_fail)
                else -> {
                    onError(requestId, code, message)
                }
            }
        }

        /**
         * Also reached from onSuccess for any code other than 200 and 6000.
         */
        override fun onError(requestId: String, code: Int, message: String) {
            Logger.e(TAG, "下线调度任务接受失败，code=$code, message=$message")
            ErrorHandler.handle(code, message)
        }
    }

    //调接智慧巡游接口
    fun dispatchAccept(taskId: String, taskType: Int, cruiseDistance: Float) {
        // The fourth argument is always false here. Replies go to DispatchNetCallback, which acts
        // only on errors.
        mUserRepository!!.dispatchAccept(
            taskId,
            taskType,
            cruiseDistance,
            false,
            requestTag,
            DispatchNetCallback()
        )
    }

    //保存智慧巡游数据
    fun saveRalvaToTask(ralvaToTaskEntity: RalvaToTaskEntity?) {
        // Callers pass null to clear this cache; the offline cache below is cleared the same way.
        SharedPrefsHelper.getInstance().putObject(AI_ORDER_TASK_KEY, ralvaToTaskEntity)
    }

    //获取智慧巡游数据
    fun getRalvaToTaskFromCache(): RalvaToTaskEntity? {
        return SharedPrefsHelper.getInstance()
            .getObject(AI_ORDER_TASK_KEY, RalvaToTaskEntity::class.java)
    }

    //保存下线调度任务数据
    fun saveOfflineTask(offlineTask: RalvaToTaskEntity?) {
        SharedPrefsHelper.getInstance().putObject(OFFLINE_TASK_KEY, offlineTask)
    }

    //获取下线调度任务数据
    fun getOfflineTaskFromCache(): RalvaToTaskEntity? {
        return SharedPrefsHelper.getInstance()
            .getObject(OFFLINE_TASK_KEY, RalvaToTaskEntity::class.java)
    }

    /**
     * Returns null when the top activity is not a FragmentActivity. Dialogs are then skipped, and
     * navigation is given null.
     */
    fun getTopFragmentActivity(): FragmentActivity? {
        val activity = ActivityStackUtils.currentActivity()
        return if (activity is FragmentActivity) activity else null
    }

    /**
     * 初始化
     */
    fun init(ralvaToCallback: HomeRalvaToCallback?) {
        // Stored before the authentication check, so an init while offline still keeps the
        // callback for drawing offline dispatch tasks later.
        mCruiseMapScene = ralvaToCallback
        val appRouteService = ARouter.getInstance().navigation(IAppRouteService::class.java)

        // While not authenticated, nothing is restored, no query is made and orderEventObserver is
        // not subscribed.
        if (!appRouteService.isAuthenticated()) {
            Logger.w(TAG, "初始化巡游任务，未上线不处理")
            return
        }

        Logger.i(TAG, "初始化巡游任务")
        val ralvaToTask = getRalvaToTaskFromCache()

        //智慧巡游任务
        if (ralvaToTask != null && ralvaToTask.taskStatus == 1) {

            val validTime = ralvaToTask.preEndTime
            // preEndTime is compared with System.currentTimeMillis, so a task is restored only
            // while its end time is still in the future; expired ones are removed from the cache.
            // Cached tasks with any other status are left untouched.
            val isValid = (System.currentTimeMillis() - validTime) < 0L
            if (isValid) {
                RalvaToTaskActivity.start(getTopFragmentActivity(), ralvaToTask)
            } else {
                saveRalvaToTask(null)
            }
        }

        //下线调度任务
        val offlineTask = getOfflineTaskFromCache()
        // Same restore rule for the offline task. If both caches qualify, the navigation page is
        // started for each.
        if (offlineTask != null && offlineTask.taskStatus == 1) {

            val validTime = offlineTask.preEndTime
            val isValid = (System.currentTimeMillis() - validTime) < 0L
            if (isValid) {
                RalvaToTaskActivity.start(getTopFragmentActivity(), offlineTask)
            } else {
                saveOfflineTask(null)
            }
        }

        // Asks the server for a task in progress, then subscribes to order events.
        queryOnGoingTask()
        OrderEventBus.ongoingOrderEvent().subscribe(orderEventObserver)
    }

    // ─── 查询进行中的调度任务 ────────────────────────────────────────
    /**
     * 查询进行中的调度任务
     */
    fun queryOnGoingTask() {
        // Each guard below skips the request when a task is already on screen or the driver is
        // busy, so the answer cannot open a second navigation page.
        val appRouteService = ARouter.getInstance().navigation(IAppRouteService::class.java)

        if (!appRouteService.isAuthenticated()) {
            Logger.w(TAG, "查询进行中调度任务，未上线不请求")
            return
        }

        //调度任务弹窗显示中
        if (mCruiseDialog?.isVisible == true) {
            Logger.w(TAG, "调度任务弹框显示中，不请求")
            return
        }

        //调度任务导航页中
        if (getTopFragmentActivity() is RalvaToTaskActivity) {
            Logger.w(TAG, "调度任务导航中，不请求")
            return
        }

        val orderRouteService = ARouter.getInstance().navigation(IOrderRouteService::class.java)

        if (orderRouteService.hasOngoingOrder()) {
            Logger.w(TAG, "正在服务中，不请求")
            return
        }

        val url =
            UrlConfig.getDriverAppGatewayUrl() + "driver-grow-core/driver/entrust/onGoingCruiseTask"

        val modelNetMap = ModelNetMap(url, requestTag)
        val callback = NetProvider.Default.client()
        // Sent under requestTag, so destroy cancels the request if it is still pending.
        callback.request(modelNetMap, OnGoingTaskCallback())
    }


    class OnGoingTaskCallback : DownloadListener<RalvaToTaskEntity?> {
        override fun onSuccess(
            requestId: String,
            code: Int,
            data: RalvaToTaskEntity?,
            message: String
        ) {
            if (code == 200 && data != null) {
                Logger.i(TAG, "调度任务查询，有进行中任务")

                //当前处于调度任务导航页，不处理
                if (getTopFragmentActivity() is RalvaToTaskActivity) {
                    Logger.w(TAG, "调度任务导航中，不处理")
                    return
                }
                RalvaToTaskActivity.start(getTopFragmentActivity(), data)
            } else {
                // Any non-200 code or empty body is treated as no task in progress and is only
                // logged.
                onError(requestId, code, message)
            }
        }

        override fun onError(requestId: String, code: Int, message: String) {
            Logger.i(TAG, "调度任务查询，无进行中任务")
        }
    }

    /**
     * 任务执行中
     */
    fun isTaskActive(): Boolean {
        // True while either the cruise card countdown or the offline countdown is counting.
        return mIsOfflineTaskCounting || mIsRalvaToCardTimerRunning
    }

    /**
     * 智慧巡游算路完成，展示任务并开始倒计时
     */
    fun onAiRouteComputed(routePath: RoutePath?, distance: Float, report: String) {
        // Does nothing when no cruise task is held.
        mRalvaToTask?.let {
            // Overwrites the pushed distance with the route or straight-line distance, which
            // onCardTimerFinished later divides by 1000 and sends.
            it.cruiseDistance = distance

            //语端播放
            speak(report)

            //保存调度任务缓存
            saveRalvaToTask(it)

            mCruiseMapScene?.showRalvaToTask(it, routePath)

            // The dialog comes first, then the 40-second countdown, whose ticks update it while it
            // is visible.
            showCruiseDialog()
            startCardTimer()

            SensorsTracker.putEventParam(
                "B_DriverPlatformContentExposure",
                "content_name", "热力图邀请智慧巡游提示"
            ).flushEvents()
        }
    }

    /**
     * Offline counterpart of onAiRouteComputed. It has no speech or analytics, and its countdown
     * length comes from the task.
     */
    fun onOfflineRouteComputed(routePath: RoutePath?, distance: Float) {
        mOfflineTask?.let {
            it.cruiseDistance = distance

            //保存下线调度任务缓存
            saveOfflineTask(it)

            mCruiseMapScene?.showRalvaToTask(it, routePath)

            showOfflineDialog()
            startOfflineTimer()
        }
    }

    /**
     * 标记智慧巡游抢单成功，清除状态
     */
    fun onGrabOrderSuccess() {
        Logger.i(TAG, "onGrabOrderSuccess")
        // Reached for ongoing-order events of type 1. Zeroing the compensation end time makes
        // confirmOffline skip its compensation dialog from then on.
        SharedPrefsHelper.getInstance().putLong(
            "key_ai_order_task_compensate_end_time",
            0L
        )

        val ralvaToTask = getRalvaToTaskFromCache()
        // taskType 3 tasks, and tasks whose taskStatus is neither 1 nor 2, are left in the cache.
        if (ralvaToTask != null && ralvaToTask.taskType != 3) {

            val validTime = ralvaToTask.preEndTime
            val status = ralvaToTask.taskStatus == 1 || ralvaToTask.taskStatus == 2
            if (status) {
                var isValid = (System.currentTimeMillis() - validTime) < 0L
                // Within preEndTime the completion prompt is played. Past it, any countdown and
                // dialogs are torn down instead. Either way the cache is cleared afterwards.
                if (isValid) {
                    ARouter.getInstance().navigation(ITTSRouteService::class.java)
                        .playCode(HomeTTSCode.INTELLIGENT_CRUISE_COMPLETE.code)
                } else {
                    RxSchedulers.dispose(mTimerDisposable)
                    resetAll()
                }
                saveRalvaToTask(null)
            }

        }

    }

    /**
     * 通知管理器：上线成功后处理下线调度任务
     */
    fun onWorkSuccess() {
        Logger.i(
            TAG,
            "onWorkSuccess，isOfflineTaskCounting=" + mIsOfflineTaskCounting + ", mOfflineTaskAccepted=" + mOfflineTaskAccepted
        )
        // Both flags are required: the driver accepted while offline, and the offline countdown
        // has not yet timed out.
        if (mIsOfflineTaskCounting && mOfflineTaskAccepted) {
            //下线调度上线成功后调用设置接受状态为true
            mOfflineTask?.let { postOfflineAccept(it.taskId, true) }
            RxSchedulers.dispose(mTimerDisposable)
            resetAll()
        }
    }
    /**
     * 点击下线时的确认弹框处理
     */
    fun confirmOffline(onConfirm: () -> Unit, onSkip: () -> Unit) {
        // In single-work mode the confirmation comes from requestOnGoingActInfo instead of the
        // compensation check.
        if (DriverWorkManager.isSingleWorkMode()) {
            TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮，退出安薪跑确认弹框")
            requestOnGoingActInfo(onConfirm)
            return
        }

        val endTime = SharedPrefsHelper.getInstance()
            .getLong("key_ai_order_task_compensate_end_time")
        val now = System.currentTimeMillis()
        // The compensation dialog appears only while the stored end time is in the future. For
        // example, an end time of 0, as written by onGrabOrderSuccess and
        // CompensateConfirmListener, always leads to onSkip.
        val isValid = now - endTime < 0L
        if (isValid) {
            TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮，巡游时长检查确认弹框")
            val activity = AppManager.getInstance().currentActivity()
            val builder = ConfirmDialogBuilder.Builder(activity)
                    .message(ResourceUtils.getString(R.string.ralvato_task_work_off_line_tips))
                    .negativeText(ResourceUtils.getString(R.string.dialog_cancel))
                    .positiveText(ResourceUtils.getString(R.string.dialog_confirm))
                    .setListener(CompensateConfirmListener(onConfirm))
            builder.show()
        } else {
            TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮，下线后停止接单确认弹框")
            onSkip()
        }
    }

    /**
     * Confirming runs the callback and then zeroes the compensation end time, so the next offline
     * tap skips this dialog.
     */
    class CompensateConfirmListener(private val callback: () -> Unit) : ConfirmDialogBuilder.ConfirmListener {
        override fun onClick() {
            callback()
            SharedPrefsHelper.getInstance()
                    .putLong("key_ai_order_task_compensate_end_time", 0L)
        }
    }

    /**
     * 处理智慧巡游任务推送
     */
    fun onRalvaToPush(orderData: SocketData) {
        // Cruise pushes are handled only while authenticated, with no order in service and not
        // already on the navigation page.
        val appRouteService = ARouter.getInstance().navigation(IAppRouteService::class.java)

        if (!appRouteService.isAuthenticated()) {
            Logger.e(TAG, "智慧巡游任务，未上线不处理")
            return
        }

        val orderRouteService = ARouter.getInstance().navigation(IOrderRouteService::class.java)

        if (orderRouteService.hasOngoingOrder()) {
            Logger.e(TAG, "智慧巡游任务，正在服务中")
            return
        }
        val topActivity = getTopFragmentActivity()
        // A null top activity is only logged. Processing continues, and dialogs are then not
        // shown.
        if (topActivity == null) {
            Logger.e(TAG, "智慧巡游任务，当前页面不是首页")
        }

        if (topActivity is RalvaToTaskActivity) {
            Logger.e(TAG, "智慧巡游导航中")
            return
        }

        val ralvaToTaskEntity =
            GsonUtils.fromJson(orderData.content, RalvaToTaskEntity::class.java)
        if (ralvaToTaskEntity == null) {
            Logger.e(TAG, "智慧巡游任务为空")
            return
        }

        // A taskType of 0 is treated as 1.
        if (ralvaToTaskEntity.taskType == 0) {
            ralvaToTaskEntity.taskType = 1
        }

        val type = ralvaToTaskEntity.type
        // Held before the type switch, so even a type 0 push replaces mRalvaToTask.
        mRalvaToTask = ralvaToTaskEntity

        when (type) {
            // Type 0 only clears the cached task; types other than 0 and 1 do nothing further.
            0 -> saveRalvaToTask(null)

            1 -> {

                if (ralvaToTaskEntity.targetCoordinate == null) {
                    Logger.e(TAG, "智慧巡游任务调度点为空")
                    return
                }

                // taskType 3 tasks are announced with their formatted preEndTime and shown without
                // routing or a countdown.
                if (ralvaToTaskEntity.taskType == 3) {
                    Logger.i(TAG, "安薪跑调度任务调度")
                    speak(
                        ResourceUtils.getString(
                            R.string.anxin_task_report_voice,
                            TimeFormatter.formatTime(ralvaToTaskEntity.preEndTime)
                        )
                    )
                    showCruiseDialog()

                } else {
                    routeRalvaTo(orderData, ralvaToTaskEntity)
                }
            }
        }
    }

    /**
     * 处理巡游补偿推送
     */
    fun onCompensatePush(orderData: SocketData) {
        //判断是否正在服务中
        val orderRouteService = ARouter.getInstance().navigation(IOrderRouteService::class.java)

        // Compensation pushes are ignored while an order is in service. Otherwise any visible
        // previous compensation dialog is dismissed before the new one is shown under the same
        // tag.
        if (!orderRouteService.hasOngoingOrder()) {
            val entity = GsonUtils.fromJson(
                orderData.content,
                RalvaToTaskResultEntity::class.java
            )
            if (entity != null) {
                //弹框
                val dialog = RalvaToTaskCompensateDialogFragment.newInstance(entity)
                if (getTopFragmentActivity() != null) {
                    val supportFragmentManager = getTopFragmentActivity()?.supportFragmentManager
                    val old =
                        supportFragmentManager?.findFragmentByTag("RalvaToTaskCompensateDialogFragment")
                    if (old is RalvaToTaskCompensateDialogFragment) {
                        if (old.isVisible) {
                            old.dismissAllowingStateLoss()
                        }
                    }
                    if (supportFragmentManager != null) {
                        dialog.show(supportFragmentManager, "RalvaToTaskCompensateDialogFragment")
                    }
                }

            } else {
                Logger.e(TAG, "智慧巡游补偿为空")
            }
        } else {
            Logger.e(TAG, "智慧巡游补偿，正在服务中")
        }
    }

    /**
     * 处理下线调度任务推送
     */
    fun onOfflinePush(orderData: SocketData) {

        val appRouteService = ARouter.getInstance().navigation(IAppRouteService::class.java)

        // Offline dispatch pushes are handled only while not authenticated, the opposite of cruise
        // pushes.
        if (appRouteService.isAuthenticated()) {
            Logger.e(TAG, "下线调度任务，已上线不处理")
            return
        }

        val orderRouteService = ARouter.getInstance().navigation(IOrderRouteService::class.java)

        if (orderRouteService.hasOngoingOrder()) {
            Logger.e(TAG, "下线调度任务，正在服务中")
            return
        }

        val topActivity = getTopFragmentActivity()
        if (topActivity == null) {
            Logger.e(TAG, "下线调度任务，当前页面不是首页")
        }

        val offlineTask =
            GsonUtils.fromJson(orderData.content, RalvaToTaskEntity::class.java)
        if (offlineTask == null) {
            Logger.e(TAG, "下线调度任务为空")
            return
        }

        // Every offline task is marked taskType 2, whatever the push carried.
        offlineTask.taskType = 2
        mOfflineTask = offlineTask

        when (offlineTask.type) {
            0 -> saveOfflineTask(null)

            1 -> {
                if (offlineTask.targetCoordinate == null) {
                    Logger.e(TAG, "下线调度任务调度点为空")
                    return
                }
                //算路
                val curLoc = CommonDataCenter.getLocation()
                // Unlike routeRalvaTo, a missing location drops the offline task without showing
                // it.
                if (curLoc == null) {
                    Logger.e(TAG, "下线调度任务，请求定位失败")
                    return
                }
                // Any pending route, cruise or offline, is cancelled, so only this push's result
                // reaches onRouteSuccess or onRouteFailed.
                RxSchedulers.dispose(mRouteDisposable)
                mRouteDisposable = T3MapFactory.calculateDriveRoute(
                    RoutePoint(curLoc.latitude, curLoc.longitude),
                    RoutePoint(
                        offlineTask.targetCoordinate.lat,
                        offlineTask.targetCoordinate.lng
                    ),
                    null
                )
                    .compose(RxSchedulers.transformer())
                    .subscribe(
                        { routePath -> onRouteSuccess(routePath) },
                        { throwable -> onRouteFailed(curLoc, offlineTask, throwable) }
                    )
            }

        }
    }

    /**
     * Clears persisted and asynchronous state: both caches and both subscriptions. Dialogs, flags
     * and the held tasks are left as they are, since resetAll covers dialogs and flags.
     */
    fun clearState() {
        mCruiseMapScene?.refresh()

        saveRalvaToTask(null)

        saveOfflineTask(null)

        RxSchedulers.dispose(mTimerDisposable)
        RxSchedulers.dispose(mRouteDisposable)
    }

    /**
     * Clears dialogs and flags only. Callers dispose mTimerDisposable themselves first, and caches
     * and held tasks are kept.
     */
    fun resetAll() {
        dismissDetailDialog()
        dismissOfflineDialog()
        mCruiseMapScene?.refresh()

        mOfflineTaskAccepted = false
        mIsOfflineTaskCounting = false
        mIsRalvaToCardTimerRunning = false
    }

    // ─── 发送下线调度任务/巡游接收结果 ──────────────────────────────
    class DispatchNetCallback : NetCallback<String?>() {
        /**
         * Errors go to ErrorHandler; a successful reply needs no action.
         */
        override fun onError(requestId: String, code: Int, message: String?) {
            ErrorHandler.handle(code, message)
        }

        override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
        }
    }

    /**
     * Sends taskId and accept on a path without the gateway prefix, and returns whatever the
     * client's request call returns. The reply is handled by DispatchAcceptCallback.
     */
    fun postOfflineAccept(taskId: String, accept: Boolean): String {
        val url = "api/driver/smarttour/dispatch/offline/accept"
        val modelNetMap = ModelNetMap(url, requestTag)
        modelNetMap.put("taskId", taskId)
        modelNetMap.put("accept", accept)
        modelNetMap.setSuccessCode(6000)
        val callback = NetProvider.Default.client()
        return callback.request(modelNetMap, DispatchAcceptCallback())
    }

    /**
     * 智慧巡游任务算路，定位失败时直接展示任务
     */
    fun routeRalvaTo(orderData: SocketData, ralvaToTaskEntity: RalvaToTaskEntity) {
        //算路
        val curLoc = CommonDataCenter.getLocation()
        // Without a location, the task is shown at once with no route, keeping the distance the
        // push carried. Otherwise this mirrors onAiRouteComputed.
        if (curLoc == null) {
            speak(orderData.report)

            //保存调度任务缓存
            saveRalvaToTask(ralvaToTaskEntity)

            mCruiseMapScene?.showRalvaToTask(ralvaToTaskEntity, null)

            showCruiseDialog()
            startCardTimer()

            SensorsTracker.putEventParam(
                "B_DriverPlatformContentExposure",
                "content_name", "热力图邀请智慧巡游提示"
            ).flushEvents()
            return
        }

        // Disposing first means only the latest push's route result, cruise or offline, is
        // delivered.
        RxSchedulers.dispose(mRouteDisposable)
        mRouteDisposable = T3MapFactory.calculateDriveRoute(
            RoutePoint(curLoc.latitude, curLoc.longitude),
            RoutePoint(
                ralvaToTaskEntity.targetCoordinate.lat,
                ralvaToTaskEntity.targetCoordinate.lng
            ),
            null
        )
            .compose(RxSchedulers.transformer())
            .subscribe(
                { routePath -> onCruiseRouteSuccess(orderData, routePath) },
                { throwable ->
                    onCruiseRouteFailed(
                        curLoc,
                        ralvaToTaskEntity,
                        orderData,
                        throwable
                    )
                }
            )
    }

    // ─── 弹窗控制 ────────────────────────────────────────────────────

    fun showCruiseDialog() {
        // A new dialog is created on each call. mCruiseDialog points to it even when no
        // FragmentActivity is on top and the dialog is not shown.
        if (mRalvaToTask != null) {
            mCruiseDialog =
                RalvaToTaskDetailDialogFragment.newInstance(mRalvaToTask, mCruiseMapScene?.getSupplyDemandData())
            mCruiseDialog!!.setTaskListener(cruiseTaskListener)
            val activity = getTopFragmentActivity()
            Logger.d(TAG, "topActivity $activity,isFinishing:${activity?.isFinishing}")
            if (activity != null) {
                mCruiseDialog!!.show(activity.supportFragmentManager)
            }
        } else {
            Logger.e(TAG, "智慧巡游任务弹框，请求定位失败")
        }
    }

    fun showOfflineDialog() {
        if (mOfflineTask != null) {
            // No reference is kept; dismissOfflineDialog finds the dialog again by the tag it is
            // shown with.
            val dialog = OfflineDispatchTaskDialogFragment.newInstance(mOfflineTask, mCruiseMapScene?.getSupplyDemandData())
            dialog.setListener(offlineDialogListener)
            val activity = getTopFragmentActivity()
            if (activity != null) {
                dialog.show(activity.supportFragmentManager, "OfflineDispatchTaskDialogFragment")
            }
        } else {
            Logger.e(TAG, "下线调度任务弹框，请求定位失败")
        }
    }

    fun dismissDetailDialog() {
        // A visible held dialog is dismissed and forgotten. Otherwise a fragment tagged
        // RalvaToTaskDetailDialogFragment in the top activity is dismissed if it is a
        // BottomSheetDialogFragment, and mCruiseDialog is kept.
        val fragment = mCruiseDialog
        if (fragment != null && fragment.isVisible) {
            fragment.dismissAllowingStateLoss()
            mCruiseDialog = null
            return
        }
        val oldList =
            getTopFragmentActivity()?.supportFragmentManager?.findFragmentByTag("RalvaToTaskDetailDialogFragment")
        val size = oldList

        if (size != null && size is BottomSheetDialogFragment) {
            size.dismissAllowingStateLoss()
        }
    }

    fun dismissOfflineDialog() {
        val oldList =
            getTopFragmentActivity()?.supportFragmentManager?.findFragmentByTag("OfflineDispatchTaskDialogFragment")
        val size = oldList

        if (size != null && size is BottomSheetDialogFragment) {
            size.dismissAllowingStateLoss()
        }
    }

    fun destroy() {
        // The callback is cleared before clearState, so its map refresh does nothing here. Flags
        // and mCruiseDialog are not reset.
        mCruiseMapScene = null
        mRalvaToTask = null
        mOfflineTask = null
        clearState()

        // Cancels every pending request made with requestTag, including the ongoing-task,
        // acceptance and activity-info queries.
        NetProvider.Default.client().cancel(requestTag)

        OrderEventBus.ongoingOrderEvent().unsubscribe(orderEventObserver)
    }

    /**
     * 查询进行中的安薪跑活动并弹出退出确认框
     */
    fun requestOnGoingActInfo(onConfirm: () -> Unit) {
        // The reply opens a confirmation dialog in every case, and the caller's onConfirm runs
        // only from that dialog's listener.
        val url = UrlConfig.getDriverAppGatewayUrl() + "driver-grow-core/driver/entrust/onGoingActInfo"
        val modelNetMap = ModelNetMap(url, requestTag)
        val callback = NetProvider.Default.client()
        callback.request(modelNetMap, ExitFareCallback(onConfirm))
    }

    class ExitFareCallback(private val callback: () -> Unit) : DownloadListener<ActivityRealFareEntity?> {
        override fun onSuccess(requestId: String, code: Int, data: ActivityRealFareEntity?, message: String) {
            // With data, the dialog shows the total valid time and estimated earnings. Without
            // data, onError shows a generic message, and both dialogs run the same callback.
            if (code == 200 && data != null) {
                val activity = AppManager.getInstance().currentActivity()
                val builder = ConfirmDialogBuilder.Builder(activity)
                        .message(
                                ResourceUtils.getString(
                                        R.string.anxin_task_exit_content,
                                        data.totalValidTime,
                                        data.estimateEarning
                                )
                        )
                        .negativeText(ResourceUtils.getString(R.string.ralvato_exit_back))
                        .positiveText(ResourceUtils.getString(R.string.confirm))
                        .setCancelable(true)
                builder.setListener(ExitConfirmListener(callback)).show()
            } else {
                onError(requestId, code, message)
            }
        }

        override fun onError(requestId: String, code: Int, message: String) {
            val activity = AppManager.getInstance().currentActivity()
            val builder = ConfirmDialogBuilder.Builder(activity)
                    .message(ResourceUtils.getString(R.string.anxin_task_exit_content1))
                    .negativeText(ResourceUtils.getString(R.string.ralvato_exit_back))
                    .positiveText(ResourceUtils.getString(R.string.confirm))
                    .setCancelable(true)
            builder.setListener(ExitCancelListener(callback)).show()
        }

        class ExitConfirmListener(private val callback: () -> Unit) : ConfirmDialogBuilder.ConfirmListener {
            override fun onClick() {
                callback()
            }
        }

        class ExitCancelListener(private val callback: () -> Unit) : ConfirmDialogBuilder.ConfirmListener {
            override fun onClick() {
                callback()
            }
        }
    }

    /**
     * 智慧巡游算路成功
     */
    fun onCruiseRouteSuccess(orderData: SocketData, routePath: RoutePath) {
        Logger.i(TAG, "智慧巡游算路成功，驾车距离：" + routePath.distance.toFloat())

        onAiRouteComputed(routePath, routePath.distance.toFloat(), orderData.report)
    }

    /**
     * 智慧巡游算路失败，使用直线距离
     */
    fun onCruiseRouteFailed(
        curLocation: Location,
        ralvaToTaskEntity: RalvaToTaskEntity,
        orderData: SocketData,
        throwable: Throwable
    ) {
        throwable.printStackTrace()
        val distance = CoordinateUtils.calculateDistance(
            curLocation.longitude, curLocation.latitude,
            ralvaToTaskEntity.targetCoordinate.lng, ralvaToTaskEntity.targetCoordinate.lat
        )
        Logger.i(TAG, "智慧巡游算路失败，直线距离：$distance")

        onAiRouteComputed(null, distance, orderData.report)
    }

    /**
     * The card countdown lasts 40 seconds. The flag is raised before subscribing so ticks and
     * completion see it, and any offline countdown still running is disposed.
     */
    fun startCardTimer() {
        try {
            mIsRalvaToCardTimerRunning = true
            val total = 40 // 倒计时40秒
            RxSchedulers.dispose(mTimerDisposable)
            mTimerDisposable = CountdownTimer.countdown(total)
                .doOnNext { remaining -> onCardTick(remaining.toInt()) }
                .doOnComplete { onCardTimerFinished() }
                .subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
            mIsRalvaToCardTimerRunning = false
            Logger.i(TAG, "ralvaToCardTimer Exception")
        }
    }

    fun startOfflineTimer() {
        try {
            // A new countdown starts unaccepted, so an acceptance from an earlier task cannot
            // carry over.
            mOfflineTaskAccepted = false
            mIsOfflineTaskCounting = true
            RxSchedulers.dispose(mTimerDisposable)
            val offlineDriverTimeOut = mOfflineTask?.offlineDriverTimeOut
            // The task's offlineDriverTimeOut is used when positive, otherwise 180; for example,
            // null or 0 gives 180 and 90 gives 90.
            val total = if (offlineDriverTimeOut != null && offlineDriverTimeOut > 0)
                offlineDriverTimeOut.toInt()
            else
                180
            mTimerDisposable = CountdownTimer.countdown(total)
                    .doOnNext { remaining -> onOfflineTick(remaining.toInt()) }
                    .doOnComplete { onOfflineTimeout() }
                    .subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
            mIsOfflineTaskCounting = false
            Logger.e(TAG, "OfflineTaskTimer Exception")
        }
    }

    /**
     * Speaks the text at once through the TTS route service.
     */
    private fun speak(text: String) {
        ARouter.getInstance().navigation(ITTSRouteService::class.java).speakNow(text)
    }
}
