/*
 * Shows the home screen's dialogs from one shared object. showDialog picks a builder method by
 * type string; each builder casts its vararg arguments to the expected entity, fills a dialog and
 * wires its buttons to the open, track and report helpers here. setContext must be called before
 * any dialog is shown, because most builders cast the stored context to FragmentActivity and read
 * strings from it; clearContext drops the reference afterwards. A click opens an ARouter route,
 * opens a URI through UriRouter, calls a presenter or flushes an analytics event.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.fragment.app.FragmentActivity

import app.url.UrlConfig

import analytics.SensorsTracker

import app.storage.AppManager
import app.storage.CollectionUtils
import app.storage.Logger
import common.NoticeLinkHandler

import cl.ServiceLocator

import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo
import com.briletia.car.driver.home.index.assist.IndexDialogType
import com.briletia.car.driver.home.index.fragments.IndexFragment
import com.briletia.car.driver.home.index.fragments.IndexPresenter
import com.briletia.car.driver.home.index.fragments.IndexWorkOnPresenter
import com.briletia.lib.common.dialog.ConfirmSweetDialog
import com.briletia.lib.common.dialog.ExSweetAlertDialog
import com.briletia.lib.data.PopUpPromptEntity
import com.briletia.lib.data.entity.AutoDriveRemindEntity
import com.briletia.lib.data.entity.DismatchEntity
import com.briletia.lib.data.entity.DriverCommonConfigEntity
import com.briletia.lib.data.entity.DriverDailyPopEntity
import com.briletia.lib.data.entity.ExpiredTimeEntity
import com.briletia.lib.data.entity.HomeTaskEntity
import com.briletia.lib.data.entity.NotifyEntity
import com.briletia.lib.data.entity.WorkStatusEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.event.SecurityEvent
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.IAppRouteService
import com.briletia.lib.route.ITTSRouteService
import com.briletia.lib.socket.SocketData
import com.briletia.lib.socket.SocketPopEntity

import dialog.ConfirmDialogBuilder

import popup.PopupDialogs
import dialog.DialogBuilder

import norvoria.NorvoRiaDialog

import deeplink.UriRouter

/**
 * A singleton that keeps an Android Context between calls, so the holder must clear it with
 * clearContext when that screen goes away.
 */
@SuppressLint("StaticFieldLeak")
object IndexDialogHelper {

    /**
     * Holds the account-blocked dialog while it is on screen; showAccountBlockedDialog refuses to
     * build a second one while this is non-null, and logoutOnAccountBlocked resets it.
     */
    private var dialog: Dialog? = null

    /** 首页上下文对象 */
    private var context: Context? = null

    /**
     * Must run before any show method that casts context to FragmentActivity, or that cast throws.
     */
    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * After this call, builders that cast context fail, and string lookups through context?. yield
     * null labels.
     */
    fun clearContext() {
        context = null
    }


    /**
     * Attaches content under the key "ext0" to the given event and flushes right away, so every
     * click helper below reports as soon as it is called.
     */
    fun trackEvent(eventId: String?, content: String?) {
        SensorsTracker
            .putEventParam(eventId, "ext0", content)
            .flushEvents()
    }

    /**
     * Dismisses the dialog before logging out. Clearing the field lets a later account-blocked
     * event show a fresh dialog, and the login route is opened after logout.
     */
    fun logoutOnAccountBlocked(dialog: ExSweetAlertDialog) {
        dialog.dismiss()
        app.dialog.IndexDialogHelper.dialog = null
        Logger.info("IndexActivity", "账号被封 user logout")
        // The repository is nullable, so logout is skipped when the service locator gave none.
        userRepository?.logout()
        //并且跳转到登录页面
        ARouter.getInstance()
            .build("/user/login")
            .navigation()
    }


    /**
     * The notice and banner click helpers below all report the same event id; only the passed text
     * tells the clicks apart.
     */
    fun trackNoticeConfirmClick(additionalInfo: String?) {
        trackEvent("B_109900800000102", additionalInfo)
    }

    fun trackNoticeCheckClick(additionalInfo: String?) {
        trackEvent("B_109900800000102", additionalInfo)
    }

    /**
     * Reports the click first, then hands the notice's link to the shared link handler.
     */
    fun onNoticeCheckClick(entity: NotifyEntity, additionalInfo: String?) {
        trackEvent("B_109900800000102", additionalInfo)
        NoticeLinkHandler.open(entity.noticeLink)
    }

    fun trackBannerConfirmClick(additionalInfo: String?) {
        trackEvent(
            "B_109900800000102",
            additionalInfo
        )
    }

    fun trackBannerCheckClick(additionalInfo: String?) {
        trackEvent(
            "B_109900800000102",
            additionalInfo
        )
    }

    /**
     * Same flow as onNoticeCheckClick, used by the banner layout of the system notice.
     */
    fun onBannerCheckClick(entity: NotifyEntity, additionalInfo: String?) {
        trackEvent(
            "B_109900800000102",
            additionalInfo
        )
        NoticeLinkHandler.open(entity.noticeLink)
    }

    /**
     * Resolved once, when the object is first used, from the service locator's data manager.
     */
    var userRepository: UserRepository? = ServiceLocator.getInstance().getDataManager().getUserRepository()


    /**
     * 打开工单列表页面
     */
    fun openCommonWebPage(additionalInfo: String?) {
        //工单的链接
        ARouter.getInstance()
            .build("/web/common")
            .withString("common_key_url", UrlConfig.getViolationsListUrl())
            .withString("common_key_title", "")
            .navigation()
    }

    /**
     * 跳转到上下线异常H5页面
     */
    fun openWorkStatusH5Page(data: WorkStatusEntity) {
        // The H5 address is parsed as is; the caller opens this only when both action and address
        // are non-empty.
        val uri = Uri.parse(data.h5AdressUrl)
        UriRouter.open(uri)
    }

    /**
     * 跳转到过期弹窗H5页面
     */
    fun openExpiredTimeJumpUrl(data: ExpiredTimeEntity, additionalInfo: String?) {
        // jumpUrl is joined to the H5 host, so it is expected to be a relative path; the entity's
        // title becomes the web page title.
        val url = UrlConfig.getH5HostUrl() + data.jumpUrl
        ARouter.getInstance()
            .build("/web/common")
            .withString("common_key_url", url)
            .withString("common_key_title", data.title)
            .navigation()
    }

    /**
     * 工单
     */
    fun openHelpWebPage() {
        // Opens the same violations list URL as openCommonWebPage, with an empty title.
        val url: String = UrlConfig.getViolationsListUrl()
        ARouter.getInstance()
            .build("/web/common")
            .withString("common_key_url", url)
            .withString("common_key_title", "")
            .navigation()
    }

    /**
     * 打开主动弹窗链接
     */
    fun openPopUpPromptLink(data: PopUpPromptEntity) {
        // Both prompt-link helpers build host plus linkUrl, so the honor dialog's icon and button
        // reach the same page.
        val uri = Uri.parse(UrlConfig.getH5HostUrl() + data.linkUrl)
        UriRouter.open(uri)
    }

    fun openPopUpPromptLinkSecondary(data: PopUpPromptEntity) {
        val uri = Uri.parse(UrlConfig.getH5HostUrl() + data.linkUrl)
        UriRouter.open(uri)
    }

    /**
     * Navigates by route only; the passed text is not used.
     */
    fun openMaintenancePage(additionalInfo: String?) {
        // 打开维护页面
        ARouter.getInstance().build("/app/maintenance").navigation()
    }

    /**
     * 打开我的勋章URL
     */
    fun openMedalIndexLink(data: DriverCommonConfigEntity) {
        // The medal link is read through a safe call on medalInfo and joined to the H5 host.
        val uri = Uri.parse(UrlConfig.getH5HostUrl() + data.medalInfo?.medalIndexLinkUrl)
        UriRouter.open(uri)
    }

    fun openMedalIndexLinkSecondary(data: DriverCommonConfigEntity) {
        val uri = Uri.parse(UrlConfig.getH5HostUrl() + data.medalInfo?.medalIndexLinkUrl)
        UriRouter.open(uri)
    }

    /**
     * 人脸抽检弹窗取消
     */
    fun onFaceSpotCheckDismissed(content: SecurityEvent.FaceSpotCheckEntity, presenter: IndexPresenter) {

        // 工作中人脸抽检弹窗
        if (content.isCanDelay) { // 可延迟验证
            // 上报
            presenter.reportFaceSpotCheck(content.taskId, FaceSpotCheckEventNo.C0006, null)

            // A delayable check reports event C0006 to the presenter and labels the click "later";
            // a mandatory one only labels it as a cancel.
            SensorsTracker
                .putEventParam("B_FaceCompareAlertClick", "button_name", "稍后验证")
                .flushEvents()
        } else {
            SensorsTracker
                .putEventParam("B_FaceCompareAlertClick", "button_name", "取消")
                .flushEvents()
        }

    }

    /**
     * 开始人脸认证
     */
    fun startFaceVerification(fragment: IndexFragment, content: SecurityEvent.FaceSpotCheckEntity, presenter: IndexPresenter) {
        // Asks the app route service to show the verification screen on the home fragment for this
        // task, then reports C0001 and tracks the "verify now" click.
        ARouter.getInstance()
            .navigation(IAppRouteService::class.java)
            .showFragment(fragment, content.taskId)
        // 上报
        presenter.reportFaceSpotCheck(content.taskId, FaceSpotCheckEventNo.C0001, null)

        SensorsTracker
            .putEventParam("B_FaceCompareAlertClick", "button_name", "立即验证")
            .flushEvents()
    }

    /**
     * The socket pop link is opened as a full URI, with no host prefix.
     */
    fun openSocketPopLink(data: SocketPopEntity) {
        val uri = Uri.parse(data.link)
        UriRouter.open(uri)
    }

    fun openSocketPopLinkSecondary(data: SocketPopEntity) {
        val uri = Uri.parse(data.link)
        UriRouter.open(uri)
    }


    fun showOfflineReservationNotice() {
        // Takes no params; the content and button text come from string resources on the stored
        // context.
        DialogBuilder.Builder(context as FragmentActivity)
            .setContent(context?.getString(R.string.offline_reservation_server_notice))
            .setNegativeText(context?.getString(R.string.dialog_know))
            .show()
    }

    /**
     * Expects a DismatchEntity first; empty params show nothing. The positive button opens the
     * work-order list page.
     */
    fun showAccountBlockedLocalDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = (params[0] as DismatchEntity)
            DialogBuilder.Builder(context as FragmentActivity).also {
                it.setCancelable(true).setTitle("封号提示").setContent(data.screenContent)
            }.setNegativeText(context?.getString(R.string.dialog_know))
                .setPositiveText(context?.getString(R.string.driver_work_order_deal))
                .setPositiveListener {

                    openCommonWebPage(it)
                }.show()
        }
    }

    /**
     * Built on the current foreground activity rather than the stored context; the stored context
     * only supplies the button text. After showing, the report text is spoken.
     */
    fun showWorkOffExceptionDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = (params[0] as SocketData)
            DialogBuilder.Builder(AppManager.getInstance().currentActivity())
                .setTitle(data.title)
                .setContent(data.content)
                .setCancelable(false)
                .setNegativeText(context?.resources?.getString(R.string.confirm))
                .show()
            // 播报文本
            speakText(data.report)
        }
    }

    /**
     * Expects a WorkStatusEntity. If either action or H5 address is empty, a single-button dialog
     * shows the reason, or a fixed offline text when the reason is empty. Only when both are
     * present does the action button open the H5 page.
     */
    fun showWorkOffExceptionLoopDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = params[0] as WorkStatusEntity
            //下线异常弹框
            if (CollectionUtils.isEmpty(data.action) || CollectionUtils.isEmpty(data.h5AdressUrl)) {
                // 描述不为空
                if (!CollectionUtils.isEmpty(data.reason)) {
                    DialogBuilder.Builder(context as FragmentActivity)
                        .setContent(data.reason)
                        .setNegativeText(context?.resources?.getString(R.string.dialog_get_it))
                        .show()
                } else {
                    DialogBuilder.Builder(context as FragmentActivity)
                        .setContent("您已下线")
                        .setNegativeText(context?.resources?.getString(R.string.dialog_get_it))
                        .show()
                }

            } else {
                //下线异常弹框
                DialogBuilder.Builder(context as FragmentActivity)
                    .setContent(data.reason)
                    .setNegativeText(context?.resources?.getString(R.string.cancel))
                    .setPositiveText(data.action)
                    .setPositiveListener {
                        openWorkStatusH5Page(data)
                    }
                    .show()
            }
        }

    }

    /**
     * Expects an ExpiredTimeEntity. "Sign now" opens the signing page through
     * openExpiredTimeJumpUrl; "not now" only closes the dialog.
     */
    fun showAgreementSignDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = params[0] as ExpiredTimeEntity
            val mCommonDialog = DialogBuilder.Builder(context as FragmentActivity)
            mCommonDialog.setTitle(data.title)
            mCommonDialog.setContent(data.message)
            mCommonDialog.setPositiveText("现在签署")
            mCommonDialog.setPositiveListener {
                openExpiredTimeJumpUrl(data, it)
            }
            mCommonDialog.setNegativeText("暂不签署")
            mCommonDialog.setCancelable(true)
            mCommonDialog.show()
        }
    }


    fun showCommonDialog(vararg params: Any?) {
    }

    /**
     * Looks up the text-to-speech route service through ARouter and speaks the content at once.
     */
    private fun speakText(content: String?) {
        ARouter.getInstance().navigation((ITTSRouteService::class.java)).speakNow(content)
    }

    /**
     * 按类型展示首页弹窗
     */
    fun showDialog(type: String, vararg params: Any?) {
        // A type matching no branch shows nothing. DEL_WORK_ORDER and WORK_OFF ignore params;
        // every other branch forwards them unchanged to its builder.
        when (type) {
            IndexDialogType.COMMON.type -> showCommonDialog(*params)
            IndexDialogType.SOCKET_ICON.type -> showSocketIconDialog(*params)
            IndexDialogType.SOCKET_IMAGE.type -> showSocketImageDialog(*params)
            IndexDialogType.SOCKET_MERIT_IMAGE_POP.type -> showSocketMeritImageDialog(*params)
            IndexDialogType.SOCKET_POP.type -> showSocketPopDialog(*params)
            IndexDialogType.ACCOUNT_BLOCKED.type -> showAccountBlockedDialog(*params)
            IndexDialogType.ACCOUNT_BLOCKED_LOCAL.type -> showAccountBlockedLocalDialog(*params)
            IndexDialogType.DEL_WORK_ORDER.type -> showDelWorkOrderDialog()
            IndexDialogType.SYSTEM_NOTICE.type -> showSystemNoticeDialog(*params)
            IndexDialogType.WORK_OFF_EXCEPTION.type -> showWorkOffExceptionDialog(*params)
            IndexDialogType.WORK_OFF_EXCEPTION_LOOP.type -> showWorkOffExceptionLoopDialog(*params)
            IndexDialogType.SECURITY_CHECK.type -> showSecurityCheckDialog(*params)
            IndexDialogType.FENCE_NOTICE.type -> showFenceNoticeDialog(*params)
            IndexDialogType.WORK_OFF.type -> showOfflineReservationNotice()
            IndexDialogType.AGREEMENT_SIGN.type -> showAgreementSignDialog(*params)
            IndexDialogType.MAINTENANCE_STATUS.type -> showMaintenanceStatusDialog(*params)
            IndexDialogType.MEDAL_STATUS.type -> showMedalStatusDialog(*params)
            IndexDialogType.SOCKET_DRIVER_HONOR.type -> showDriverHonorDialog(*params)
            IndexDialogType.SOCKET_DRIVER_DAILY_POP.type -> showDriverDailyPopDialog(*params)
        }
    }

    /**
     * Expects a nullable DriverDailyPopEntity; a null entity shows nothing.
     */
    fun showDriverDailyPopDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = params[0] as DriverDailyPopEntity?
            // 有播报文案时先播报
            if (data != null && data.report.isNotEmpty()) {
                // Speaking starts before the dialog is built, so the voice and the dialog appear
                // together.
                speakText(data.report)
            }
            if (data != null) {
                // The close icon shows only when showClose is exactly true, so null hides it.
                // Confirming runs DailyPopCallback, which opens the entity's URL if one is set.
                ConfirmDialogBuilder.Builder(context as FragmentActivity)
                    .setTitle(data.title)
                    .setContent(data.content)
                    .setShowClose(data.showClose == true)
                    .setCancelable(true)
                    .setConfirmText(data.confirmTitle)
                    .setCancelText(data.cancelButton)
                    .setConfirmCallback(DailyPopCallback(data))
                    .show()
            }
        }
    }

    /**
     * Here the negative button opens the work-order page and the positive button only closes the
     * dialog, the reverse of showAccountBlockedLocalDialog.
     */
    fun showDelWorkOrderDialog() {
        DialogBuilder.Builder(context as FragmentActivity)
            .setContent(context?.getString(R.string.driver_work_order_content))
            .setNegativeText(context?.getString(R.string.driver_work_order_deal))
            .setNegativeListener {
                openHelpWebPage()
            }
            .setPositiveText(context?.getString(R.string.dialog_get_it))
            .show()
    }

    /**
     * Needs at least three params: the check entity, the presenter and the fragment, in that
     * order. Returns null when fewer are given or an order is in progress, otherwise whatever the
     * builder's show returns.
     */
    fun showSecurityCheckDialog(vararg params: Any?): DialogBuilder? {
        if (params.size < 3) return null
        val data = (params[0] as SecurityEvent.FaceSpotCheckEntity)
        val presenter = (params[1] as IndexPresenter)
        val fragment = (params[2] as IndexFragment)
        // While an order is in progress the check is logged and dropped, with no report to the
        // presenter.
        if (ARouter.getInstance().navigation(IOrderRouteService::class.java).hasOngoingOrder()) {
            Logger.info("IndexFragment", "司机服务中，忽略人脸抽检任务")
            return null
        }
        // 上报
        presenter.reportFaceSpotCheck(data.taskId, FaceSpotCheckEventNo.C0004, null)

        // A delayable check labels the negative button "verify later", otherwise "cancel";
        // onFaceSpotCheckDismissed makes the same split when it reports.
        val cancel = if (data.isCanDelay) {
            context?.resources?.getString(R.string.driver_task_verify_later)
        } else {
            context?.resources?.getString(R.string.cancel)
        }

        SensorsTracker.putEventParam("B_DriverPlatformContentExposure", "content_name", "人脸抽检弹窗曝光").flushEvents()

        speakText(data.content)
        return DialogBuilder.Builder(context as FragmentActivity)
            .setTitle(data.title)
            .setContent(data.content)
            .setPositiveText(context?.resources?.getString(R.string.driver_task_verify_now))
            .setNegativeText(cancel)
            .setNegativeListener {
                onFaceSpotCheckDismissed(data, presenter)
            }
            .setPositiveListener {
                startFaceVerification(fragment, data, presenter)
            }.show()
    }

    /**
     * Shows nothing unless the entity is non-null and has an icon URL. Both the icon and the
     * button open the same prompt link.
     */
    fun showDriverHonorDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val entity = params[0] as PopUpPromptEntity?
            if (entity != null && !TextUtils.isEmpty(entity.iconUrl)) {
                // The prefix before the name is five characters, which is why the colour span
                // starts at 5. Example: a three-character name gives an eight-character title,
                // coloured over [5, 8) and sized over [0, 8).
                val content: String = "恭喜您获得${entity.mainIconName}"
                val contentSpan = SpannableString(content)
                val foregroundColor = ForegroundColorSpan(context!!.resources.getColor(R.color.color_ff8533))
                // mainIconName must be non-null here, or the !! throws.
                contentSpan.setSpan(foregroundColor, 5, 5 + entity!!.mainIconName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 17 is read as dip because the second argument is true, so the title size follows
                // screen density.
                val absoluteSizeSpan = AbsoluteSizeSpan(17, true)
                contentSpan.setSpan(absoluteSizeSpan, 0, contentSpan.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                PopupDialogs.Builder(context as FragmentActivity)
                    .setTitle(contentSpan)
                    .setBackgroundImage(entity?.showDialogBg)
                    .setButtonText(entity?.showBtnName)
                    .setButtonBackground(entity?.showBtnBg)
                    .setIconUrl(entity?.iconUrl)
                    .setDefaultIcon(R.drawable.medal_default)
                    .setOnIconClick { openPopUpPromptLink(entity) }
                    .setOnButtonClick { openPopUpPromptLinkSecondary(entity) }
                    .show()
            }
        }
    }

    /**
     * 维护中心弹窗
     */
    fun showMaintenanceStatusDialog(vararg params: Any?) {
        // Expects the message as a String in the first param; the confirm button opens the
        // maintenance route.
        if (params.isNotEmpty()) {
            val data = params[0] as String
            val mCommonDialog = DialogBuilder.Builder(context as FragmentActivity)
            mCommonDialog.setContent(data)
            mCommonDialog.setPositiveText(context?.getString(R.string.vdr_device_wait_install_confirm_dialog))
            mCommonDialog.setPositiveTextColor(R.color.color_FF8533)
            mCommonDialog.setPositiveListener {
                openMaintenancePage(it)
            }
            mCommonDialog.setCancelable(true)
            mCommonDialog.show()
        }
    }

    /**
     * 点亮勋章弹窗
     */
    fun showMedalStatusDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = params[0] as DriverCommonConfigEntity

            // The title is the five-character prefix, the medal name and a two-character suffix.
            // Example: a two-character name gives nine characters, coloured over [5, 7) and sized
            // over [0, 9).
            val content: String = "恭喜您获得${data.medalInfo?.medalName}勋章"

            val contentSpan = SpannableString(content)

            val foregroundColor = ForegroundColorSpan(context!!.resources.getColor(R.color.color_ff8533))

            // medalInfo and medalName must be non-null, or the !! throws before any dialog is
            // built.
            contentSpan.setSpan(foregroundColor, 5, 5 + data.medalInfo!!.medalName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val absoluteSizeSpan = AbsoluteSizeSpan(17, true)

            contentSpan.setSpan(absoluteSizeSpan, 0, contentSpan.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            PopupDialogs.Builder(context as FragmentActivity)
                .setTitle(contentSpan)
                .setBackgroundImage(data?.medalInfo?.medalShowBg)
                .setButtonText(data?.medalInfo?.medalShowBtnName)
                .setButtonBackground(data?.medalInfo?.medalShowBtnBg)
                .setIconUrl(data?.medalInfo?.medalImage)
                .setDefaultIcon(R.drawable.medal_default)
                .setOnIconClick { openMedalIndexLink(data) }
                .setOnButtonClick { openMedalIndexLinkSecondary(data) }
                .show()
        }
    }


    fun showFenceNoticeDialog(vararg params: Any?) {
        // Needs a type Int and an entity. Types 2 and 3 also read a presenter as the third param;
        // any type other than 1 to 4 shows nothing.
        if (params.size < 2) return
        val type = (params[0] as Int)
        when (type) {
            1 -> {
                val data = (params[1] as SocketData)
                // Type 1 shows an information dialog on the current foreground activity.
                DialogBuilder.Builder(AppManager.getInstance().currentActivity())
                    .setTitle(data.title)
                    .setContent(data.content)
                    .setNegativeText(context?.resources?.getString(R.string.dialog_get_it))
                    .show()
            }
            // Type 2 asks the presenter for the task's detail when "view" is tapped.
            2 -> {
                val data = (params[1] as HomeTaskEntity)
                val presenter = (params[2] as IndexWorkOnPresenter)
                DialogBuilder.Builder(AppManager.getInstance().currentActivity())
                    .setTitle(data.title)
                    .setContent(data.content)
                    .setNegativeText(context?.resources?.getString(R.string.driver_schedule_task_look))
                    .setNegativeListener {
                        openTask(presenter, data)
                    }
                    .show()
            }
            // Type 3 runs a fixed 30-unit countdown; "accept" asks the presenter to accept the
            // task.
            3 -> {
                val data = (params[1] as HomeTaskEntity)
                val presenter = (params[2] as IndexWorkOnPresenter)
                DialogBuilder.Builder(context as FragmentActivity)
                    .setTitle(data.title)
                    .setContent(data.content)
                    .setCountdown(30)
                    .setNegativeText(context?.resources?.getString(R.string.dlg_offline_btn_cancel))
                    .setPositiveText("接受")
                    .setPositiveListener {
                        acceptHomeTask(presenter, data)
                    }
                    .show()
            }
            // Type 4 takes its countdown from the entity and only offers a confirm button.
            4 -> {
                val data = (params[1] as AutoDriveRemindEntity)
                val mActivity = AppManager.getInstance().currentActivity()
                DialogBuilder.Builder(mActivity)
                    .setTitle(data.title)
                    .setContent(data.content)
                    .setCountdown(data.countdown)
                    .setNegativeText(context?.resources?.getString(R.string.dialog_confirm))
                    .setCancelable(true)
                    .show()
            }
        }
    }

    private fun acceptHomeTask(presenter: IndexWorkOnPresenter, task: HomeTaskEntity) {
        // Accepts by the task's basicUuid; the second argument is passed as false.
        presenter.acceptTask(task.basicUuid, false)
    }

    fun openTask(presenter: IndexWorkOnPresenter, task: HomeTaskEntity) {
        presenter.queryTaskDetail(task.basicUuid)
    }

    /**
     * Background image and link both come from the socket data's popupPromptExtend, which is read
     * without a null check.
     */
    fun showSocketIconDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = (params[0] as SocketData)
            PopupDialogs.Builder(context as FragmentActivity)
                .setBackgroundImage(data.popupPromptExtend.iconUrl)
                .setLink(data.popupPromptExtend.linkUrl)
                .show()
        }
    }

    fun showSocketImageDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = (params[0] as SocketPopEntity)
            PopupDialogs.Builder(context as FragmentActivity)
                .setBackgroundImage(data.imageUrl)
                .setLink(data.link)
                .show()
        }
    }

    /**
     * Content is spoken only when needSpeak is set and the content is non-empty; the dialog lists
     * contentList and jumps to the link.
     */
    fun showSocketMeritImageDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = (params[0] as SocketPopEntity)
            //如果需要语音合成
            if (data.needSpeak) {
                if (!TextUtils.isEmpty(data.content)) {
                    speakText(data.content)
                }
            }

            NorvoRiaDialog.Builder(context as FragmentActivity)
                .setTitle(data.title)
                .setContentItems(data.contentList)
                .setButtonText(data.buttonContent)
                .setJumpUrl(data.link)
                .build()
        }
    }


    fun showSocketPopDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = (params[0] as SocketPopEntity)
            //如果需要语音合成
            if (data.needSpeak) {
                if (!TextUtils.isEmpty(data.content)) {
                    speakText(data.content)
                }
            }
            // The cancel button's countdown is set first. A confirm countdown above zero is set
            // afterwards and moves the countdown to the confirm button. Example: cancel 5, confirm
            // 10 sets 5 and then 10.
            DialogBuilder.Builder(context as FragmentActivity).setContent(data.content).setTitle(data.title).also { builder ->
                //如果有取消按钮内容
                if (data.cancelButtonStyle != null) {
                    builder.setNegativeText(data.cancelButtonStyle?.content)
                    data.cancelButtonStyle?.let { builder.setCountdown(it.countDownTime) }
                }
                //如果有确定按钮
                if (data.confirmButtonStyle != null) {
                    builder.setPositiveText(data.confirmButtonStyle?.content)
                    //如果设置了确定按钮的倒计时
                    if (data.confirmButtonStyle?.countDownTime!! > 0) {
                        builder.setCountDownOnConfirm(true)
                        data.confirmButtonStyle?.let { builder.setCountdown(it.countDownTime) }
                    }
                }
                //如果有文案上的跳转
                if (!TextUtils.isEmpty(data.link)) {
                    //主按钮配置跳转
                    builder.setPositiveListener { openSocketPopLink(data) }
                    // With a link present, both the confirm button and the text link open it;
                    // without one the confirm button gets no listener here.
                    builder.setLinkListener { openSocketPopLinkSecondary(data) }
                }

            }.show()

        }
    }


    /**
     * Exposure is tracked with the notice title before any layout is chosen. Layout by fields: no
     * banner and no link gives a single "know" button; no banner with a link adds "check"; a
     * banner without a link uses the positive "know" button; a banner with a link shows both
     * buttons.
     */
    fun showSystemNoticeDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val data = (params[0] as NotifyEntity)
            //记录日志
            trackEvent("B_109900800000101", data.noticeTitle)
            //如果是空文案 展示title和detail的样式
            if (TextUtils.isEmpty(data.noticeBanner)) {
                //如果banner的本身没有数据，再判断h5内容
                if (TextUtils.isEmpty(data.noticeLink)) {
                    DialogBuilder.Builder(context as FragmentActivity).also {
                        it.setCancelable(true).setTitle(data.noticeTitle).setContent(data.noticeSubTitle)
                    }.setNegativeText(context?.getString(R.string.dialog_know))
                        .setNegativeListener { trackNoticeConfirmClick(it) }
                        .show()
                } else {
                    DialogBuilder.Builder(context as FragmentActivity).also {
                        it.setCancelable(true).setTitle(data.noticeTitle).setContent(data.noticeSubTitle)
                    }.setNegativeText(context?.getString(R.string.dialog_know))
                        .setNegativeListener { trackNoticeCheckClick(it) }
                        .setPositiveText(context?.getString(R.string.dlg_check_notify))
                        .setPositiveListener { onNoticeCheckClick(data, it) }
                        .show()
                }
            } else {
                if (TextUtils.isEmpty(data.noticeLink)) {
                    //反之，则不展示查看详情
                    DialogBuilder.Builder(context as FragmentActivity).also {
                        // The banner layout without a link puts "know" on the positive button,
                        // unlike the plain layout, which uses the negative one.
                        it.setBannerUrl(data.noticeBanner).setContent(data.noticeSubTitle).setTitle(data.noticeTitle)
                    }.setPositiveText(context?.getString(R.string.dialog_know))
                        .setPositiveListener { trackBannerConfirmClick(it) }.show()
                } else {
                    DialogBuilder.Builder(context as FragmentActivity).also {
                        it.setBannerUrl(data.noticeBanner).setContent(data.noticeSubTitle).setTitle(data.noticeTitle)
                    }.setNegativeText(context?.getString(R.string.dialog_know))
                        .setNegativeListener { trackBannerCheckClick(it) }
                        .setPositiveText(context?.getString(R.string.dlg_check_notify))
                        .setPositiveListener { onBannerCheckClick(data, it) }.show()
                }
            }
        }
    }

    fun showAccountBlockedDialog(vararg params: Any?) {
        if (params.isNotEmpty()) {
            // A null entity falls back to fixed title and content texts.
            val data = (params[0] as SocketData?)
            val title = data?.title ?: "封号"
            val content = data?.content ?: "账号被封"
            //如果已显示，避免重复显示二次
            if (dialog != null) return

            // The stored context is passed as is, unlike the builders above, which cast it to
            // FragmentActivity.
            dialog = ConfirmSweetDialog(context, title, content, "确认")
                .setOnConfirmListener {
                    logoutOnAccountBlocked(it)
                }
            dialog?.show()
        }
    }


}
