/*
 * Forwards caught exceptions to the SDK crash monitor and also sends a throttled text summary
 * through EventReporter. init must run with non-null arguments to attach the monitor; until then
 * only the summary event is sent. If the monitor cannot be set up, the version string is written
 * to SharedPreferences instead.
 */
package com.tencent.navix.core.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.framework.SDKBizObject;
import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.core.common.reporter.EventReporter;
import com.tencent.navix.core.util.BaseDialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CrashReporter {
    /**
     * Being volatile lets the double-checked lock in getInstance publish a fully constructed
     * instance.
     */
    private static volatile CrashReporter instance;

    // 通过双重校验锁保证线程安全
    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    private CrashReporter(){

    }

    private SDKCrashMonitor crashMonitor;
    /**
     * Set by the first init call that has a non-null bizObject and navigatorConfig; it stays set
     * even when monitor setup fails, so setup is not tried again.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public void init(Context context, SDKBizObject bizObject, NavigatorConfig navigatorConfig, String sdkVer){
        if (bizObject != null && navigatorConfig != null) {
            if (initialized.compareAndSet(false, true)) {
                // Joins sdkVer and the value shortKey returns for the developer key with an
                // underscore.
                String version = sdkVer + "_" + BaseDialogFragment.shortKey(navigatorConfig.getDeveloperKey());
                boolean init = false;
                try {
                    SDKCrashMonitor monitor = bizObject.getBizContext().getComponent(SDKCrashMonitor.class);
                    monitor.setDeviceId(navigatorConfig.getDeviceId());
                    monitor.setDeviceModel(navigatorConfig.getDeviceModel());
                    monitor.setProductKey("navi", navigatorConfig.getDeveloperKey());
                    monitor.setProductUserId("navi", navigatorConfig.getDeviceId());
                    monitor.setProductVersion("navi", version);
                    this.crashMonitor = monitor;
                    init = true;
                } catch (Exception e) {
                }
                // Reached when any step above threw; a null component from getComponent would
                // throw at setDeviceId and also land here, leaving crashMonitor unset.
                if (!init){
                    // Mode 0 is Context.MODE_PRIVATE; the version is stored under a fixed key.
                    SharedPreferences preferences = context.getSharedPreferences("BuglySdkInfos", 0);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("YOUR_BUGLY_APP_ID", version);
                    edit.apply();
                }
            }
        }
    }

    /**
     * Starts at 0, so the first summary after process start passes the 20 s check.
     */
    private long lastReportTime = 0;

    public void reportException(Thread thread, Throwable ex, String message, byte[] extraInfo){
        try {
            if (crashMonitor != null){
                crashMonitor.reportCaughtException(thread, ex, message, extraInfo, true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // 20s内只上报一次
        long curr = System.currentTimeMillis();
        // For example, a summary sent at t=100000 blocks the calls at 115000, and one at 120000 or
        // later is sent; the crash monitor call above is not throttled.
        if (curr - lastReportTime < 20000){
            return;
        }
        lastReportTime = curr;
        try {
            // The summary holds the exception class, its message, then one stack frame per line; a
            // null ex fails here, and the failure is only printed.
            StringBuilder builder = new StringBuilder();
            builder.append(ex.getClass().toString());
            builder.append("\n");
            builder.append(ex.getMessage());
            builder.append("\n");
            StackTraceElement[] stackTraceElements = ex.getStackTrace();
            for (StackTraceElement item : stackTraceElements){
                builder.append(item.toString());
                builder.append("\n");
            }
            String content = builder.toString();
            EventReporter.userActionReport("CAUGHT_EXCEPTION", "", content).send();
            Log.d("CrashReporter", "reportCaughtException: " + content);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
