/*
 * Runs the app's startup work as one ordered chain of initializers and lets other code wait on
 * single initializers through listeners. start builds the chain and keeps it in a static field.
 * startPrivacyTasks reads that field later, so start must run first; otherwise the privacy call
 * only logs and returns. Listener lists live in a concurrent map keyed by initializer class,
 * filled by addListener and drained by notifyListeners.
 */
package com.briletia.adriver.startup;

import executor.ThreadPools;

import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.mapbiz.MapBizInitTask;
import com.briletia.car.driver.pushlib.startup.FlutterGTInitializer;
import com.briletia.car.driver.pushlib.startup.IoStartupInitializer;
import com.briletia.driver.flutter.FlutterLoginManager;
import com.briletia.driver.flutter.starter.FlutterInitializer;
import com.briletia.lib.config.AppConfig;

import app.init.DiskTokenInitializer;
import app.init.NetworkInitializer;
import app.init.SaTrackInitializer;
import app.init.ServiceInitializer;
import app.init.UserInfoInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import chain.StartupChain;

import extra.ExtraInitializer;

import scheduler.TaskScheduler;

import result.TaskResult;

import initializer.AppInitializer;

import startup.DeferredInitTask;
import startup.FloatSwitchInitTask;

public class StartUpManager {
    public final static String TAG = "StartUpManager";
    /**
     * Created eagerly when the class is initialized, so the scheduler executors are set before any
     * caller can use instance.
     */
    public final static StartUpManager instance = new StartUpManager();
    /**
     * Copied once in the constructor; later changes to AppConfig.isEnvDebug do not reach chains
     * built afterwards.
     */
    public final boolean isDebug;
    /**
     * Static and written only by start; null until start has run.
     */
    public static StartupChain startupChain;

    /**
     * Each value is a CopyOnWriteArrayList created in addListener, so the loop in notifyListeners
     * walks a fixed snapshot even if listeners are added meanwhile.
     */
    public final ConcurrentHashMap<Class<? extends AppInitializer>, List<TaskListener<?>>> listeners = new ConcurrentHashMap<>();

    public StartUpManager() {
        isDebug = AppConfig.isEnvDebug;
        // Both executors come from ThreadPools and are set on the shared TaskScheduler each time a
        // StartUpManager is constructed.
        TaskScheduler.getInstance().setIoExecutor(ThreadPools.getInstance().getIoExecutor());
        TaskScheduler.getInstance().setMainExecutor(ThreadPools.getInstance().getMainExecutor());
    }

    /**
     * A null class is ignored. Listeners fire once: the whole entry is removed before notifying, so
     * a later result for the same class reaches only listeners added afterwards.
     */
    public void notifyListeners(Class<? extends AppInitializer> initializer, TaskResult result) {
        if (initializer == null){
            return;
        }
        List<TaskListener<?>> listener = listeners.remove(initializer);
        if (listener != null) {
            // The raw loop variable lets every listener receive the TaskResult, whatever type
            // argument it was declared with.
            for (TaskListener l : listener) {
                l.onFinished(initializer, result);
            }
        }
    }

    /**
     * 添加一个监听器，监听指定任务执行完成
     * @param task  任务类对象，即该任务的class
     * @param listener 监听器
     */
    public  void addListener(Class<? extends AppInitializer> task, TaskListener<?> listener) {
        if (task == null || listener == null) {
            return;
        }
        List<TaskListener<?>> list = listeners.get(task);
        if  (list == null){
            list = new CopyOnWriteArrayList<>();
            // putIfAbsent covers a race: if another thread stored a list for the same class after
            // the get above, that list is used instead, so neither thread's listener lands in a
            // list that is not in the map.
            List<TaskListener<?>> existing = listeners.putIfAbsent(task, list);
            if (existing != null) {
                list = existing;
            }
        }
        list.add(listener);
    }

    /**
     * 移除一个监听器
     * @param task 任务类对象，即该任务的class
     * @param listener  监听器
     */
    public  void removeListener(Class<? extends AppInitializer> task, TaskListener<?> listener) {
        if (task == null) return;
        // A null listener clears every listener registered for the task.
        if (listener == null) {
            listeners.remove(task);
            return;
        }
        List<TaskListener<?>> list = listeners.get(task);
        if (list != null && list.size() > 0) {
            list.remove(listener);
        }
    }

    /**
     * Builds the initializers into a chain in the listed order and passes it isPrivacyGranted and
     * the app executor. It then stores in the static field the value returned by await, called
     * with 3000.
     */
    public void start(boolean isPrivacyGranted) {
        // 构建任务链
        startupChain =  new StartupChain.Builder()
                .setDebug(isDebug)
                .addInitializer(new NetworkInitializer()) // 网络
                .addInitializer(new X5InitTask()) // x5
                .addInitializer(new TencentLoginInitTask()) //登录腾讯
                .addInitializer(new UpgradeInitializer()) //升级
                .addInitializer(new AppInitTask()) // 初始化App
                .addInitializer(new CrashGuardInitializer()) // 初始化崩溃保护
                .addInitializer(new SecurityInitTask())
                .addInitializer(new PermissionInitializer())
                .addInitializer(new MapBizInitTask()) // 地图

                .addInitializer(new FlutterLoginManager())
                .addInitializer(new FlutterGTInitializer())
                .addInitializer(new ServiceInitializer())
                .addInitializer(new SaTrackInitializer())
                .addInitializer(new DiskTokenInitializer())
                .addInitializer(new UserInfoInitializer())
                .addInitializer(new ExtraInitializer())
                .addInitializer(new IoStartupInitializer())
                .addInitializer(new DeferredInitTask())

                .addInitializer(new FloatSwitchInitTask())
                .addInitializer(new FlutterInitializer())
                .setPrivacyGranted(isPrivacyGranted)
                .setExecutor(AppExtKt.getAppExecutor())
                .setOnAllFinished(StartUpManager::logAllTasksFinished)
                .build()
                .prepare()
                .await(3000);
    }

    /**
     * 启动隐私相关任务
     * 隐私同意后 需要主动调用
     */
    public  void startPrivacyTasks() {
        // The local copy makes the null check and the first call use the same chain.
        StartupChain startupChain = StartUpManager.startupChain;
        if (startupChain == null) {
            LogExtKt.log(TAG,"startPrivacyTasks is null");
            return;
        }
        // Privacy tasks run before the remaining tasks.
        startupChain.runPrivacyTasks();
        StartUpManager.startupChain.runRemainingTasks();
    }



    /**
     * Passed to the builder as the all-finished callback; it logs the execution time it receives.
     */
    public static void logAllTasksFinished(long executionTime) {
        LogExtKt.log(TAG,"所有任务执行完成 time="+executionTime);
    }

    /**
     * T is the result type a listener expects; notifyListeners always passes a TaskResult.
     */
    public interface TaskListener<T> {
        void onFinished(Class<? extends AppInitializer> task, T result);
    }
}
