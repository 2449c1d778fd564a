/*
 * Drives the driver home screen's pop-ups, entry cards and pushed-order dispatch from a single
 * process-wide object. showHomeBanners takes a fresh config entity and shows either a grade-change
 * poster or a medal poster. It then shows the prize icon, saves the entity and sets up the
 * activity card. Pushed orders flow from handlePushOrder through dealPushOrder to navigateToOrder,
 * with background delivery handled apart from foreground delivery. Two flags are shared by every
 * caller for the object's lifetime, and the grade check depends on reading the stored config
 * before it is replaced.
 */
package app.home.banner

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.storage.AppStateTracker
import app.storage.DensityUtils
import app.storage.ImageLoader
import app.storage.Logger
import app.url.UrlConfig
import analytics.SensorsTracker
import cl.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.index.fragments.IndexPresenter
import com.briletia.car.driver.home.index.work.DriverWorkManager
import com.briletia.car.driver.home.index.work.ForceWorkOffView
import com.briletia.car.driver.home.index.work.WorkOnExView
import com.briletia.lib.data.OnLineStatus
import com.briletia.lib.data.entity.DriverCommonConfigEntity
import com.briletia.lib.data.entity.RealInfoEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.event.FloatWindowEvent
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.ITTSRouteService
import dialog.PosterDialog
import deeplink.UriRouter
import org.greenrobot.eventbus.EventBus

/**
 * 首页弹窗与工作状态视图管理器。
 *
 * 职责：
 * 1. 展示勋章/等级变化弹窗
 * 2. 管理工作状态视图
 * 3. 处理推送单跳转分发
 * 4. 控制活动入口卡片
 */
object IndexBannerManager {

    /** 未完成订单是否已处理（后台/重复推送去重） */
    private var uncompleteOrderDealt = false

    /** 活动卡片是否已手动关闭 */
    private var activityDismissed = false

    /** 外部注入的 Presenter */
    private var presenter: IndexPresenter? = null

    /** 用户仓库 */
    private var userRepository: UserRepository? = ServiceLocator.getInstance().repositories.userRepository

    /**
     * The presenter is kept on the singleton, so the reference lasts until it is replaced or set
     * to null.
     */
    fun setPresenter(presenter: IndexPresenter?) {
        this.presenter = presenter
    }


    // ----------------- 勋章/等级弹窗 -----------------

    /**
     * 根据司机通用配置展示首页弹窗与入口。
     *
     * 逻辑：
     * 1. 有等级变化信息时，等级变化则展示等级变化弹窗
     * 2. 否则展示勋章弹窗
     * 3. 奖品图标与活动入口卡片
     */
    fun showHomeBanners(
        entity: DriverCommonConfigEntity,
        context: Context,
        mIvPrize: ImageView,
        mRlActivity: RelativeLayout,
        mIvActivityIcon: ImageView,
        mIvActivityClose: ImageView
    ) {
        // A grade-change poster takes priority whenever it has an icon URL; the medal poster is
        // considered only when it does not.
        val meritGradeChangeInfo = entity.meritGradeChangeInfo
        if (meritGradeChangeInfo != null && meritGradeChangeInfo.iconUrl != null) {
            // Reads the config saved by the previous call (see the save near the end), so the
            // comparison is old grade against new grade.
            if (userRepository?.getDriverCommonConfigInfo() != null && userRepository?.getDriverCommonConfigInfo()?.meritPrivilegeInfo != null) {
                val local_grade = userRepository?.getDriverCommonConfigInfo()?.meritPrivilegeInfo?.grade
                // A stored grade of 0 skips the poster, as does an equal grade; for example,
                // stored 2 and new 3 shows it, while stored 0 and new 3 does not.
                if (local_grade != 0) {
                    val now_grade = entity.meritPrivilegeInfo?.grade
                    if (local_grade != now_grade) {
                        // The context must be a FragmentActivity, or this cast throws.
                        PosterDialog.Builder((context as FragmentActivity))
                            .imageUrl(entity.meritGradeChangeInfo?.iconUrl)
                            .linkUrl(entity.meritGradeChangeInfo?.linkUrl)
                            .leftTitle(entity.meritGradeChangeInfo?.leftTitle)
                            .leftBackground(entity.meritGradeChangeInfo?.leftBackground)
                            .leftJumpUrl(entity.meritGradeChangeInfo?.leftJumpUrl)
                            .rightTitle(entity.meritGradeChangeInfo?.rightTitle)
                            .rightBackground(entity.meritGradeChangeInfo?.rightBackground)
                            .rightJumpUrl(entity.meritGradeChangeInfo?.rightJumpUrl)
                            .show()
                    }
                }
            }
        } else {
            val medalInfo = entity.medalInfo
            val medalName = medalInfo?.medalName
            if (medalInfo != null && medalName != null) {
                // The fixed prefix is five characters long, which is why the highlight below
                // starts at index 5.
                val builder = SpannableString("恭喜您获得" + medalName + "勋章")
                val clockSpan = ForegroundColorSpan(context.getResources().getColor(R.color.color_ff8533))
                // For example, a medalName of "Gold" gives a span covering indices 5 to 9, so only
                // the name is colored.
                builder.setSpan(clockSpan, 5, medalName.length + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) //勋章名高亮
                // The second span sets the whole text to 17 dip, with the size flag marking the
                // value as device-independent.
                builder.setSpan(
                    AbsoluteSizeSpan(17, true),
                    0,
                    builder.toString().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                PosterDialog.Builder((context as FragmentActivity))
                    .title(builder)
                    .imageUrl(medalInfo.medalShowBg)
                    .leftTitle(medalInfo.medalShowBtnName)
                    .leftBackground(medalInfo.medalShowBtnBg)
                    .iconUrl(medalInfo.medalImage)
                    .iconPlaceholder(R.drawable.medal_default)
                    .onClick(
                        Runnable {
                            // Tapping the medal icon and tapping the left button both open the
                            // same H5 host plus medalIndexLinkUrl address.
                            openMedalIndex(entity) //点击勋章icon
                        })
                    .onLeftButtonClick(
                        Runnable {
                            openMedalIndexLink(entity)
                        })
                    .show()
            }
        }
        val activityInfo = entity.prizeInfo
        // The prize icon needs both activityUrl and url to be non-empty, and is only ever switched
        // to VISIBLE here.
        if (activityInfo != null&&!TextUtils.isEmpty(activityInfo.activityUrl)) {
            if (!TextUtils.isEmpty(activityInfo.url)) {
                mIvPrize.setVisibility(View.VISIBLE)
                ImageLoader.loadPrizeImage(context, activityInfo.activityUrl, mIvPrize)
                // Must run after the icon is made visible, since adjustPrizeMargin returns early
                // for a hidden view.
                adjustPrizeMargin(mIvPrize, context)
            }
        }
        // Saved only after the grade comparison, so the next call compares against this entity.
        userRepository?.setDriverCommonConfigInfo(entity)
        // Runs on every call, whichever poster branch was taken.
        setupActivityEntry(entity, mRlActivity, mIvActivityIcon, mIvActivityClose, context)
    }

    /** 打开勋章主页（点击勋章图标） */
    private fun openMedalIndex(driverCommonConfigEntity: DriverCommonConfigEntity) {
        UriRouter.open(Uri.parse(UrlConfig.getH5HostUrl() + driverCommonConfigEntity.medalInfo?.medalIndexLinkUrl))
    }

    /** 打开勋章主页（点击按钮） */
    private fun openMedalIndexLink(driverCommonConfigEntity: DriverCommonConfigEntity) {
        UriRouter.open(
            Uri.parse(
                UrlConfig.getH5HostUrl() + driverCommonConfigEntity.medalInfo?.medalIndexLinkUrl
            )
        )
    }

    // ----------------- 工作状态视图 -----------------

    /** 移除 WorkOnExView */
    fun removeWorkOnExView(mFlCard: FrameLayout?) {
        if (mFlCard == null) return
        // When the first child is a WorkOnExView, every child of the container is cleared.
        if (mFlCard.childCount > 0 && mFlCard.getChildAt(0) is WorkOnExView) {
            mFlCard.removeAllViews()
        }
    }


    /** 移除强制下班视图 */
    fun removeForceWorkOffView(mFlCard: FrameLayout?) {
        if (mFlCard == null) return
        // Unlike removeWorkOnExView, only the first child is removed and any other children stay.
        if (mFlCard.childCount > 0 && mFlCard.getChildAt(0) is ForceWorkOffView) {
            mFlCard.removeView(mFlCard.getChildAt(0))
        }
    }

    // ----------------- 推送单处理 -----------------

    /**
     * 推送单统一分发入口。
     *
     * 逻辑：
     * 1. 退后台 → 仅首次停止播报，并标记已处理（防重复）
     * 2. 前台 → 停止播报，跳转订单页
     *
     * @param orderUuid      订单号（顺风车单为服务单号）
     * @param isCarPoolOrder 是否顺风车单
     */
    fun dealPushOrder(orderUuid: String, isCarPoolOrder: Boolean) {
        // In the background no order page is opened; only speech is stopped.
        if (AppStateTracker.get().isBackground()) {
            // Only the first background delivery stops speech, because the flag is never set back
            // to false in this object. Later background calls do nothing.
            if (!uncompleteOrderDealt) {
                uncompleteOrderDealt = true
                Logger.info("IndexFragment", "dealPushOrderUnComplete isBackground")
                ARouter.getInstance().navigation(ITTSRouteService::class.java).stopSpeaking()
            }

        } else {
            // In the foreground speech is stopped on every delivery before navigating.
            ARouter.getInstance().navigation(ITTSRouteService::class.java).stopSpeaking()
            navigateToOrder(orderUuid, isCarPoolOrder)
        }
    }

    /** 推送单处理 */
    fun handlePushOrder(infoEntity: RealInfoEntity?) {
        if (infoEntity == null || TextUtils.isEmpty(infoEntity.orderUuid)) {
            return
        }
        // The float-window event is posted before dispatch, even when dealPushOrder ends up doing
        // nothing.
        EventBus.getDefault().post(FloatWindowEvent(0))
        // Carpool orders are routed by driverServiceId, and others by orderUuid.
        val orderId =
            if (infoEntity.isCarPoolOrder) infoEntity.driverServiceId else infoEntity.orderUuid
        dealPushOrder(orderId, infoEntity.isCarPoolOrder)
    }

    /** 跳转到订单详情页。 */
    fun navigateToOrder(orderUuid: String, isCarPoolOrder: Boolean) {
        // An empty id is dropped before the route service is looked up.
        if (TextUtils.isEmpty(orderUuid)) {
            return
        }
        // The service comes from the "/order/service" route path and is cast to
        // IOrderRouteService.
        val orderService = ARouter
            .getInstance()
            .build("/order/service")
            .navigation() as IOrderRouteService
        // Carpool ids open the sharing-order screen, and others open the normal order screen.
        if (isCarPoolOrder) {
            orderService.showSharingOrder(orderUuid)
        } else {
            orderService.openNormalOrder(orderUuid)
        }
    }

    // ----------------- 活动入口卡片 -----------------

    /**
     * 配置首页的 H5 活动入口卡片。
     *
     * 卡片显示条件：
     * - driverActivityInfo 非空 且 showFlag=true
     * - 用户未手动关闭过
     *
     * @param driverCommonConfigEntity 司机通用配置（含活动信息）
     * @param mRlActivity 活动卡片容器
     * @param mIvActivityIcon 活动图标
     * @param mIvActivityClose 关闭按钮
     * @param context 用于加载图片
     */
    fun setupActivityEntry(
        driverCommonConfigEntity: DriverCommonConfigEntity?,
        mRlActivity: RelativeLayout,
        mIvActivityIcon: ImageView,
        mIvActivityClose: ImageView,
        context: Context
    ) {
        if (driverCommonConfigEntity == null) return
        val activityInfo = driverCommonConfigEntity.driverActivityInfo
        if (activityInfo == null) return
        // Dismissal is stored on the singleton, so once the card is closed it stays hidden on
        // later calls even when showFlag is true.
        val visible = activityInfo.showFlag && !activityDismissed
        mRlActivity.setVisibility(if (visible) View.VISIBLE else View.GONE)
        // The close button follows closeable regardless of whether the card itself is shown.
        mIvActivityClose.setVisibility(if (activityInfo.closeable) View.VISIBLE else View.GONE)
        ImageLoader.loadActivityIcon(context, activityInfo.activityUrl, mIvActivityIcon)
        // Listeners are set again on every call, so the click handler always uses the latest
        // activityInfo.
        mRlActivity.setOnClickListener { v -> onActivityIconClick(activityInfo, v) }
        mIvActivityClose.setOnClickListener { v -> onActivityCloseClick(mRlActivity, v) }
    }

    /** 点击活动图标 → 打开 H5 活动页 */
    @SensorsDataInstrumented
    private fun onActivityIconClick(activityInfo: DriverCommonConfigEntity.ActivityInfo, v: View) {
        // A fast repeat click still reports the view click to the auto-track helper before
        // returning. Each exit path reports it exactly once.
        if (isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // A null h5Url opens nothing, but the click event is still sent with ext0 set to null.
        if (activityInfo.h5Url != null) {
            UriRouter.open(Uri.parse(activityInfo.h5Url))
        }
        SensorsTracker
            .putEventParam(
                "B_DriverPlatformIconClick",
                "button_name",
                "首页活动入口点击"
            )
            .putParam("ext0", activityInfo.h5Url)
            .flushEvents()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /** 点击关闭按钮 → 隐藏活动卡片（之后不再显示） */
    @SensorsDataInstrumented
    private fun onActivityCloseClick(mRlActivity: RelativeLayout, v: View) {
        if (isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // The flag is set before hiding so that a later setupActivityEntry keeps the card GONE.
        activityDismissed = true
        mRlActivity.setVisibility(View.GONE)
        SensorsTracker
            .putEventParam(
                "B_DriverPlatformIconClick",
                "button_name",
                "首页活动入口关闭"
            )
            .flushEvents()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 调整奖品图标底部边距。
     * 在线时边距更大（365dp vs 130dp）。
     */
    fun adjustPrizeMargin(mIvPrize: ImageView, context: Context) {
        // Requires the icon's parent to be a RelativeLayout, because its layout params are cast to
        // RelativeLayout.LayoutParams.
        if (mIvPrize.getVisibility() != View.VISIBLE) return
        val params = mIvPrize.getLayoutParams() as RelativeLayout.LayoutParams
        // 在线状态下距底部更高
        val margin = if (DriverWorkManager.onLineStatus === OnLineStatus.ONLINE) 365f else 130f
        // Converts to pixels for the context's density and writes the result into the existing
        // params object.
        params.bottomMargin = DensityUtils.dpToPx(context, margin)
    }

    /** 展示卡片视图，传 null 时隐藏并清空。 */
    fun setCardView(card: FrameLayout, v: View?) {
        // A null view hides the container and removes all of its children.
        if (v == null) {
            card.setVisibility(View.GONE)
            if (card.getChildCount() > 0) {
                card.removeAllViews()
            }
        } else {
            card.setVisibility(View.VISIBLE)
            // Old children are cleared first, so after the call the container holds only v.
            if (card.getChildCount() > 0) {
                card.removeAllViews()
            }
            card.addView(v)
        }
    }


}
