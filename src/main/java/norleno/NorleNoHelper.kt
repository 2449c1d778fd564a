/*
 * Drives the safety shield button on the index screen and a once-per-day work-order dialog.
 * setupNorleNo wires the button, guarded against fast repeat clicks, to a web page at the
 * configured security URL or else to the order service's dispatch dialog. updateNorleNo picks the
 * icon from the needTalk flag. Every method reads the user repository this singleton holds, and
 * the remind flag is shared for the whole process.
 */
package norleno

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.IndexDialogHelper
import app.storage.CollectionUtils
import app.storage.TimeFormatUtils
import analytics.SensorsTracker
import cl.ServiceLocator
import com.melberen.common.utils.ActivityStackUtils
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.index.IndexActivity
import com.briletia.car.driver.home.index.assist.IndexDialogType
import com.briletia.car.driver.home.index.work.DriverWorkManager
import com.briletia.lib.data.OnLineStatus
import com.briletia.lib.data.entity.SecurityRemainEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.view.NorleNoView
import android.view.View

/**
 * 安全盾牌相关逻辑
 */
object NorleNoHelper {

    /**
     * Fetched once when the object initializes; if it is null, the date check in
     * dismissWorkOrderPop always passes.
     */
    private var userRepository: UserRepository? = ServiceLocator.get().dataProvider().userRepository()
    
    /**
     * 是否已经显示过提醒文字
     */
    private var remindShown = false

    /**
     * 未上线且未记录过当前标识时，显示删除工单弹窗
     */
    fun dismissWorkOrderPop() {
        val today = TimeFormatUtils.todayDate()
        if (userRepository?.getWorkOrderPop() != today){
            if (DriverWorkManager.onLineStatus != OnLineStatus.ONLINE) {
                // Saving the date before showing limits the dialog to one per day; while online
                // nothing is saved, so a later offline call that day still shows it.
                userRepository?.saveWorkOrderPop(today)
                IndexDialogHelper.showDialog(IndexDialogType.DEL_WORK_ORDER.type)
            }
        }
    }

    /**
     * 获取IndexActivity实例
     */
    fun getIndexActivity(): FragmentActivity? {
        // Only the top activity counts; any other type yields null.
        val currentActivity = ActivityStackUtils.currentActivity()
        if (currentActivity is IndexActivity) {
            return currentActivity
        }
        return null
    }

    /**
     * 打开安全盾牌页面，没有安全链接时交给订单服务处理
     */
    private fun openSafetyPage() {
        val indexActivity = getIndexActivity()
        if (userRepository?.getDriverCommonConfigInfo() != null && userRepository?.getDriverCommonConfigInfo()?.securityInfo != null && CollectionUtils.isNotEmpty(userRepository?.getDriverCommonConfigInfo()?.securityInfo?.securityUrl)
        ) {
            // Opened from the index activity with request code 280, so that activity can receive
            // the page's result.
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", userRepository?.getDriverCommonConfigInfo()?.securityInfo?.securityUrl)
                    .navigation(indexActivity, 280)
            SensorsTracker.trackButtonClick("安全盾牌")
            return
        } else if (indexActivity?.getSupportFragmentManager() != null) {
            // The fallback needs the index activity; if it is not on top, only the click is
            // tracked.
            ARouter.getInstance().navigation(IOrderRouteService::class.java)
                    .showDispatchDialog(indexActivity.getSupportFragmentManager())
        }
        SensorsTracker.trackButtonClick("安全盾牌")
    }

    /**
     * 设置安全盾牌监听器
     */
    fun setupNorleNo(mSafetyBtn: NorleNoView) {
        mSafetyBtn.setListener(NorleNoView.OnSafetyClickListener { view: View? ->
            // 防止重复点击
            if (isFastClick(view)) {
                return@OnSafetyClickListener
            }
            openSafetyPage()
        })
    }

    /**
     * 更新安全盾牌图标，并在需要时显示一次提醒文字
     */
    fun updateNorleNo(entity: SecurityRemainEntity?, mSafetyBtn: NorleNoView) {
        // A null entity is treated like needTalk false.
        if (entity != null && entity.needTalk) {
            // 需要谈话，显示红色图标
            mSafetyBtn.setNorleNoImage(R.drawable.ic_safety_red)
            // 提醒文字只显示一次
            if (entity.remindText != null && !remindShown) {
                // Set before showing, so the text appears once per process even if needTalk later
                // turns false and back.
                remindShown = true
                mSafetyBtn.setSafetyRemainText(entity.remindText!!)
            }
        } else {
            // 不需要谈话，显示日常图标
            mSafetyBtn.setNorleNoImage(R.drawable.ic_safety_day)
        }
    }
}
