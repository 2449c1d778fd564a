/*
 * Home container screen. onCreate inflates the binding, styles the status bar, keeps the screen
 * on, and builds a two-page ViewPager of IndexFragment and ApplyFragment. It then registers with
 * EventBus and a network receiver and starts the home-side helpers. EventBus events become upgrade
 * dialogs, socket pop-up dialogs, or a finish. Back presses use a two-step exit backed by a
 * 2-second RxJava timer. onDestroy undoes the EventBus, receiver, timer, security monitor and
 * dialog-context setup that onCreate made.
 */
package com.briletia.car.driver.home.index;

import common.ActivityHelper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import driver.home.binding.ActivityIndexBinding;

import analytics.SensorsTracker;

import app.storage.Logger;
import app.storage.RxSchedulers;
import app.storage.StatusBarHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.storage.DensityUtils;
import com.t3.upgrade.entity.UpgradeEntity;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.index.apply.ApplyFragment;
import com.briletia.car.driver.home.index.assist.IndexDialogType;
import com.briletia.car.driver.home.index.fragments.IndexFragment;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.data.event.UpdateEvent;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.receiver.NetworkChangeReceiver;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.route.IAudioRouteService;
import com.briletia.lib.route.ITTSRouteService;

import location.LocationHelper;

import app.dialog.IndexDialogHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.home.banner.IndexInitializer;

import app.upgrade.UpgradeHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import click.OnDebouncedClickListener;

import app.location.WorkStatusNotifier;

import driver.socket.DriverSocketServer;

import app.url.UrlConfig;

import app.analytics.EventTracker;

import toast.ToastUtils;


import app.security.SecurityMonitor;

import deeplink.UriRouter;
import org.greenrobot.eventbus.EventBus;

/**
 * 首页首个Activity
 * 容器Activity
 */
@Route(path = "/home/index")
public class IndexActivity extends BaseDaggerV1Activity {

    public static final String TAG = "IndexActivity";


    public ActivityIndexBinding binding;
    public NetworkChangeReceiver networkReceiver;
    /**
     * The titles line up by index with the fragments list, so index 0 is IndexFragment and index 1
     * is ApplyFragment.
     */
    public final String[] tabTitles = new String[]{"首页", "车主服务"};
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * This is the pending back-press reset timer, disposed in onDestroy.
     */
    public Disposable exitTimer;
    /**
     * This instance is created lazily by getIndexFragment or initView, placed in the pager, and
     * cleared in onDestroy.
     */
    public IndexFragment indexFragment;
    @Inject
    public UserRepository userRepository;


    //连续按两次退出的标志位
    public volatile boolean backPressedOnce = false;
    //当前选中的页签
    public int currentTab = 0;

    //重置退出标志位
    private void resetBackPressed(Long aLong) throws Exception {
        backPressedOnce = false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, IndexActivity.class
        );
        context.startActivity(intent);
    }

    public final int getCompatColor(@ColorRes int res) {
        return ContextCompat.getColor(this, res);
    }

    public IndexFragment getIndexFragment() {
        // The lazy check is shared with initView, so callers and the pager end up with the same
        // fragment object.
        if (indexFragment == null) {
            indexFragment = new IndexFragment();
        }
        return indexFragment;
    }

    /**
     * 应用灰色滤镜
     */
    public final void applyGrayScale() {
        ActivityHelper.applySetting(this, true);
    }

    public final void initView() {
        SensorsTracker.INSTANCE.trackEvent("B_109901400100101");
        //入口埋点
        binding.rlIndexPersonal.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SensorsTracker.INSTANCE.trackEvent("B_109901400100402");
                // 跳转到"我的页面"
                Logger.debug(TAG, "进入个人中心");
                Map<String, Object> params = new HashMap<>();
                params.put("isTransparent", true);
                EventTracker.logEventWithParams("mineSlidePage", params);
            }
        });
        binding.rlIndexTaskList.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SensorsTracker.INSTANCE.trackEvent("B_109901400100302");
                Logger.debug(TAG, "进入任务列表");
                ARouter.getInstance()
                        .build("/web/common")
                        .withString("common_key_title", "做任务赢奖励")
                        .withString("common_key_url", UrlConfig.getTaskUrl())
                        .navigation();
                SensorsTracker.INSTANCE.trackEvent("B_109901000000102");
            }
        });
        // If getIndexFragment ran earlier, that instance is reused, so onActivityResult forwarding
        // reaches the fragment that is actually in the pager.
        if (indexFragment == null) {
            indexFragment = new IndexFragment();
        }
        fragments.add(indexFragment);
        fragments.add(new ApplyFragment());
        // With only two pages, an offscreen limit of 1 keeps both fragments alive while the user
        // switches tabs.
        binding.homeViewPager.setOffscreenPageLimit(1);
        binding.homeTab.setViewPager(binding.homeViewPager, tabTitles, this, fragments);
        //设置点击底部导航切换页签之后的回调
        binding.homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentTab is updated before loadBackground so the header background is loaded
                // for the newly selected tab.
                currentTab = position;
                if (position == 0) {
                    SensorsTracker.INSTANCE.trackEvent("B_109901400100102");
                } else {
                    SensorsTracker.INSTANCE.trackEvent("B_109901400100202");
                }

                IndexInitializer.getInstance()
                        .loadBackground(IndexActivity.this,
                                binding.headView, currentTab, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "requestCode : " + requestCode + " ;"
                + "resultCode = " + resultCode + " ;"
                + "data!= null : " + (data != null));
        // Results are forwarded only while the fragment is attached. After onDestroy the field is
        // null and forwarding stops.
        if (indexFragment != null && indexFragment.isAdded()) {
            indexFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressedImpl() {
        //处理连续点击
        if (backPressedOnce) {
            DriverSocketServer.getInstance().disconnect2();
            ARouter.getInstance().navigation(IAppRouteService.class).clearCache();
            WorkStatusNotifier.INSTANCE.reset();
            finish();
            Logger.debug(TAG, "用户退出应用");
        } else {
            backPressedOnce = true;
            ToastUtils.show("再次点击退出应用");
            // The flag is reset 2 seconds after the first press. A second press at 1.5 s exits,
            // while one at 2.5 s shows the toast again and restarts the timer.
            exitTimer = Observable.timer(2, TimeUnit.SECONDS)
                    .subscribe(l -> resetBackPressed(l));

        }
        return true;
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //指定了需要灰度就应用
        if (DriverAppStrategy.INSTANCE.getConfig().isGrayScreen()) {
            applyGrayScale();
        }
        // binding must be assigned here, because initView and loadBackground both read it.
        binding = ActivityIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DensityUtils.setStatusBarStyle(this, false, true);
        StatusBarHelper.applyStatusBarPadding(
                this, StatusBarHelper.getStatusBarHeight(this)
        );
        UriRouter.INSTANCE.init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        // This registration is paired with unregister in onDestroy, so events stop arriving once
        // the activity is destroyed.
        EventBus.getDefault().register(this);
        register();
        IndexInitializer.getInstance().markDriverScopes(userRepository);
        IndexInitializer.getInstance().startTtsService(this);
        IndexInitializer.getInstance()
                .loadBackground(this, binding.headView, currentTab, true);
        // IndexDialogHelper keeps this activity as its context until onDestroy calls clearContext.
        // The showDialog calls in onUserEvent rely on it.
        IndexDialogHelper.INSTANCE.setContext(this);
        ARouter.getInstance().navigation(IAudioRouteService.class).resume();
        SecurityMonitor.getInstance().start();
        CommonDataCenter dataCenter = CommonDataCenter.INSTANCE;

        // The last location held in CommonDataCenter is pushed into LocationHelper once at
        // startup.
        LocationHelper.updateLocation(dataCenter.getLocation().getLatitude(),
                dataCenter.getLocation().getLongitude());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregister();
        // Clearing the field drops the fragment reference and stops onActivityResult forwarding.
        indexFragment = null;
        RxSchedulers.dispose(exitTimer);
        SecurityMonitor.getInstance().destroy();
        IndexDialogHelper.INSTANCE.clearContext();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.debug(TAG, "onLowMemory");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent flagged with cancel_extra_key brings the user back to the first tab. Other
        // intents leave the current tab unchanged.
        if (intent.getBooleanExtra("cancel_extra_key", false)) {
            binding.homeTab.setCurrentTab(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // Type 0 shows the force-upgrade dialog and type 1 the normal one. Any other type is
        // ignored.
        switch (event.type) {
            case 0:
                UpgradeEntity forceEntity = event.upgradeEntity;
                UpgradeHelper.getInstance().showForceUpgradeDialog(forceEntity, this);
                break;
            case 1:
                UpgradeEntity normalEntity = event.upgradeEntity;
                UpgradeHelper.getInstance().showUpgradeDialog(normalEntity, this);
                break;
        }
    }

    //监听用户信息的更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        Logger.debug(TAG, "onUserEvent : " + event.type);
        // Most codes only choose which IndexDialogType to show with event.obj1. Code 2 instead
        // resets the work status, clears TTS and finishes, and unlisted codes do nothing.
        switch (event.type) {
            case 17001:
                IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.SOCKET_POP.getType(), event.obj1);
                break;
            case 17004:
                IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.SOCKET_MERIT_IMAGE_POP.getType(), event.obj1);
                break;
            case 17005:
                IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.SOCKET_DRIVER_DAILY_POP.getType(), event.obj1);
                break;
            case 7008:
                IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.SOCKET_DRIVER_HONOR.getType(), event.obj1);
                break;
            case 7005:
                IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.SOCKET_ICON.getType(), event.obj1);
                break;
            case 17003:
                IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.SOCKET_IMAGE.getType(), event.obj1);
                break;
            case 2:
                WorkStatusNotifier.INSTANCE.reset();
                ARouter.getInstance()
                        .navigation(ITTSRouteService.class).clear();
                finish();
                break;
            case 4:
                IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.ACCOUNT_BLOCKED.getType(), event.obj1);
                break;
            default:
                break;
        }
    }

    /**
     * A new receiver is created on each call. It listens for connectivity changes, Wi-Fi state
     * changes and network state changes.
     */
    public void register() {
        IntentFilter filter = new IntentFilter();
        networkReceiver = new NetworkChangeReceiver();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * true selects tab 0 and false selects tab 1.
     */
    public void switchMainTab(boolean isOrderList) {
        if (isOrderList) {
            binding.homeTab.setCurrentTab(0);
        } else {
            binding.homeTab.setCurrentTab(1);
        }

    }

    public void unregister() {
        // unregisterReceiver throws when the receiver is not registered. The exception is logged
        // here so that onDestroy can continue its cleanup.
        try {
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

}
