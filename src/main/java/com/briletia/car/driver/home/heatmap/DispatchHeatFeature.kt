/*
 * Decides whether the driver sees a dispatch recommendation dialog, and which one, and keeps the
 * predict config and fence list in process-wide state. A recommendation arrives either from a
 * network fetch or from a socket event of type 7116, and both paths end in showRecommendDialog.
 * That method first requires an authenticated driver, no ongoing order, and a top activity that is
 * a FragmentActivity other than the cruise navigation screen. The predict config is cached after
 * its first successful fetch. The menu and enabled checks read only that cache and treat a missing
 * config as the feature being off, so fetchPredictConfig must succeed before them.
 */
package com.briletia.car.driver.home.heatmap

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import analytics.SensorsTracker
import app.ralvato.CruiseTaskManager
import app.di.modules.DispatchDialogApi
import app.storage.Logger
import cl.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.ActivityStackUtils
import com.briletia.car.driver.home.entity.task.DispatchHeatRecommendEntity
import com.briletia.car.driver.home.entity.task.DispatchPredictConfigEntity
import com.briletia.car.driver.home.entity.task.OrderRecommendArea
import com.briletia.car.driver.home.smartcruise.RalvaToTaskActivity
import com.briletia.car.driver.home.widget.HeatMapPopupWindow
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.lib.data.entity.FenceEntity
import com.briletia.lib.event.DispatchEvent
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.IAppRouteService
import com.briletia.lib.socket.SocketData
import com.briletia.lib.utils.gson.GsonUtils
import dialogs.GradeRecommendDialogFactory
import dialogs.OutOfRailDialogFactory
import dialogs.RecommendDialogFactory

object DispatchHeatFeature {
    /**
     * Written only by setFences and read only through fenceList; nothing else in this object uses
     * it.
     */
    private var fences: List<FenceEntity>? = null
    /**
     * Stays null until a fetch returns non-null data with code 200 and is never cleared, so later
     * fetchPredictConfig calls make no network request.
     */
    private var predictConfig: DispatchPredictConfigEntity? = null

    /**
     * The checks run in order, and the first one that fails logs and returns before any voice or
     * dialog. A null data passes them and, having no recommendPoints and no inRail of 2, ends in
     * the grade dialog.
     */
    fun showRecommendDialog(data: DispatchHeatRecommendEntity?) {
        val isAuthenticatedSuccess = ARouter.getInstance().navigation(IAppRouteService::class.java).isAuthenticated()
        if (!isAuthenticatedSuccess) {
            Logger.log("DispatchFeatures", "热区推荐(未上线不处理)")
            return
        }

        val navigationServer = ARouter.getInstance().navigation(IOrderRouteService::class.java)
        if (navigationServer.hasOngoingOrder()) {
            Logger.log("DispatchFeatures", "热区推荐(正在服务中)")
            return
        }

        val activity = ActivityStackUtils.getTopActivity()
        if (activity !is FragmentActivity) {
            Logger.log("DispatchFeatures", "热区推荐(非司机页)")
            return
        }

        if (activity is RalvaToTaskActivity) {
            Logger.log("DispatchFeatures", "巡游导航中")
            return
        }
        // The report is spoken before the dialog is chosen, so it plays whichever dialog appears.
        if (!TextUtils.isEmpty(data?.report)) {
            T3TTSManager.speakSocketVoice(data?.report, null)
        }

        val fragmentManager = activity.supportFragmentManager
        val recommendPoints: List<OrderRecommendArea>? = data?.recommendPoints
        // Non-empty recommendPoints take priority over inRail. For example, recommendPoints empty
        // with inRail 2 gives the out-of-rail dialog, and recommendPoints empty with inRail 1
        // gives the grade dialog.
        if (!recommendPoints.isNullOrEmpty()) {
            RecommendDialogFactory.create(data).show(fragmentManager)
            SensorsTracker.trackContentExposure("听单推荐弹窗")
        } else if (data?.inRail == 2) {
            OutOfRailDialogFactory.create(data).show(fragmentManager)
            SensorsTracker.trackContentExposure("出围栏无热区弹窗")
        } else {
            GradeRecommendDialogFactory.create(data).show(fragmentManager)
            // Only a currentGridRate of exactly 0 picks the low label; any other value, null
            // included, is tracked as high.
            SensorsTracker.trackContentExposure(if (data?.currentGridRate == 0) "接单概率低弹窗" else "接单概率高弹窗")
        }
    }

    /**
     * With a cached config the action runs at once, on the caller's thread. On a network error or
     * a rejected response the action is never called.
     */
    fun fetchPredictConfig(action: Consumer<DispatchPredictConfigEntity?>? = null) {
        if (predictConfig != null) {
            action?.accept(predictConfig)
            return
        }
        DispatchDialogApi.fetchPredictConfig("HeatFeature", object : NetCallback<DispatchPredictConfigEntity>() {
            override fun onSuccess(requestId: String, code: Int, data: DispatchPredictConfigEntity?, message: String) {
                // A non-null body with any code other than 200 is ignored and nothing is cached.
                if (data != null && code == 200) {
                    DispatchHeatFeature.predictConfig = data
                    action?.accept(data)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
            }
        })
    }

    fun fetchHeatRecommend() {
        DispatchDialogApi.fetchHeatRecommend("HeatFeature", object : NetCallback<DispatchHeatRecommendEntity>() {
            override fun onSuccess(requestId: String, code: Int, data: DispatchHeatRecommendEntity?, message: String) {
                // A non-200 response is dropped; a 200 with null data still reaches
                // showRecommendDialog.
                if (code == 200) showRecommendDialog(data)
            }

            override fun onError(requestId: String, code: Int, message: String?) = Unit
        })
    }

    fun logRecommendId(recommendID: String?) {
        DispatchDialogApi.fetchActiveRecommend("HeatFeature", recommendID)
    }

    fun onDispatchEvent(event: DispatchEvent) {
        // Socket pushes go to the cruise task manager; 7116 carries a heat recommendation as JSON
        when (event.type) {
            7106 -> {
                val data = event.obj1 as SocketData
                CruiseTaskManager.onCompensatePush(data)
            }
            7108 -> {
                val data = event.obj1 as SocketData
                CruiseTaskManager.onRalvaToPush(data)
            }
            7109 -> {
                val data = event.obj1 as SocketData
                CruiseTaskManager.onOfflinePush(data)
            }

            7116 -> {
                // obj1 must be a JSON String here, while the other handled types expect
                // SocketData. Event types not listed are ignored.
                val data = GsonUtils.fromJson(event.obj1 as String, DispatchHeatRecommendEntity::class.java)
                showRecommendDialog(data)
            }
        }
    }

    /**
     * Without a cached config that has showRecommend set, no popup appears and the action gets 1
     * directly. Otherwise the action gets the clicked index, and index 2 also starts a
     * recommendation fetch.
     */
    fun showRecommendMenu(context: Context, view: View, heatmapEnabled: Boolean, action: Consumer<Int>?) {
        val cfg = predictConfig
        if (cfg != null && cfg.showRecommend) {
            HeatMapPopupWindow(context, heatmapEnabled)
                    .also {
                        it.setClickListener(object : HeatMapPopupWindow.HeatMenuClickListener {
                            override fun onMenuItemClick(index: Int) {
                                if (index == 2) {
                                    fetchHeatRecommend()
                                    SensorsTracker.trackButtonClick("听单推荐")
                                }
                                action?.accept(index)
                            }
                        })
                    }.showAtAnchor(view, 0.3f)
            SensorsTracker.trackContentExposure("听单推荐菜单")
            // Showing the menu clears the indicator flag, so isRecommendEnabled returns false from
            // then on.
            markIndicatorShown()
        } else {
            action?.accept(1)
        }
    }

    fun markIndicatorShown() {
        val cfgStorageApi = ServiceLocator.getBaseApp().baseAppComponent.preferenceStore
        // The default of true makes a store that has never seen the key count as not yet shown.
        if (cfgStorageApi.getBoolean("ShowHeatRecommendFeatureIndicator", true)) {
            cfgStorageApi.put("ShowHeatRecommendFeatureIndicator", false)
        }
    }

    /**
     * True only while a cached config has showRecommend set and the menu has not yet cleared the
     * indicator flag.
     */
    fun isRecommendEnabled(): Boolean {
        val cfg = predictConfig
        return if (cfg != null && cfg.showRecommend) {
            val cfgStorageApi = ServiceLocator.getBaseApp().baseAppComponent.preferenceStore
            cfgStorageApi.getBoolean("ShowHeatRecommendFeatureIndicator", true)
        } else {
            false
        }
    }

    val fenceList: List<FenceEntity>?
        get() = fences

    fun setFences(list: List<FenceEntity>?) {
        fences = list
    }
}
