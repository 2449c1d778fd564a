/*
 * Application entry point that runs launch tracing, screen-size adaptation, analytics, routing,
 * startup tasks and lifecycle tracking in a fixed order in onCreate. Injection is lazy:
 * androidInjector() calls ensureInjected, which builds the app component from the cached base
 * component and fills the volatile androidInjector field. netChanged reports network changes as
 * tracking events. Floating views are attached to and detached from an activity's decor view.
 */
package com.briletia.adriver.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.url.UrlConfig;
import app.storage.AppActivityLifecycleCallbacks;
import app.storage.AppStateTracker;
import app.storage.AppVersionHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.efs.sdk.launch.LaunchManager;
import com.melberen.common.ApplicationKt;
import com.melberen.common.model.EnvironmentType;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.NetworkChangeListener;
import com.t3.adriver.R;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.network.RequestUtil;
import com.briletia.t3_tracking_report.TrackingReporter;
import com.umeng.commonsdk.UMConfigure;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dl.BaseComponent;
import dl.ComponentProvider;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import dagger.android.HasAndroidInjector;

import scanner.plugin.ScanConfigProvider;
import scanner.plugin.ScanManager;

/**
 * Application<br>
 * 包含初始化第三方库方法、业务初始化方法<br>
 */
public class T3Application extends cl.ServiceLocator implements HasAndroidInjector, NetworkChangeListener {
    public static final String TAG = "T3Application";

    @Inject
    public volatile DispatchingAndroidInjector<Object> androidInjector;

    public BaseComponent component;
    /**
     * Assigned in onCreate, so getInstance returns null until then.
     */
    public static T3Application instance;

    public static T3Application getInstance() {
        return instance;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // The first caller triggers injection; later calls find the field set and return at once.
        ensureInjected();
        return androidInjector;
    }

    /**
     * The start/end trace pair brackets only the super call, so launch timing measures the
     * base-context attach.
     */
    @Override
    public void attachBaseContext(Context base) {
        //启动耗时统计开始时间
        LaunchManager.onTraceApp(this, "app_attachBaseContext", true);
        super.attachBaseContext(base);
        //启动耗时统计结束
        LaunchManager.onTraceApp(this, "app_attachBaseContext", false);
    }

    /**
     * 惰性初始化Applicaton注入
     */
    @Override
    public BaseComponent getBaseComponent() {
        if (null == component) {
            component = ComponentProvider.getBaseComponent();
        }
        return component;
    }

    @Override
    public String getEnvironment() {
        return EnvironmentType.PRODUCT.name();
    }

    @Override
    public void removeFloatView(Activity activity, View view) {
        if ((null != activity)
                && (!activity.isFinishing())) {
            ViewGroup decorView = ((ViewGroup) activity.getWindow().getDecorView());
            // indexOfChild returns -1 when the view is not a direct child of the decor view, so
            // only an attached view is removed.
            if (-1 != decorView.indexOfChild(view)) {
                decorView.removeView(view);
            }
        }
    }

    @Override
    public void netChanged(int netWorkState) {
        // Only states 0, 1 and 2 are reported, as disconnected, cellular and Wi-Fi; any other
        // value is just logged.
        switch (netWorkState) {
            case 0: {
                TrackingReporter.report("APP_LIFE_ACTIVITY", "网络断开");
                break;
            }
            case 1: {
                TrackingReporter.report("APP_LIFE_ACTIVITY", "网络正常，CELL");
                break;
            }
            case 2: {
                TrackingReporter.report("APP_LIFE_ACTIVITY", "网络正常，WIFI");
                break;
            }
        }
        LogExtKt.log(TAG, "netChanged: " + netWorkState);
    }

    @Override
    public void onCreate() {
        //启动耗时统计开始时间
        LaunchManager.onTraceApp(this, "app_onCreate", true);
        super.onCreate();
        // Set first so anything later in onCreate that calls getInstance gets this object.
        instance = this;
        initMelberen();
        AutoSize.checkAndInit(this);
        AutoSizeConfig.getInstance().setCustomFragment(true).setLog(false);
        initUmeng();
        RequestUtil.terminal = "mt";
        // Config depends on the environment string from the current ServiceLocator, and the debug
        // flag it sets gates ARouter logging below.
        AppConfig.initConfig(this, cl.ServiceLocator.current().getEnvironment());
        if (AppConfig.isEnvDebug) {
            // ARouter requires openLog and openDebug before init, which is why these precede
            // ARouter.init.
            ARouter.openLog();
            ARouter.openDebug();
        }
        RouteTables.register();
        ARouter.init(this);

        LogExtKt.log(TAG, "onCreate");
        com.briletia.adriver.startup.StartUpManager.instance.start(AppExtKt.isAgreementAccepted());
        // Lifecycle callbacks and app-state tracking are registered only in the main process.
        if (AppVersionHelper.isMainProcess(this, true)) {
            registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());
            AppStateTracker.init(this);
        }
        initApiHeaders();

        //启动耗时统计结束
        LaunchManager.onTraceApp(this, "app_onCreate", false);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ApplicationKt.onTrimMemory(level);
    }


    @Override
    public void addFloatView(View view) {
        // The view's tag is set to the top activity even when it is null; the view is added only
        // to a live, non-finishing activity.
        Activity activity = cl.ServiceLocator.getTopActivity();
        view.setTag(activity);
        if ((null != activity)
                && (!activity.isFinishing())) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
        }
    }

    public final void initMelberen() {
        ApplicationKt.init(this);
        ApplicationKt.setup(false, 30, "", "", "T3");
    }

    public final void initApiHeaders() {
        // Host and headers are looked up each time the scanner calls the provider, not captured
        // here.
        ScanManager.INSTANCE.setListener(new ScanConfigProvider() {
            @NonNull
            @Override
            public String getBaseUrl() {
                return UrlConfig.getApiHost();
            }

            @NonNull
            @Override
            public Map<String, Object> getHeaders() {
                return RequestUtil.getCommonHead();
            }
        });
    }

    public final void ensureInjected() {
        // Double-checked locking: the volatile field lets the unlocked check see a finished
        // injection, and the lock with the recheck means only one thread builds the component.
        if (androidInjector == null) {
            synchronized (this) {
                if (androidInjector == null) {
                    AppComponentImpl.builder()
                            .setDependencies(getBaseComponent())
                            .build()
                            .inject(this);

                    // inject is expected to fill androidInjector; if it stays null, startup fails
                    // here instead of handing out null.
                    if (androidInjector == null) {
                        throw new IllegalStateException(
                                "The AndroidInjector returned from applicationInjector() did not inject the "
                                        + "DaggerApplication");
                    }
                }
            }
        }
    }

    public final void initUmeng() {
        // Starts with the test key and swaps in the production key when the PRODUCT check holds,
        // then pre-initialises the analytics SDK with channel UMENG.
        String id = getString(R.string.umeng_id_test);
        if (EnvironmentType.PRODUCT.name().equalsIgnoreCase("PRODUCT")) {
            id = getString(R.string.umeng_id);
        }
        UMConfigure.preInit(this, id, "UMENG");
    }
}
