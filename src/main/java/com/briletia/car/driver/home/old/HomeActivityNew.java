/*
 * Hosts the driver's work home screen: a two-tab pager holding a work panel and an apply/service
 * fragment, an unread badge on the message icon, double-press back exit, and a hub that turns
 * EventBus user and update events into dialogs, speech or navigation. onCreate builds the view,
 * registers for EventBus, the network receiver and a one-time push unread-count request, and
 * starts the work-status notifier, audio and security monitoring. onDestroy releases those
 * registrations and the exit timer. The badge sums unreadMessageCount from the push callback and
 * unreadNotifyNum set through updateNotifyUnreadNum. Flutter calls on "home_work_off_channel" are
 * forwarded to attached fragments that implement MethodCallHandler.
 */
package com.briletia.car.driver.home.old;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.ActivityHelper;
import app.storage.AppManager;
import app.storage.AppVersionHelper;
import app.storage.Logger;
import app.storage.RxSchedulers;
import app.security.SecurityMonitor;
import app.analytics.EventTracker;
import app.upgrade.UpgradeHelper;
import app.url.UrlConfig;
import app.location.WorkStatusNotifier;

import analytics.SensorsTracker;

import location.LocationHelper;
import imagedialog.ImageStyleDialogHelper;
import flutterhost.FlutterChannelHost;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.t3.upgrade.entity.UpgradeEntity;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.index.apply.ApplyFragment;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.common.dialog.ConfirmSweetDialog;
import com.briletia.lib.data.PopUpPromptEntity;
import com.briletia.lib.data.entity.DriverDailyPopEntity;
import com.briletia.lib.data.event.UpdateEvent;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.receiver.NetworkChangeReceiver;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.route.IAudioRouteService;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.route.IPushRouteService;
import com.briletia.lib.route.ITTSRouteService;
import com.briletia.lib.socket.CommonImageStyleDialogEntity;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.socket.SocketPopEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import driver.home.binding.ActivityHomeNewBinding;
import driver.socket.DriverSocketServer;

import dialog.DialogBuilder;
import popup.PopupDialogs;

import norvoria.NorvoRiaDialog;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import deeplink.UriRouter;

import dialog.ConfirmDialogBuilder;
import org.greenrobot.eventbus.EventBus;

/*
 * 工作页面入口
 *
 */
@Route(path = "/home/old_home")
public class HomeActivityNew extends BaseDaggerV1Activity implements View.OnClickListener, FlutterChannelHost {
    public static final String TAG = "HomeActivityNew";
    /**
     * Order must match the fragments list, since tab index 0 is the work panel and 1 is the
     * service page in switchMainTab and onNewIntent.
     */
    public final String[] tabTitles = {"首页", "服务"};
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Volatile because resetExitPending runs from an RxJava timer, which by default fires on the
     * computation scheduler rather than the main thread.
     */
    public volatile boolean exitPending = false;
    /**
     * Kept so onDestroy can dispose a pending reset.
     */
    public Disposable exitTimer;

    @Inject
    public UserRepository userRepository;
    public ActivityHomeNewBinding binding;
    public WorkPanelFragment homeFragment;
    public ApplyFragment serviceFragment;

    public NetworkChangeReceiver networkChangeReceiver;
    /**
     * Total from the push service; added to unreadNotifyNum when the badge is drawn.
     */
    public long unreadMessageCount;
    public int unreadNotifyNum;
    public IPushRouteService.Callback<Long> unreadCountCallback;
    /**
     * Non-null while the account-blocked dialog is up; it blocks a second copy and is cleared in
     * onAccountBlocked.
     */
    public Dialog dialog;

    /**
     * Set by configureFlutterChannel and cleared by releaseFlutterChannel.
     */
    public MethodChannel methodChannel = null;
    /**
     * Registered with recursive true in onCreate, so resumes of nested fragments also reach this
     * callback.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentResumed(fm, f);
            //当恢复到flutter页面的时候，设置状态栏样式。
            if (f instanceof WorkOffFlutterFragment) {
                // The status bar was made transparent in
                // configureStatusBarForFullscreenFlutterExperience, so its icon style is set again
                // each time the Flutter fragment resumes.
                StatusBarUtils.setLightStatusBar(getWindow(), true);
            }

        }
    };

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        configureStatusBarForFullscreenFlutterExperience();

        //初始化路由
        UriRouter.INSTANCE.init();

        initView();
        // Uses the injected repository's account, driver id and city code, so it runs after
        // super.onCreate.
        DriverAppStrategy.INSTANCE.markScopes(userRepository.getAccount(), userRepository.getLocalDriverUuid(), userRepository.getCityCode());
        EventBus.getDefault().register(this);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initTts();
        // Runs after initView because the unread-count callback redraws the badge through binding.
        register();
        ActivityHelper.applySetting(this, ActivityHelper.getSetting(this));

        WorkStatusNotifier.INSTANCE.start();

        ARouter.getInstance().navigation(IAudioRouteService.class).resume();
        SecurityMonitor.getInstance().start();

        LocationHelper.updateLocation(CommonDataCenter.INSTANCE.getLocation().getLatitude(), CommonDataCenter.INSTANCE.getLocation().getLongitude());

        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
    }

    /**
     * Configures this {@code Activity} for full-screen mode.
     */
    public final void configureStatusBarForFullscreenFlutterExperience() {
        final Window window = getWindow();
        // The platform applies setStatusBarColor only when this flag is set; the color is fully
        // transparent and the layout flags let content draw behind the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0x00000000);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public final void initTts() {
        // Any failure in looking up or calling the TTS service is printed and swallowed so
        // onCreate carries on.
        try {
            // False when the extra is absent, as with an Intent built by start().
            boolean fromLogin = getIntent().getBooleanExtra("fromLogin", false);
            ARouter.getInstance().navigation(ITTSRouteService.class).onLoginChanged(fromLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initView() {
        binding.ivHome.setOnClickListener(this);
        binding.ivMessage.setOnClickListener(this);


        homeFragment = new WorkPanelFragment();
        serviceFragment = new ApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_need_show_status_bar", false);
        serviceFragment.setArguments(bundle);

        fragments.add(homeFragment);
        fragments.add(serviceFragment);
        // With two pages and a limit of 1, both fragments stay alive when the user switches tabs.
        binding.homeViewPager.setOffscreenPageLimit(1);

        binding.homeTab.setViewPager(binding.homeViewPager, tabTitles, this, fragments);
    }

    public void updateNotifyUnreadNum(int num) {
        unreadNotifyNum = num;
        refreshUnreadBadgeView();
    }

    public final void refreshUnreadBadgeView() {
        // While the message icon is hidden, the badge is left in whatever state it had.
        if (binding.ivMessage.getVisibility() != View.VISIBLE) {
            return;
        }
        // Example: 95 messages plus 7 notices is 102, shown as "99+"; 3 plus 0 shows "3"; 0 in
        // total clears and hides the badge.
        long nums = unreadMessageCount + unreadNotifyNum;
        if (nums > 0) {
            Logger.print(TAG, "有未读的通知信息");
            String numStr;
            if (nums > 99) {
                numStr = "99+";
            } else {
                numStr = String.valueOf(nums);
            }
            binding.tvNotifyUnreadNum.setText(numStr);
            binding.tvNotifyUnreadNum.setVisibility(View.VISIBLE);
        } else {
            Logger.print(TAG, "没有未读的通知信息");
            binding.tvNotifyUnreadNum.setText("");
            binding.tvNotifyUnreadNum.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the two-second timer set in onBackPressedImpl; the emitted tick value is ignored.
     */
    private void resetExitPending(Long aLong) throws Exception {
        exitPending = false;
    }

    @Override
    public boolean onBackPressedImpl() {
        // Second press while armed: report closure, clear the app cache, stop the notifier, then
        // exit. The first press only arms the flag, shows a toast and starts the two-second reset.
        // Both branches return true.
        if (exitPending) {
            TrackingReporter.report("APP_LIFE_ACTIVITY", "APP关闭");
            ARouter.getInstance().navigation(IAppRouteService.class).clearCache();

            WorkStatusNotifier.INSTANCE.stop();

            //如果配置了关闭app 模式的,则关闭app
            if (DriverAppStrategy.INSTANCE.getConfig().getQuitApp()) {
                AppManager.getInstance().startExit(500L, new DriverSocketServer.SocketLifecycleImpl());
            } else {
                //断开socket
                DriverSocketServer.getInstance().disconnect2();
                //退出app
                finish();
            }
        } else {
            exitPending = true;
            //再次点击退出
            ToastUtils.show("再次点击退出应用");
            exitTimer = Observable.timer(2, TimeUnit.SECONDS).subscribe(this::resetExitPending);
        }
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat click is still reported to the click tracker but otherwise ignored.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v == binding.ivMessage) {//信息
            LogExtKt.log(TAG, "进入消息");
            SensorsTracker.INSTANCE.trackEvent("B_109900800000003"); //点击消息
            // Request code 0x110 is matched in onActivityResult to reload the unread notify state
            // after returning.
            ARouter.getInstance().build("/message/msg_center").navigation(this, 0x110);
        } else if (v == binding.ivHome) {
            EventTracker.logEvent("minePage");

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Confirm handler of the account-blocked dialog: it clears the dialog field so a later block
     * event can show again, then logs out and opens login.
     */
    private void onAccountBlocked(ExSweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        dialog = null;
        //SweetAlertDialog dialog不再显示，退出登录
        LogExtKt.log(TAG, "账号被封 user logout");
        userRepository.logout();
        ARouter.getInstance().navigation(ILoginRouterService.class).navigateToLogin(this, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        LogExtKt.log(getClass().getSimpleName(), "onUserEvent : " + event.type);
        switch (event.type) {
            // Type 2 stops the notifier, clears TTS, stops audio and closes this screen.
            case 2: {
                WorkStatusNotifier.INSTANCE.stop();
                ARouter.getInstance().navigation(ITTSRouteService.class).clear();
                ARouter.getInstance().navigation(IAudioRouteService.class).stop(true);
                finish();
                break;
            }
            case 7005: {
                SocketData data = (SocketData) event.obj1;
                new PopupDialogs.Builder(this)
                        .setBackgroundImage(data.popupPromptExtend.iconUrl)
                        .setLink(data.popupPromptExtend.linkUrl)
                        .show();
                break;
            }
            case 7008: {
                //主页的弹窗消息
                PopUpPromptEntity obj1 = (PopUpPromptEntity) event.obj1;
                // Without a popup or an icon URL, nothing is shown.
                if (obj1 == null || TextUtils.isEmpty(obj1.iconUrl)) {
                    break;
                }
                // The fixed prefix has five characters, so the highlight covers indexes 5 to 5
                // plus the name length; for a 2-character name, that is 5 to 7, which is just the
                // name.
                SpannableString ss = new SpannableString("恭喜您获得" + obj1.mainIconName);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff8533))//当前设置颜色
                        , 5
                        , 5 + obj1.mainIconName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 17 dp text size over the whole string; flag 33 is the platform value of
                // SPAN_EXCLUSIVE_INCLUSIVE.
                ss.setSpan(new AbsoluteSizeSpan(17, true), 0, ss.toString().length(), 33);
                new PopupDialogs.Builder(this)
                        .setTitle(ss)
                        .setBackgroundImage(obj1.showDialogBg)
                        .setButtonText(obj1.showBtnName)
                        .setButtonBackground(obj1.showBtnBg)
                        .setIconUrl(obj1.iconUrl)
                        .setDefaultIcon(R.drawable.medal_default)
                        .setOnIconClick(() -> openMainPopUpLink(obj1))
                        .setOnButtonClick(() -> openPopUpPromptLink(obj1))
                        .show();
                break;
            }
            case 17003: {
                SocketPopEntity data = (SocketPopEntity) event.obj1;
                new PopupDialogs.Builder(this)
                        .setBackgroundImage(data.getImageUrl())
                        .setLink(data.getLink())
                        .show();
                break;
            }
            case 17004: {
                SocketPopEntity data = (SocketPopEntity) event.obj1;
                if (data.getNeedSpeak() && !TextUtils.isEmpty(data.getContent())) {
                    ARouter.getInstance().navigation(ITTSRouteService.class).speak(data.getContent());
                }
                new NorvoRiaDialog.Builder(this)
                        .setTitle(data.getTitle())
                        .setContentItems(data.getContentList())
                        .setButtonText(data.getButtonContent())
                        .setJumpUrl(data.getLink())
                        .build();
                break;
            }
            case 4: {
                SocketData socketData = (SocketData) event.obj1;
                // A missing payload falls back to a default title and content for the block
                // dialog.
                String title = socketData == null ? "封号" : socketData.title;
                String content = socketData == null ? "账号被封" : socketData.content;
                //同时收到多个socket消息，避免多次弹出dialog
                if (dialog != null) {
                    return;
                }
                dialog = new ConfirmSweetDialog(HomeActivityNew.this, title, content, "确认")
                        .setOnConfirmListener(this::onAccountBlocked);
                dialog.show();
                break;
            }
            case 17006: {
                ImageStyleDialogHelper.INSTANCE.show((CommonImageStyleDialogEntity) event.obj1);
                break;
            }
            case 17001://socket弹窗
            {
                //如果当前有订单 不显示弹窗
                if (ARouter.getInstance().navigation(IOrderRouteService.class).isOrdering()) {
                    // Returns with no popup and no speech while an order is in progress.
                    return;
                }
                SocketPopEntity data = (SocketPopEntity) event.obj1;
                if (data.getNeedSpeak() && !TextUtils.isEmpty(data.getContent())) {
                    ARouter.getInstance().navigation(ITTSRouteService.class).speak(data.getContent());
                }
                DialogBuilder.Builder dialogBuilder = new DialogBuilder.Builder(this)
                        .setContent(AppVersionHelper.stripHtml(data.getContent()))
                        .setTitle(data.getTitle());
                // Cancel settings are applied first and confirm settings second, so when both have
                // a countdown, confirm wins: cancel 5 and confirm 10 give a countdown of 10 on
                // confirm.
                if (data.getCancelButtonStyle() != null) {
                    dialogBuilder.setCancelText(data.getCancelButtonStyle().getContent());
                    if (data.getCancelButtonStyle().getCountDownTime() > 0) {
                        dialogBuilder.setCountDownOnConfirm(false);
                        dialogBuilder.setCountDownTime(data.getCancelButtonStyle().getCountDownTime());
                    }
                }

                if (data.getConfirmButtonStyle() != null) {
                    dialogBuilder.setConfirmText(data.getConfirmButtonStyle().getContent());
                    if (data.getConfirmButtonStyle().getCountDownTime() > 0) {
                        dialogBuilder.setCountDownOnConfirm(true);
                        dialogBuilder.setCountDownTime(data.getConfirmButtonStyle().getCountDownTime());
                    }
                }
                // With an empty link, no click handlers are set, and the buttons only do the
                // dialog's own default action.
                if (!TextUtils.isEmpty(data.getLink())) {
                    //设置点击事件
                    dialogBuilder.onConfirm(() -> openSocketPopLink(data));
                    // When the cancel button has its own countdown, pressing cancel does not open
                    // the link; otherwise, both buttons open it.
                    boolean isCancel = data.getCancelButtonStyle() != null && data.getCancelButtonStyle().getCountDownTime() > 0;
                    dialogBuilder.onCancel(() -> openSocketPopLinkIfNotCancelled(isCancel, data));
                }
                dialogBuilder.show();
                break;
            }
            case 17005: {
                DriverDailyPopEntity data = (DriverDailyPopEntity) event.obj1;
                //如果有语音 先播报
                if (data != null && !data.report.isEmpty()) {
                    ARouter.getInstance().navigation(ITTSRouteService.class).speak(data.report);
                }
                if (data != null) {
                    DialogBuilder.Builder confirmDialogBuilder = new ConfirmDialogBuilder.Builder(this)
                            .setTitle(data.title)
                            .setContent(data.content)
                            .setShowClose(data.getShowClose() != null && data.getShowClose())
                            .setCancelable(true)
                            .setConfirmText(data.getConfirmTitle())
                            .setCancelText(data.getCancelButton());
                    confirmDialogBuilder.onConfirm(() -> openDailyPopLink(data));
                    confirmDialogBuilder.show();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Prepends the H5 host to the relative linkUrl; openPopUpPromptLink builds the same URI.
     */
    public static void openMainPopUpLink(PopUpPromptEntity popUpPromptEntity) {
        UriRouter.INSTANCE.open(Uri.parse(UrlConfig.getH5HostUrl() + popUpPromptEntity.linkUrl));
    }


    /**
     * Launches without extras, so initTts sees fromLogin as false.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivityNew.class);
        context.startActivity(starter);
    }

    public static void openPopUpPromptLink(PopUpPromptEntity popUpPromptEntity) {
        UriRouter.INSTANCE.open(Uri.parse(UrlConfig.getH5HostUrl() + popUpPromptEntity.linkUrl));
    }

    public static void openSocketPopLink(SocketPopEntity socketPopEntity) {
        UriRouter.INSTANCE.open(Uri.parse(socketPopEntity.getLink()));
    }

    public static void openSocketPopLinkIfNotCancelled(boolean isCancel, SocketPopEntity socketPopEntity) {
        if (!isCancel) {
            UriRouter.INSTANCE.open(Uri.parse(socketPopEntity.getLink()));
        }
    }

    /**
     * An empty or null url does nothing.
     */
    public static void openDailyPopLink(DriverDailyPopEntity driverDailyPopEntity) {
        String url = driverDailyPopEntity.url;
        if (!TextUtils.isEmpty(url)) {
            UriRouter.INSTANCE.open(Uri.parse(url));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // Type 0 shows the forced upgrade dialog, type 1 the optional one, and other types are
        // ignored.
        switch (event.type) {
            case 0:
                UpgradeEntity upgradeEntity = event.upgradeEntity;
                UpgradeHelper.getInstance().showForceUpgradeDialog(upgradeEntity, this);
                break;
            case 1:
                UpgradeEntity upEntity = event.upgradeEntity;
                UpgradeHelper.getInstance().showUpgradeDialog(upEntity, this);
                break;
            default:
                break;
        }
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for connectivity and Wi-Fi state changes until unregister runs in onDestroy.
        networkChangeReceiver = new NetworkChangeReceiver();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        this.registerReceiver(networkChangeReceiver, intentFilter);

        unreadCountCallback = new IPushRouteService.Callback<Long>() {
            @Override
            public void onSuccess(Long count) {
                // A null count keeps the previous total but still redraws the badge.
                if (count != null) {
                    unreadMessageCount = count;
                    Logger.print(TAG, "total unread message count is " + unreadMessageCount);
                }
                refreshUnreadBadgeView();
            }

            @Override
            public void onError(int code, String message) {

            }
        };
        ARouter.getInstance().navigation(IPushRouteService.class)
                .requestCount(unreadCountCallback);
    }

    public void unregister() {
        // unregisterReceiver throws if the receiver is not registered; the exception is logged
        // rather than crashing onDestroy.
        try {
            if (networkChangeReceiver != null) {
                this.unregisterReceiver(networkChangeReceiver);
            }
        } catch (Exception e) {
            LogExtKt.e(TAG, e);
        }
        // The count is asked once in register, so there is nothing to unregister from the push
        // service: the callback is only dropped.
        unreadCountCallback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        EventBus.getDefault().unregister(this);
        unregister();
        // Disposes a pending exit reset so it cannot fire after destruction.
        RxSchedulers.dispose(exitTimer);
        SecurityMonitor.getInstance().destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(TAG, "requestCode : " + requestCode + " ;resultCode = " + resultCode + " ;data!= null : " + (data != null));
        // Every attached fragment receives each result, whether or not it started the request.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment mFragment : getSupportFragmentManager().getFragments()) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        //从消息中心返回
        if (requestCode == 0x110) {
            if (homeFragment != null && homeFragment.isAdded()) {
                // Only reloads when the work panel is attached, because its presenter is used.
                homeFragment.getPresenter().loadUnreadNotifyStatus();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //外部指定显示首页或者服务页
        if (intent.getBooleanExtra("select_home_tab_key", false)) {
            binding.homeTab.setCurrentTab(0);
        } else if (intent.getBooleanExtra("select_service_tab_key", false)) {
            binding.homeTab.setCurrentTab(1);
        }
    }

    @Override
    public void configureFlutterChannel(@NonNull BinaryMessenger messenger) {
        Logger.log(TAG, "configureFlutterChannel");
        // The name must match the channel the Flutter side opens.
        methodChannel = new MethodChannel(messenger, "home_work_off_channel");
        methodChannel.setMethodCallHandler(mMethodCallHandler);
    }

    /**
     * A method reference, so the handler exists from construction and can be installed by
     * configureFlutterChannel at any time.
     */
    public MethodChannel.MethodCallHandler mMethodCallHandler = this::dispatchMethodCall;

    /**
     * Each fragment that is a handler receives the same call and Result, in the order the
     * FragmentManager lists them; with no such fragment, the call is only logged.
     */
    private void dispatchMethodCall(MethodCall methodCall, MethodChannel.Result methodResult) {
        Logger.log(TAG, "mMethodCallHandler : " + methodCall.method);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (final Fragment mFragment : fragments) {
                String name = mFragment.getClass().getSimpleName();
                boolean isHandler = mFragment instanceof MethodChannel.MethodCallHandler;
                Logger.log(TAG, "mFragment : " + name + " - instanceof : " + isHandler);
                if (isHandler) {
                    ((MethodChannel.MethodCallHandler) mFragment).onMethodCall(methodCall, methodResult);
                }
            }
        }
    }

    public void updateUserImage() {
        // Does nothing without a driver entity or head image URL; otherwise, Glide shows the
        // default icon while loading and on failure.
        if (userRepository.getDriverEntity() != null && !TextUtils.isEmpty(userRepository.getDriverEntity().headImageUrl)) {
            com.bumptech.glide.Glide.with(this)
                    .load(userRepository.getDriverEntity().headImageUrl)
                    .placeholder(R.drawable.ic_heat_icon_default)
                    .error(R.drawable.ic_heat_icon_default)
                    .into(binding.ivHome);
        }
    }

    public void setMeritType(int meritType) {
        // For example, 3 shows "Lv.3", and the label is made visible.
        binding.tvMeritGrade.setText("Lv." + meritType);
        binding.tvMeritGrade.setVisibility(View.VISIBLE);
    }

    public void switchMainTab(boolean mainHome) {
        // True selects the work panel tab (index 0), false the service tab (index 1).
        if (mainHome) {
            binding.homeTab.setCurrentTab(0);
        } else {
            binding.homeTab.setCurrentTab(1);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogExtKt.log(TAG, "onLowMemory");
    }

    @Override
    public void releaseFlutterChannel() {
        Logger.log(TAG, "releaseFlutterChannel");
        if (methodChannel != null) {
            // Removing the handler stops calls from reaching dispatchMethodCall before the
            // reference is dropped.
            methodChannel.setMethodCallHandler(null);
        }
        methodChannel = null;
    }
}
