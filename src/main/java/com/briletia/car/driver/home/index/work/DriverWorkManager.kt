/*
 * Coordinates the driver's online and offline work state on the home index screen as a single
 * process-wide object. It holds the shared state that the index views and the presenter read and
 * update: work mode, sign time, online status, the bound presenter and a face-check downgrade
 * flag. Going online runs as a chain. First comes the permission request, then presenter
 * verification, then handleWorkVerifyResult, then either a verify screen or a face check.
 * onActivityResult routes each returned screen by request code into the next step. Status pushes
 * arrive through updateOnLineStatus, which swaps fragments and views. bindPresenter must run
 * first, or the presenter-dependent calls silently do nothing.
 */
package com.briletia.car.driver.home.index.work

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView

import cl.ServiceLocator

import app.storage.CollectionUtils
import app.storage.Logger
import app.storage.MainThreadHandler
import app.storage.SharedPrefsHelper

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.home.faceauth.FaceAuthActivity
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo
import com.briletia.car.driver.home.index.IndexActivity
import com.briletia.car.driver.home.index.fragments.IndexFragment
import com.briletia.car.driver.home.index.fragments.IndexPresenter
import com.briletia.car.driver.home.widget.TodayStatisticsLightView
import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity
import com.briletia.lib.data.OnLineStatus
import com.briletia.lib.data.entity.FaceDetectResult
import com.briletia.lib.data.entity.HomeTaskEntity
import com.briletia.lib.data.entity.WorkOnVerifyEntity
import com.briletia.lib.data.entity.WorkStatusEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.event.FloatWindowEvent
import com.briletia.lib.route.IAppRouteService
import com.briletia.lib.route.IAudioRouteService
import com.briletia.lib.route.ITTSRouteService
import com.briletia.lib.utils.permission.PermissionType
import com.briletia.t3_tracking_report.TrackingReporter

import dialog.DialogBuilder

import app.home.index.IndexWorkOnFragment

import app.home.banner.IndexBannerManager
import app.home.banner.IndexInitializer

import app.permission.PermissionHelper
import app.permission.PermissionResultListener

import app.location.WorkStatusNotifier

import analytics.SensorsTracker

import cruise.CruiseMapScene
import org.greenrobot.eventbus.EventBus


/**
 * 司机工作状态管理器
 */
object DriverWorkManager {

    const val LOG_TAG = "DriverWorkManager"

    const val FACE_DETECT_RESULT_KEY = "face_detect_result"

    /**
     * Held until clearPresenter. Every use goes through a safe call, so with no bound presenter
     * the verify, online, offline and load calls are skipped without error.
     */
    private var presenter: IndexPresenter? = null
    /**
     * 0 is both the default and the value used when the status entity or its mode is null.
     * isSingleWorkMode treats only 1 as single mode.
     */
    var workMode = 0
    var signTime = 0L
    /**
     * Starts as UNKNOWN, so the first status pushed into updateOnLineStatus counts as a change but
     * does not restart the index flow.
     */
    var onLineStatus: OnLineStatus = OnLineStatus.UNKNOWN
    /**
     * Read once from the strategy config when the object initialises. It is overwritten by a
     * verify-screen result or by handleFaceCheck, and navigateToAppRoute passes it on.
     */
    private var faceCheckDownGrade = DriverAppStrategy.config.faceCheckDownGrade
    /**
     * Looked up once at object initialisation. When it is null, the face-agreement checks fall
     * through to navigateToAppRoute.
     */
    private var userRepository: UserRepository? =
        ServiceLocator.getInstance().getRepositoryProvider().getUserRepository()

    fun bindPresenter(presenter: IndexPresenter) {
        this.presenter = presenter
    }

    /**
     * 更新工作模式
     */
    fun updateWorkMode(workStatusEntity: WorkStatusEntity?, onStatusChange: () -> Unit) {
        val newWorkMode = workStatusEntity?.workMode ?: 0

        Logger.log(LOG_TAG, "curWorkMode = $workMode, newWorkMode = $newWorkMode")

        // The callback fires only on a real change. For example, current 1 and new 1 returns
        // early, while current 1 and a null entity (mode 0) updates and notifies.
        if (this.workMode == newWorkMode) return

        this.workMode = newWorkMode
        onStatusChange()
    }

    /**
     * 更新签到时间
     */
    fun updateSignTime(signTime: Long?) {
        this.signTime = signTime ?: 0L
    }

    /**
     * 判断工作模式是否为 1
     */
    fun isSingleWorkMode() = workMode == 1

    /**
     * 初始化工作流程
     */
    fun initIndexWork(
        indexWorkOnFragment: IndexWorkOnFragment,
        mTodayStatLightView: TodayStatisticsLightView,
        mSP: SharedPrefsHelper
    ) {
        // The lambda reads presenter when it runs, two seconds later. If clearPresenter was called
        // in the meantime, bindIndicators receives null.
        MainThreadHandler.postDelayed(
            { IndexInitializer.getInstance().bindIndicators(presenter, mTodayStatLightView) },
            2000L
        )

        presenter?.loadMyTask()
        presenter?.loadMyActivity()

        val entity =
            mSP.getObject("key_driver_task_report", HomeTaskEntity::class.java)

        if (entity != null && !TextUtils.isEmpty(entity.taskName)) {
            // 7,200,000 ms is two hours, with startTime compared as epoch milliseconds. A saved
            // task started one hour ago (difference 3,600,000) is spoken; one started three hours
            // ago is not.
            if (System.currentTimeMillis() - entity.startTime < 7200000L) {
                speakContent(entity.taskName)
            }
        }

        // Compares the status fields rather than the enum values themselves.
        if (onLineStatus.status == OnLineStatus.ONLINE.status) {
            indexWorkOnFragment.checkAudioPermission()
        }
    }

    fun speakContent(content: String) {
        ARouter.getInstance()
            .navigation(ITTSRouteService::class.java)
            .speakNow(content)
    }

    fun startOnlineCheck() {
        // Both permission callbacks end here, so a click is acted on only while the status is
        // WAIT_ONLINE. In any other state nothing is reported or verified.
        if (onLineStatus == OnLineStatus.WAIT_ONLINE) {
            TrackingReporter.report("ONLINE_ACTION", "点击上线按钮，开始上线检查")
            presenter?.verifyWorkOn()
        }
    }

    fun startOfflineCheck() {
        TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮，开始下线检查")
        presenter?.goOffline()
    }

    fun requestOnlinePermissions(context: Context) {
        // Audio is requested together with location only when the audio service reports it is
        // playing; otherwise only location is requested. context must be an IndexActivity, or the
        // cast throws.
        if (ARouter.getInstance().navigation(IAudioRouteService::class.java).isPlaying()) {
            PermissionHelper.createRequester(context as IndexActivity).requestPermissions(
                listOf(PermissionType.AUDIO, PermissionType.LOCATION),
                OnlinePermissionCallback()
            )
        } else {
            PermissionHelper.createRequester(context as IndexActivity).requestPermission(
                PermissionType.LOCATION,
                LocationPermissionCallback()
            )
        }
    }

    /**
     * 处理返回结果
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        context: Context
    ) {
        // Results are matched by request code. 258 comes from the verify screen opened in
        // handleWorkVerifyResult and 263 from FaceAuthActivity. Any unmatched request code or
        // result code is ignored.
        when (requestCode) {
            257 -> if (resultCode == Activity.RESULT_OK) {
                presenter?.goOnline()
            }

            258 -> if (resultCode == 260 && data != null) {
                // Falls back to the config value when the extra is absent. The next
                // navigateToAppRoute then uses whatever the verify screen returned.
                faceCheckDownGrade = data.getBooleanExtra(
                    "FACE_CHECK_DOWN_GRADE",
                    DriverAppStrategy.config.faceCheckDownGrade
                )
                if (data.getBooleanExtra("isJumpFaceVerify", false)) {
                    presenter?.goOnline()
                } else if (userRepository != null && userRepository!!.faceAgreementStatus) {
                    (context as IndexActivity).startActivityForResult(
                        Intent(context, FaceAuthActivity::class.java),
                        263
                    )
                } else {
                    navigateToAppRoute(context)
                }
            }

            263 -> if (resultCode == 265) {
                navigateToAppRoute(context)
            }

            294 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val faceDetectResult =
                    data.getParcelableExtra<FaceDetectResult>(FACE_DETECT_RESULT_KEY)
                // Only a successful detection is reported, with event C0002. A missing extra or a
                // failed result ends here silently.
                if (faceDetectResult != null && faceDetectResult.isSuccess) {
                    presenter?.reportFaceSpotCheck(
                        faceDetectResult.extraData,
                        FaceSpotCheckEventNo.C0002,
                        faceDetectResult.imgUuid
                    )
                }
            }
        }
    }

    fun navigateToAppRoute(context: Context) {
        // Uses the faceCheckDownGrade value set most recently. The context must be an
        // IndexActivity.
        ARouter.getInstance()
            .navigation(IAppRouteService::class.java)
            .startFaceCheck(context as IndexActivity, faceCheckDownGrade)
    }

    /**
     * 处理工作验证数据
     */
    fun handleWorkVerifyResult(
        workOnVerifyEntity: WorkOnVerifyEntity,
        indexCard: FrameLayout,
        indexWorkView: IndexWorkView,
        wroOnExPopView: WorkOnExPopView,
        context: Context
    ) {
        val taskList = workOnVerifyEntity.taskList
        // A non-empty task list takes the exception path: the exception card and view are shown
        // and the verify screen is opened. Its result comes back through onActivityResult as 258.
        if (taskList != null && taskList.size > 0) {
            // If the first item is null the card is left unchanged, but the exception view and the
            // verify screen still follow.
            if (workOnVerifyEntity.taskList[0] != null) {
                val view = WorkOnExView(context)
                view.bindData(
                    workOnVerifyEntity,
                    workOnVerifyEntity.taskList.size,
                    wroOnExPopView
                )
                wroOnExPopView.hide()
                IndexBannerManager.setCardView(indexCard, view)
            }

            indexWorkView.showWorkOnException(workOnVerifyEntity)

            (context as IndexActivity).startActivityForResult(
                Intent(context, WorkOnVerifyActivity::class.java).apply {
                    putExtra("common_key_data", workOnVerifyEntity)
                },
                258
            )
        } else {
            indexWorkView.showWorkOnState()

            // Only the first remind entry's second component is shown as the dialog text. The face
            // check runs only on the positive button; no negative listener is set here.
            if (!CollectionUtils.isEmpty(workOnVerifyEntity.remindList)) {
                DialogBuilder.Builder(context as IndexActivity)
                    .setContent(workOnVerifyEntity.remindList[0].component2())
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .setOnPositiveClickListener {
                        handleFaceCheck(workOnVerifyEntity, context)
                    }.show()
            } else {
                handleFaceCheck(workOnVerifyEntity, context)
            }
        }
    }

    fun handleFaceCheck(workOnVerifyEntity: WorkOnVerifyEntity, context: Context) {
        // Stored before branching, so a later navigateToAppRoute uses this entity's value. That
        // includes the one run after FaceAuthActivity returns 265.
        faceCheckDownGrade = workOnVerifyEntity.faceCheckDownGrade
        // As in the 258 result branch, isJumpFaceVerify is checked before the face agreement.
        if (workOnVerifyEntity.isJumpFaceVerify) {
            presenter?.goOnline()
        } else if (userRepository != null && userRepository!!.faceAgreementStatus) {
            (context as IndexActivity).startActivityForResult(
                Intent(context, FaceAuthActivity::class.java),
                263
            )
        } else {
            navigateToAppRoute(context)
        }
    }

    /**
     * 设置离线状态
     */
    fun setOfflineState(
        indexWorkView: IndexWorkView,
        faceCheckDialog: DialogBuilder?,
        indexWorkAnim: LottieAnimationView
    ) {
        // The dialog is dismissed only if it is currently visible; a null dialog is skipped.
        faceCheckDialog?.takeIf { it.isVisible() }?.dismiss()
        indexWorkView.showWorkOffWave(indexWorkAnim)
        userRepository?.toggleOrderSetting(false)
        EventBus.getDefault().post(FloatWindowEvent(3))
    }

    /**
     * 更新在线状态
     */
    fun updateOnLineStatus(
        onLineStatus: OnLineStatus,
        indexWorkView: IndexWorkView,
        faceCheckDialog: DialogBuilder?,
        indexWorkAnim: LottieAnimationView,
        mIvPrize: ImageView?,
        indexFragment: IndexFragment,
        mCruiseMapScene: CruiseMapScene,
        context: Context
    ) {
        Logger.log(LOG_TAG, "onLineStatus : 听单状态 : $onLineStatus")

        // 判断状态是否发生变化
        val oldOnLineStatus = this.onLineStatus
        if (oldOnLineStatus != onLineStatus) {
            // Leaving UNKNOWN on the first report does not restart the index flow; only a change
            // between known states does.
            if (oldOnLineStatus != OnLineStatus.UNKNOWN) {
                IndexInitializer.getInstance().startIndexFlow(
                    presenter,
                    indexFragment,
                    mCruiseMapScene
                )
            }
            this.onLineStatus = onLineStatus
            ServiceLocator.updateOnLineStatus(onLineStatus)
            // ext0 is "2" for ONLINE and "1" for every other status, including WAIT_ONLINE.
            SensorsTracker.putEventParam(
                "B_DriverWorkStatusChange",
                "ext0",
                if (onLineStatus == OnLineStatus.ONLINE) "2" else "1"
            ).flushEvents()

            mIvPrize?.let {
                IndexBannerManager.adjustPrizeMargin(it, context)
            }

            // Like the steps above, fragment switching happens only on a change; a repeated status
            // skips it.
            if (this.onLineStatus == OnLineStatus.ONLINE) {
                indexFragment.switchToOnlineFragment()
            } else {
                indexFragment.switchToOfflineFragment()
            }
        }

        // Runs on every call whether or not the status changed, as does the view update below.
        WorkStatusNotifier.notifyStatusChanged()

        // 根据状态更新UI
        when (onLineStatus) {
            OnLineStatus.ONLINE -> {
                indexWorkView.showWorkOnWave(indexWorkAnim)
                EventBus.getDefault().post(FloatWindowEvent(2))
            }

            // WAIT_ONLINE shows the same offline state as every other status that is not ONLINE.
            OnLineStatus.WAIT_ONLINE -> {
                setOfflineState(indexWorkView, faceCheckDialog, indexWorkAnim)
            }

            else -> setOfflineState(indexWorkView, faceCheckDialog, indexWorkAnim)
        }
    }

    /**
     * 处理工作验证成功结果
     */
    fun onWorkVerifySuccess(
        workOnVerifyEntity: WorkOnVerifyEntity,
        indexCard: FrameLayout,
        indexWorkView: IndexWorkView,
        wroOnExPopView: WorkOnExPopView,
        context: Context
    ) {
        val taskList = workOnVerifyEntity.taskList
        // Unlike handleWorkVerifyResult, this never opens the verify screen, and a null first task
        // falls through to the normal branch.
        if (taskList != null && taskList.size > 0 && workOnVerifyEntity.taskList[0] != null) {
            Logger.log(LOG_TAG, "workVerifyDataSuc, updateWorkOffException")
            val view = WorkOnExView(context)
            view.bindData(
                workOnVerifyEntity,
                workOnVerifyEntity.taskList.size,
                wroOnExPopView
            )
            wroOnExPopView.hide()
            IndexBannerManager.setCardView(indexCard, view)
            indexWorkView.showWorkOnException(workOnVerifyEntity)
        } else if (onLineStatus.status != OnLineStatus.ONLINE.status) {
            Logger.log(LOG_TAG, "workVerifyDataSuc, updateWorkOffNormal")
            indexWorkView.showWorkOnState()
            IndexBannerManager.setCardView(indexCard, null)
        }
    }

    /**
     * Call when the bound presenter goes away. Afterwards the presenter calls here do nothing
     * until bindPresenter runs again.
     */
    fun clearPresenter() {
        presenter = null
    }

    /**
     * Used when audio and location are requested together. Denials are reported per type, and a
     * type other than these two is not reported.
     */
    class OnlinePermissionCallback : PermissionResultListener {
        override fun onDenied(type: PermissionType?) {
            if (type == PermissionType.LOCATION) {
                TrackingReporter.reportWithCode(
                    "ONLINE_ACTION",
                    "点击上线按钮，拒绝定位权限",
                    code = "Click_Online_Refuse_Location_Permisson"
                )
            } else if (type == PermissionType.AUDIO) {
                TrackingReporter.reportWithCode(
                    "ONLINE_ACTION",
                    "点击上线按钮，拒绝录音权限",
                    code = "Click_Online_Refuse_Audio_Permisson"
                )
            }
        }

        override fun onSuccess() {
            startOnlineCheck()
        }
    }

    /**
     * Used for the location-only request, so any denial is reported as a location refusal.
     */
    class LocationPermissionCallback : PermissionResultListener {
        override fun onDenied(type: PermissionType?) {
            TrackingReporter.reportWithCode(
                "ONLINE_ACTION",
                "点击上线按钮，拒绝定位权限",
                code = "Click_Online_Refuse_Location_Permisson"
            )
        }

        override fun onSuccess() {
            startOnlineCheck()
        }
    }
}
