package app.task

import app.storage.AppManager
import app.url.UrlConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.home.entity.task.FormatDriverTaskFenceEntity
import com.briletia.lib.data.entity.UnclaimedEnrollPopEntity
import dialog.DialogBuilder
import popup.RewardPopup

/**
 * The driver's task pop-ups on the home screen: the unclaimed task reward and the fence dispatch
 * task. Confirming either opens the task's detail page.
 */
object DriverTaskManager {

    /** Shows the reward pop-up when the entity carries an amount; confirming opens the active-task detail. */
    @JvmStatic
    fun showRewardPopup(entity: UnclaimedEnrollPopEntity) {
        val amount = entity.rewardTotalAmountUnit
        if (amount.isNullOrEmpty()) return
        RewardPopup.Builder(AppManager.getInstance().currentActivity())
            .setAmount(amount)
            .setOnConfirmListener { openTaskDetail(UrlConfig.getTaskActiveUrl() + 0) }
            .show()
    }

    /** Tells the driver of a fence dispatch task, from its first fence; confirming opens the task's detail. */
    @JvmStatic
    fun showFenceDialog(fences: List<FormatDriverTaskFenceEntity>) {
        val fence = fences.firstOrNull() ?: return
        val activity = AppManager.getInstance().currentActivity() ?: return
        if (activity.isFinishing) return
        DialogBuilder.Builder(activity)
            .title(fence.title)
            .message(fence.taskName + "\n" + fence.fencePlatName)
            .cancelText("稍后")
            .confirmText("查看详情")
            .onConfirm { openTaskDetail(fence.detailUrl) }
            .show()
    }

    private fun openTaskDetail(url: String) {
        ARouter.getInstance().build("/web/common")
            .withString("common_key_title", "任务详情")
            .withString("common_key_url", url)
            .navigation()
    }
}
