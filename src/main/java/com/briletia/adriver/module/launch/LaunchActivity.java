/*
 * Runs the launch screen's start-up sequence: consent to the user agreement, an optional
 * driver-agreement page, an app upgrade check, an optional timed splash ad, and finally routing by
 * driver status. Once consent is stored, performAppCheck starts the agreement query and the ad
 * load through LaunchPresenter, whose answers come back through the LaunchContract.View2
 * callbacks. The upgrade check answers through UpdateEvent on EventBus, and only the no-update
 * answer posts the ad flow to mainHandler. The flags updateChecked, updateAvailable,
 * agreedOnResult and adSkipped carry state between these callbacks so the upgrade check starts
 * once and a skipped ad does not route again.
 */
package com.briletia.adriver.module.launch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.url.UrlConfig;

import analytics.SensorsTracker;

import app.storage.AppManager;
import app.storage.CountdownTimer;
import app.storage.Logger;
import app.storage.RxSchedulers;
import app.storage.SharedPrefsHelper;
import app.storage.TimeFormatter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.efs.sdk.launch.LaunchManager;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.OnNextScreen;
import com.melberen.network.NetProvider;
import com.t3.adriver.R;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.lib.data.entity.EffectPeriod;
import com.briletia.lib.data.entity.LaunchAdEntity;
import com.briletia.lib.data.event.UpdateEvent;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.route.ILoginRouterService;

import dialog.DialogBuilder;

import app.analytics.EventTracker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import statusbar.StatusBarUtils;

import app.upgrade.UpgradeHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import app.databinding.ActivityLaunchBinding;


import deeplink.UriRouter;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/launch")
public class LaunchActivity extends BaseMvpActivity<LaunchPresenter> implements LaunchContract.View2 {
    public static final String TAG = "LaunchActivity";

    /**
     * Request code for the driver-agreement web page; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_AGREEMENT = 1;

    /**
     * Main-looper handler that holds the posted and delayed launch-flow steps; onDestroy clears
     * all of its messages so nothing routes after destroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ActivityLaunchBinding binding;

    /**
     * Set by the skip button or the detail click; once true, countdown ticks stop updating the
     * label and countdown completion no longer routes.
     */
    public boolean adSkipped = false;
    /**
     * Countdown subscription from showLaunchAd, kept so startLaunchFlow and onDestroy can dispose
     * it.
     */
    public Disposable countdownDisposable;

    @Inject
    public SharedPrefsHelper loginState;
    @Inject
    public UserRepository userRepository;
    /**
     * Filled only when the presenter's ad request succeeds with a body; while null,
     * runLaunchAdFlow routes at once with no ad.
     */
    public LaunchAdEntity launchAd;

    /**
     * True after a forced or optional upgrade event; runLaunchAdFlow returns early while it holds,
     * leaving the screen at the upgrade dialog. The no-update event sets it back to false.
     */
    public boolean updateAvailable = false;
    /**
     * True only when the agreement page returned result code 291; because onActivityResult runs
     * before onResume, it stops the following performAppCheck from querying the agreements again.
     */
    public boolean agreedOnResult = false;
    /**
     * Held in fields so removeCallbacks in startLaunchFlow gets the same Runnable object that was
     * posted; a fresh method reference each time would never match.
     */
    public Runnable routeRunnable = this::routeAfterLaunch;
    public Runnable launchAdRunnable = this::runLaunchAdFlow;
    /**
     * Makes startApkUpdate run at most once per activity instance, though checkForUpdate is
     * reached from performAppCheck, onActivityResult and queryDriverAgreementsFailed.
     */
    public boolean updateChecked = false;

    /**
     * Kills the whole app through AppManager; wired as the exit action of the not-agree dialog.
     */
    private void exitApp(String reason) {
        AppManager.getInstance().killApp(this);
    }

    private void routeAfterLaunch() {
        // 更新公共请求头
        Map<String, Object> headParam = RequestUtil.getCommonHead();
        NetProvider.Default.getInstance().updateCommonHead(headParam);
        // 路由跳转
        int driverStatus = userRepository.getDriverStatus();
        if (driverStatus == 0) {
            LogExtKt.log(TAG, "start jumpWebview");
            jumpToWebview();
        } else if (driverStatus == 11) {
            LogExtKt.log(TAG, "start cancelCount");
            EventTracker.logEvent("cancelAccountResultPage");
            finish();
        } else if (driverStatus == -1) {
            LogExtKt.log(TAG, "start login");
            ARouter.getInstance().navigation(ILoginRouterService.class).navigateToLogin(this, false);
            new Handler(Looper.getMainLooper()).postDelayed(this::finish, 1000);
        } else {
            LogExtKt.log(TAG, "start HomeActivityNew");
            ARouter.getInstance().build("/home/index").navigation();
            finish();
        }
    }

    /**
     * Runs from mainHandler after startLaunchFlow. Example: if the ad request has not answered
     * yet, launchAd is null, isAdInEffectivePeriod returns false and routing happens at once with
     * no ad.
     */
    private void runLaunchAdFlow() {
        LogExtKt.log(TAG, "launchAdRunnable， isHaveUpdate：" + updateAvailable);
        if (updateAvailable) return;
        if (isAdInEffectivePeriod(this.launchAd)) {
            showLaunchAd(this.launchAd);
        } else {
            routeRunnable.run();
        }
    }

    /**
     * Runs on every dismissal of the agreement dialog, so it checks the stored acceptance instead
     * of assuming the agree button closed it.
     */
    private void onAgreeDialogDismiss(DialogInterface dialog) {
        if (AppExtKt.isAgreementAccepted()) {
            performAppCheck();
        }
    }

    /**
     * Called by the agreement dialog's disagree button, which does not dismiss that dialog; the
     * not-agree dialog is shown over it.
     */
    private void onAgreeDialogCancel(DialogInterface dialog) {
        showNotAgreeDialog();
    }

    /**
     * Static, so the lifecycle callback built in onAdClick captures only the ad entity and not
     * this activity.
     */
    public static void openAdUri(LaunchAdEntity launchAd) {
        UriRouter.instance.route(Uri.parse(launchAd.getAdUrl()));
    }

    /**
     * Ignored on fast clicks and when the ad has no URL. Without a token the target goes through
     * routeWithLogin. With one, it opens when the next screen is created, over that screen.
     */
    private void onAdClick(final LaunchAdEntity adEntity, View v) {
        if (AppExtKt.isFastClick(v)) {
            return;
        }
        if (TextUtils.isEmpty(adEntity.getAdUrl())) {
            return;
        }

        SensorsTracker.instance.putEventParam("B_OpenPageClick", "button_name", "查看")
                .putParam("content_name", adEntity.getName())
                .flushEvents();

        // 跳过广告
        adSkipped = true;
        // adSkipped is set before routing so a countdown that completes later does not route a
        // second time.
        routeRunnable.run();

        // 处理点击跳转事件
        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(loginState))) {
            // 未登录
            UriRouter.instance.routeWithLogin(Uri.parse(adEntity.getAdUrl()));
        } else {
            // 已经登录直接跳转广告页
            // The next screen's navigation ends off the main thread ("/home/index" is navigated again
            // by its interceptor), so the target waits for that screen to be created.
            getApplication().registerActivityLifecycleCallbacks(new OnNextScreen(() -> openAdUri(adEntity)));
        }
    }

    /**
     * Same as the detail click without opening a target: logs the click, marks the ad skipped and
     * routes at once.
     */
    private void onSkipClick(final LaunchAdEntity adEntity, View v) {
        if (AppExtKt.isFastClick(v)) {
            // 防止快速点击
            return;
        }

        SensorsTracker.instance.putEventParam("B_OpenPageClick", "button_name", "跳过")
                .putParam("content_name", adEntity.getName())
                .flushEvents();

        adSkipped = true;
        routeRunnable.run();
    }

    /**
     * Example: a tick of 5 sets the label to "5s | 跳过"; ticks after a skip leave the label
     * unchanged.
     */
    private void updateCountdown(Integer seconds) throws Exception {
        if (adSkipped) return;

        binding.tvSkip.setText(String.format("%ss | 跳过", seconds));
    }

    /**
     * Countdown completion routes only when neither button has already done so.
     */
    private void onCountdownFinished() throws Exception {
        if (adSkipped) {
            return;
        }
        routeRunnable.run();
    }

    /**
     * Logs an exposure event, shows the ad layer and starts a countdown of getShowTime ticks that
     * routes when it completes.
     */
    public final void showLaunchAd(final LaunchAdEntity adEntity) {
        SensorsTracker.instance.putEventParam("B_109900900000003", "ext0", adEntity.getName())
                .flushEvents();

        binding.layoutAd.setVisibility(View.VISIBLE);
        // Original size with the DATA disk cache, the same strategy the presenter uses to preload,
        // so a preloaded image can be read from disk.
        Glide.with(this)
                .load(adEntity.getImageUrl())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.ivAd);

        binding.ivLogo.setVisibility(adEntity.getLogoFlag() ? View.VISIBLE : View.GONE);
        // The detail link is hidden when the ad has no URL, so it cannot be clicked for such an
        // ad.
        binding.tvDetail.setVisibility(TextUtils.isEmpty(adEntity.getAdUrl()) ? View.GONE : View.VISIBLE);

        binding.tvDetail.setOnClickListener(view -> onAdClick(adEntity, view));
        binding.tvSkip.setOnClickListener(view -> onSkipClick(adEntity, view));

        countdownDisposable = CountdownTimer.countdown(adEntity.getShowTime())
                .doOnNext(this::updateCountdown)
                .doOnComplete(this::onCountdownFinished)
                .subscribe();
    }

    /**
     * 用户不同意协议对话框
     */
    public final void showNotAgreeDialog() {
        // Cancel kills the app through exitApp; the confirm button gets no listener here.
        Logger.info(TAG, "showNotAgreeDialog");
        DialogBuilder.Builder commonDialogBuilder = new DialogBuilder.Builder(this);
        commonDialogBuilder.setMessage(getString(R.string.not_agreen_hint));
        commonDialogBuilder.setConfirmText(getString(R.string.to_agree));
        commonDialogBuilder.setPositiveTextColor(com.t3.pay.R.color.color_FF8533);
        commonDialogBuilder.setCancelText(getString(R.string.to_exit));
        commonDialogBuilder.setCancelListener(this::exitApp);
        commonDialogBuilder.setCancelable(true);
        commonDialogBuilder.show();
    }

    /**
     * Reached 800 ms after a no-update event. Removing before posting leaves at most one pending
     * launchAdRunnable if several such events arrive, and any earlier countdown is disposed before
     * the posted run can show a new ad.
     */
    public final void startLaunchFlow() {
        LogExtKt.log(TAG, "start");
        mainHandler.removeCallbacks(launchAdRunnable);
        mainHandler.post(launchAdRunnable);
        RxSchedulers.dispose(countdownDisposable);
    }

    /**
     * The upgrade answer arrives later as an UpdateEvent in onUpdateEvent, not as a return value.
     */
    public final void startApkUpdate() {
        LogExtKt.log(TAG, "updateApk");
        UpgradeHelper.getInstance().checkUpgrade();
    }

    /**
     * Presenter callback: opens home and closes this screen.
     */
    @Override
    public void loginWithoutPwdSuccess() {
        ARouter.getInstance().build("/home/index").navigation();
        finish();
    }

    /**
     * Reached from onResume and from dismissal of the agreement dialog, so it can run more than
     * once; the upgrade check is guarded by updateChecked, but loadLaunchAd is requested on every
     * call. The agreement query is made only for a non-empty token, a registered driver and no
     * earlier accepted result.
     */
    public final void performAppCheck() {
        LogExtKt.log(TAG, "appCheck");
        if (!TextUtils.isEmpty(RetrofitRequestTool.getToken(loginState))
                && !userRepository.isDriverNotRegister()
                && !agreedOnResult) {
            getPresenter().checkDriverAgreements();
        } else {
            checkForUpdate();
        }
        getPresenter().loadLaunchAd();
    }

    public final void checkForUpdate() {
        Logger.info(TAG, "checkUpdate, hasCheckedUpdate:" + updateChecked);
        if (updateChecked) return;
        updateChecked = true;
        startApkUpdate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request starts the upgrade check, whatever the code; agreedOnResult
        // then decides whether the next onResume queries the agreements again.
        if (requestCode == REQUEST_AGREEMENT) {
            checkForUpdate();
            agreedOnResult = resultCode == 291;
        }
    }

    @Override
    public boolean onBackPressedImpl() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(getWindow(), true);
        // trace oncreate
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Lets onUpdateEvent and onUserEvent receive events on the main thread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // With consent already stored no dialog is shown, and onResume starts the check instead.
        if (!AppExtKt.isAgreementAccepted()) {
            UserAgreementDialog dialog = new UserAgreementDialog(this);
            dialog.setDismissListener(this::onAgreeDialogDismiss);
            dialog.setDisagreeListener(this::onAgreeDialogCancel);
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Clears every pending mainHandler post (launch flow) and the countdown so
        // nothing routes after destroy. The subscriber is unregistered only if it was registered.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        RxSchedulers.dispose(countdownDisposable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        // onResume runs on first show and on each return to this screen, such as from the
        // agreement page, so performAppCheck can run again here.
        if (AppExtKt.isAgreementAccepted()) {
            performAppCheck();
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
        Logger.info(TAG, "onStop");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent updateEvent) {
        // 0 and 1 show the forced or optional upgrade dialog and hold the ad flow; 3 clears that
        // hold and starts the launch flow 800 ms later; 5 shows the install dialog; any other
        // value is ignored.
        switch (updateEvent.type) {
            case 0:
                LogExtKt.log(TAG, "NEED_FORCE_UPDATE");
                updateAvailable = true;
                UpgradeHelper.getInstance().showForceUpgradeDialog(updateEvent.upgradeEntity, this);
                break;
            case 1:
                LogExtKt.log(TAG, "NEED_UPDATE");
                updateAvailable = true;
                UpgradeHelper.getInstance().showUpgradeDialog(updateEvent.upgradeEntity, this);
                break;
            case 3:
                LogExtKt.log(TAG, "UpdateEvent.NO_DEED_UPDATE，更新接口返回结果");
                updateAvailable = false;
                mainHandler.postDelayed(this::startLaunchFlow, 800);
                break;
            case 5:
                LogExtKt.log(TAG, "UpdateEvent.NEED_INSTALL_APK");
                UpgradeHelper.getInstance().showInstallDialog(updateEvent.apkFile, this);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        LogExtKt.log(this.getClass().getSimpleName(), "onUserEvent : " + event.type);
        // Type 1 closes this screen; other user events are only logged.
        if (event.type == 1) {
            finish();
        }
    }

    /**
     * 判断广告是否生效：当前时间是否包含在投放时间和投放时段内
     */
    public final boolean isAdInEffectivePeriod(@Nullable LaunchAdEntity adEntity) {
        if (adEntity == null) {
            LogExtKt.log(TAG, "hitEffectiveTime, ad entity is null");
            return false;
        }

        long startTime = adEntity.getStartTime();
        long endTime = adEntity.getEndTime();
        long nowTime = System.currentTimeMillis();
        String date = TimeFormatter.formatDate(nowTime);
        List<EffectPeriod> periods = adEntity.getEffectPeriods();

        // Both bounds are inclusive: a current time equal to startTime or endTime still counts as
        // in the delivery interval.
        if (nowTime < startTime || nowTime > endTime) {
            // 非投放时间
            return false;
        }

        // No periods means the ad is live for the whole delivery interval.
        if (periods == null || periods.isEmpty()) {
            // 投放时间内，但无投放时段
            return true;
        }

        // 判断投放时段是否包含当前时间：满足其中一个时段
        List<EffectWindow> windows = new ArrayList<>();
        for (EffectPeriod period : periods) {
            EffectWindow window = new EffectWindow();
            window.setStartTime(TimeFormatter.parseDateTime(date + " " + period.getStartPeriod()));
            window.setEndTime(TimeFormatter.parseDateTime(date + " " + period.getEndPeriod()));
            windows.add(window);
        }
        for (EffectWindow window : windows) {
            if (nowTime >= window.getStartTime() && nowTime <= window.getEndTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转Webview
     */
    public final void jumpToWebview() {
        // Opens the recruit redirect URL and closes this screen.
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url",
                        UrlConfig.getRecruitRedirectUrl())
                .navigation();
        finish();
    }

    /**
     * Agreement query failed or returned no agreements: skips the agreement page and goes straight
     * to the upgrade check.
     */
    @Override
    public void queryDriverAgreementsFailed() {
        checkForUpdate();
    }

    /**
     * Opens the agreement page for a result; its answer returns to onActivityResult under
     * REQUEST_AGREEMENT.
     */
    @Override
    public void queryDriverAgreementsSuccess() {
        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", UrlConfig.getHomeRuleUrl())
                .withString("common_key_title", "用户服务协议")
                .withBoolean("common_key_launch", true)
                .navigation(this, REQUEST_AGREEMENT);
    }

    /**
     * Only stored; it is read when runLaunchAdFlow runs, so an ad that arrives after that run is
     * not shown.
     */
    @Override
    public void setLaunchAdEntity(LaunchAdEntity launchAd) {
        LogExtKt.log(TAG, "setLaunchAdEntity 获取到广告数据");
        this.launchAd = launchAd;
    }

    /**
     * One period of the current day as start and end instants, compared with
     * System.currentTimeMillis in isAdInEffectivePeriod.
     */
    public class EffectWindow {
        private long startTime;
        private long endTime;

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
