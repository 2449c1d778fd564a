/*
 * A singleton that reacts to security pushes and face spot-check results by playing voice prompts,
 * showing dialogs on the current activity and driving a SecurityOptPresenter. EventBus delivers
 * WorkEvent and SecurityEvent on the main thread once registerEventBus has been called, and each
 * event type is routed to a handler here. Most handlers take the top activity from AppManager and
 * return without a dialog when there is none. Spot-check flow runs through onQueryQrCodeResult,
 * which starts the countdown or forces the driver off work. handleSpotCheckFailure plays a prompt
 * and notifies the registered CheckCallback.
 */
package com.briletia.driver.security.common

import analytics.SensorsTracker
import androidx.fragment.app.FragmentActivity
import app.storage.AppManager
import app.storage.Logger
import app.url.UrlConfig
import android.net.Uri
import cl.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.logInfo
import com.briletia.base.BaseActivity
import com.briletia.lib.common.dialog.ExSweetAlertDialog
import com.briletia.lib.common.dialog.ConfirmSweetDialog
import com.briletia.lib.data.entity.RecentTaskEntity
import com.briletia.lib.event.SecurityEvent
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.ITTSRouteService
import com.briletia.lib.socket.SocketData
import com.briletia.t3_scanner.ScanType
import dialog.DialogBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import deeplink.UriRouter
import org.greenrobot.eventbus.EventBus
import scanner.plugin.ScanManager

object SecurityModuleManager {
    private const val TAG = "SecurityModuleManager"
    /**
     * Created once with this object and shared by every handler below.
     */
    private val workflow = SecurityOptPresenter(this)
    private var callback: CheckCallback? = null
    /**
     * Makes onQueryQrCodeResult show the face-check dialog once per pending check. It starts true,
     * is cleared on a null task or when the dialog path runs, and is set again whenever a task is
     * incomplete.
     */
    private var faceCheckPending: Boolean = true

    fun setCallback(callback: CheckCallback?) {
        this.callback = callback
    }

    fun getCallback(): CheckCallback? {
        return callback
    }

    /**
     * The isRegistered guard matters because EventBus throws when the same subscriber registers
     * twice.
     */
    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun resetWorkflow() {
        workflow?.loadRecentTask()
    }

    fun cancelWorkflow() {
        workflow.clearQrCodeSpotTask()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWorkEvent(event: WorkEvent) {
        // Only WorkEvent type 1001 reloads the recent task; other types are ignored.
        if (event.type == 1001) {
            resetWorkflow()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSecurityEvent(securityEvent: SecurityEvent) {
        // Events without obj1 are dropped for every type, including 7103, which does not use it.
        // Each branch casts obj1 to the type its handler expects.
        val obj1 = securityEvent.obj1 ?: return
        when (securityEvent.type) {
            1001 -> {
                onQrCodeSpotCheckResult(obj1 as Boolean)
            }

            7007 -> {
                showSecurityWarningDialog(obj1 as SocketData)
            }

            7009 -> {
                onLostItemPush(obj1 as SocketData)
            }

            7103 -> {
                resetWorkflow()
            }

            7105 -> {
                showSecurityNotice(obj1 as SocketData)
            }
        }
    }

    fun showSecurityNotice(socketData: SocketData) {
        // Speaks the report text, then shows a one-button dialog whose confirm only dismisses it.
        ARouter.getInstance().navigation(ITTSRouteService::class.java)
            .speakNow(socketData.report)
        ConfirmSweetDialog(
            AppManager.getInstance().currentActivity(),
            socketData.title,
            socketData.content,
            "知道了"
        ).setOnConfirmListener { dialog: ExSweetAlertDialog? -> dialog!!.dismiss() }
            .show()
    }


    fun onQrCodeSpotCheckResult(result: Boolean) {
        logInfo(TAG, "onQrCodeSpotCheckResult: $result")
        // The presenter is updated before the activity lookup, so a pass finishes the task and a
        // failure forces off work with argument 0 even when no dialog can be shown.
        if (result) {
            workflow?.finishTask()
        } else {
            workflow?.forceWorkOff(0)
        }
        val activity = AppManager.getInstance().currentActivity() ?: return
        if (result) {
            DialogBuilder.Builder(activity)
                .message("认证成功，请继续接单")
                .confirmText("知道了")
                .show()
        } else {
            DialogBuilder.Builder(activity)
                .message("人脸认证不通过，您已被下线")
                .confirmText("知道了")
                .show()
        }
    }

    fun showVirtualCallExpiredDialog(orderUuid: String? = null) {
        val activity = AppManager.getInstance().currentActivity() ?: return

        // 虚拟电话已失效，请发起招领，稍后会有客服联系您~
        SensorsTracker.trackEventUpload("B_109901800000501")
        DialogBuilder.Builder(activity)
            .message("虚拟电话已失效，请发起招领，稍后会有客服联系您~")
            .positiveText("确认")
            .negativeText("取消")
            .onPositive { openRoutePlanPage(orderUuid) }
            .onNegative { onVirtualCallDismissed() }.show()
    }

    private fun onVirtualCallDismissed() {
        SensorsTracker.trackEventUpload("B_109901800000702")
    }

    private fun openRoutePlanPage(orderUuid: String?) {
        SensorsTracker.trackEventUpload("B_109901800000602")
        val activity = AppManager.getInstance().currentActivity() ?: return
        // With no order the bare lost-and-found URL is used; otherwise the uuid is appended, for
        // example uuid abc gives the URL plus ?routePlanUuid=abc. The page opens with request code
        // 280.
        val url = if (orderUuid == null) {
            UrlConfig.getLostAndFoundUrl()
        } else {
            "${UrlConfig.getLostAndFoundUrl()}?routePlanUuid=$orderUuid"
        }
        ARouter.getInstance().build("/web/common").withString(
            "common_key_url",
            url
        ).navigation(activity, 280)
    }

    fun showSecurityWarningDialog(socketCode: SocketData) {
        ARouter.getInstance()
            .navigation(ITTSRouteService::class.java)
            .speakWithConfig(socketCode.report, socketCode.voiceConfig)
        // The time the dialog appears is kept so that either report can send it together with the
        // time of the tap.
        val tk = System.currentTimeMillis()
        DialogBuilder.Builder(AppManager.getInstance().currentActivity())
            .title(socketCode.title)
            .message(socketCode.content)
            .countdown(10)
            .confirmText("知道了")
            .onConfirm { reportWarningTypeOne(tk) }
            .onCancel { reportWarningTypeTwo(tk) }
            .show()
    }

    /**
     * Confirm reports type 1 and cancel reports type 2, both with the dialog time and the current
     * time.
     */
    private fun reportWarningTypeOne(tk: Long) {
        ServiceLocator.getInstance().getDataManager().getSecurityRepository()
            .securityWarningCallback(1, tk, System.currentTimeMillis(), "SecurityOptManager")
    }

    private fun reportWarningTypeTwo(tk: Long) {
        ServiceLocator.getInstance().getDataManager().getSecurityRepository()
            .securityWarningCallback(2, tk, System.currentTimeMillis(), "SecurityOptManager")
    }

    fun onLostItemPush(socketData: SocketData) {
        ARouter.getInstance()
            .navigation(ITTSRouteService::class.java)
            .speakWithConfig(socketData.report, socketData.voiceConfig)
        val orderRouteService = ARouter.getInstance()
            .build("/order/service")
            .navigation() as IOrderRouteService
        // While an order is in service the push is only logged, after the voice prompt has already
        // played.
        if (orderRouteService.isOrdering()) {
            Logger.logWithTag(
                TAG,
                "收到物品丢失推送，但是正在服务订单"
            )
            return
        }
        // 丢失物品引导弹窗曝光
        SensorsTracker.trackEventUpload("B_109901800000101")
        val activity = AppManager.getInstance().currentActivity() ?: return
        DialogBuilder.Builder(activity)
            .title("物品遗失提醒")
            .message("请确认刚结束的订单，乘客是否有遗失物品在车上")
            .negativeText("未发现遗失物品")
            .positiveText("发现遗失物品")
            .onPositive { onFoundLostItem(socketData, activity) }
            .onNegative { onNoLostItemClicked() }.show()
    }

    private fun onNoLostItemClicked() {
        // 丢失物品弹窗点击未发现丢失物品按钮
        SensorsTracker.trackEventUpload("B_109901800000302")
    }



    private fun onFoundLostItem(
        socketData: SocketData,
        activity: FragmentActivity
    ) {
        // A non-empty order uuid opens that order, while a null or empty one loads the order list.
        // The activity is passed only if it is a BaseActivity, otherwise null.
        socketData.orderUuid?.takeUnless { it.isEmpty() }
            ?.let {
                workflow?.navigateToOrder(
                    activity as? BaseActivity?,
                    it
                )
            }?:workflow?.loadOrderList(activity as? BaseActivity?)
        // 丢失物品引导弹窗点击发现丢失物品
        SensorsTracker.trackEventUpload("B_109901800000202")
    }

    fun showLostItemContactDialog(orderId: String, typeSelf: Boolean) {
        val activity = AppManager.getInstance().currentActivity() ?: return
        DialogBuilder.Builder(activity)
            .title("物品遗失提醒")
            .message("乘客丢失物品会很着急，您可联系乘客尽快归还物品嗷~")
            .positiveText("联系乘客")
            .onPositive {
                contactPassenger(orderId, typeSelf)
                SensorsTracker.trackEventUpload("B_109901800000402")
            }
            .show()
    }

    fun contactPassenger(orderId: String, typeSelf: Boolean) {
        val orderRouteService = ARouter.getInstance()
            .build("/order/service")
            .navigation() as IOrderRouteService
        orderRouteService.startSelfGrab(orderId, typeSelf)
    }


    fun onQueryQrCodeResult(recentTaskEntity: RecentTaskEntity?) {
        if (recentTaskEntity == null) {
            faceCheckPending = false
            return
        }
        val orderRouteService = ARouter.getInstance()
            .build("/order/service")
            .navigation() as IOrderRouteService
        // While an order is ongoing nothing runs: neither the pending flag, the countdown nor the
        // forced off work changes.
        if (orderRouteService.hasOngoingOrder()) {
            return
        }
        if (recentTaskEntity.taskCompleteStatus == 0) {
            faceCheckPending = true
            workflow?.startTask2()
        }
        // Status 0 starts the countdown and, when a check is pending, plays the prompt and offers
        // verification. Status 1 forces off work with argument 1, and other values do nothing.
        when (recentTaskEntity.taskTimeStatus) {
            0 -> {
                workflow?.startCountdown(recentTaskEntity)
                if (faceCheckPending) {
                    // The flag is cleared before the activity lookup, so without a current
                    // activity this dialog is skipped until the flag is set again.
                    faceCheckPending = false
                    ARouter.getInstance()
                        .navigation(ITTSRouteService::class.java)
                        .playCode(SecurityTTSCode.CHECK_RECIVE.code)
                    val activity = AppManager.getInstance().currentActivity() ?: return
                    DialogBuilder.Builder(activity)
                        .message("尊敬的司机师傅，您好！请尽快完成人脸识别抽查验证！您可通过扫描车机上二维码进行验证。超过抽查【截止时间】未完成，将被强制下线，请知悉！")
                        .confirmText("立即验证")
                        .cancelText("稍后验证")
                        .onConfirm { startFaceCheckScan() }
                        .show()
                }
            }
            1 -> {
                workflow?.forceWorkOff(1)
            }
        }
    }

    fun startFaceCheckScan() {
        val mCodeType = ScanType.TYPE_FACE_CHECK
        ScanManager.startScanWithType(
            mCodeType
        ) { scanResult ->
            Logger.log("scan result: ${scanResult.scanResultUrl}")
            // Only a successful scan opens its URL as a deep link; otherwise the result is just
            // logged.
            if(scanResult.success){
                UriRouter.open(Uri.parse(scanResult.scanResultUrl))
            }
        }
    }

    // type 1: the spot check timed out; any other value: the check failed
    fun handleSpotCheckFailure(type: Int) {
        ARouter.getInstance().navigation(ITTSRouteService::class.java)
            .playCode(if (type == 1) SecurityTTSCode.CHECK_INCOMPLETE.code else SecurityTTSCode.CHECK_FAILURE.code)
        // The voice prompt plays for every type, but the timeout dialog appears only for type 1
        // and only while the driver is logged in.
        if (ServiceLocator.isLoggedIn() && type == 1) {
            val activity = AppManager.getInstance()
                .currentActivity()
            if (activity != null) {
                DialogBuilder.Builder(activity)
                    .message("您超时未配合抽查认证, 已下线")
                    .confirmText("知道了")
                    .show()
            }
        }
        // The callback fires for every type, after the prompt and any dialog.
        if (callback != null) {
            callback!!.onComplete()
        }
    }

    interface CheckCallback {
        fun onComplete()
    }
}
