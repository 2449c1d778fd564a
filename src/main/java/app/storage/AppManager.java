/*
 * Keeps a process-wide stack of pushed FragmentActivity pages and finishes them singly, by class,
 * by simple name or all at once. When nothing was pushed, it falls back to a lifecycle-tracked
 * list. startExit builds an ExitCountdown that calls prepare on each ExitTask, polls isDone every
 * 100 ms on the main thread and executes finished tasks. It kills the process once all tasks are
 * done or the duration runs out.
 */
package app.storage;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.ActivityStackUtils;
import com.melberen.common.utils.LogExtKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class AppManager {
    /**
     * Static and shared by every AppManager instance. It stays null until the first push, and its
     * last element is treated as the current page; the finish methods use it without a null check,
     * so they need a push first.
     */
    public volatile static Stack<FragmentActivity> activityStack;

    public static class InstanceHolder {
        public final static AppManager INSTANCE = new AppManager();

        public static AppManager get() {
            return INSTANCE;
        }
    }

    public static AppManager getInstance() {
        return InstanceHolder.get();
    }

    public AppManager() {
    }

    /**
     * Appends to the top of the stack. The double-checked lock on this instance keeps two first
     * calls from each creating a stack, and an activity pushed twice is stored twice.
     */
    public void push(FragmentActivity activity) {
        if (activityStack == null) {
            synchronized (this) {
                if (activityStack == null) {
                    activityStack = new Stack<>();
                }
            }
        }
        activityStack.add(activity);
    }

    public FragmentActivity currentActivity() {
        if (isStackEmpty()) {
            // Nothing was pushed: the top activity of the lifecycle-tracked stack stands in.
            Activity top = ActivityStackUtils.getTopActivity();
            return top instanceof FragmentActivity ? (FragmentActivity) top : null;
        }
        FragmentActivity activity = null;
        int size = activityStack.size();
        if (!isStackEmpty()) {
            activity = activityStack.lastElement();
        }
        //防止当前Activity以及暂存一部分生命周期调用，导致无法触发自动回退，当前activity无效或 activity totalRecover
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {//堆栈异常时
            //校准重新获取上个Activity
            try {
                // When the top is null, finishing or destroyed, the one below is returned: stack
                // [A, B] with B finishing gives A. With a single entry elementAt(-1) throws, the
                // catch prints it and the finishing top is returned anyway.
                activity = activityStack.elementAt(size - 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return activity;
    }

    public ExitCountdown exitCountdown;

    public void startExit(long durationMs, ExitTask... exitTasks) {
        exitCountdown = new ExitCountdown(durationMs, exitTasks);
        exitCountdown.start();
    }

    public void finishCurrent() {
        // Throws NoSuchElementException on an empty stack, since lastElement is used without a
        // check.
        finish2(activityStack.lastElement());
    }

    public void finish2(FragmentActivity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishByClass(Class<?> clz) {
        //使用迭代器锁定当前节点,以保证asList不与原列表同步的ConcurrentModificationException
        for (Iterator<FragmentActivity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            // Matches the exact runtime class, so subclasses are kept; every matching entry is
            // removed and finished, not only the first.
            if (activity.getClass().equals(clz)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void finishBySimpleName(String clz) {
        //防止处理堆栈里面的activity重复, 使用迭代器锁定当前节点,以保证asList不与原列表同步的ConcurrentModificationException
        for (Iterator<FragmentActivity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            // Simple names ignore the package, so pages with the same simple name in different
            // packages are all finished.
            if (activity.getClass().getSimpleName().equals(clz)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void finishAll() {
        // size is read once before the loop and null entries are skipped; clear afterwards empties
        // the stack, nulls included.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public boolean hasActivity(Class<?> clz) {
        // Pages that don't push themselves are found among the lifecycle-tracked ones.
        for (Activity activity : ActivityStackUtils.getActivities()) {
            // A finishing page in the tracked list does not count here, while the pushed stack
            // below is checked without that test, so a finishing pushed page still returns true.
            if (activity.getClass().equals(clz) && !activity.isFinishing()) {
                return true;
            }
        }
        for (FragmentActivity activity : isStackEmpty() ? Collections.<FragmentActivity>emptyList() : activityStack) {
            if (activity.getClass().equals(clz)) {
                return true;
            }
        }
        return false;
    }

    public boolean isStackEmpty() {
        return activityStack == null || activityStack.isEmpty();
    }

    public void killApp(Context context) {
        try {
            // If finishAll throws, for example because nothing was ever pushed and the stack is
            // null, the catch prints it and the process is not exited.
            finishAll();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * prepare runs once per task when the countdown starts, isDone is polled on every tick, and
     * execute runs once a task reports done.
     */
    public interface ExitTask {
        void prepare();

        boolean isDone();

        void execute();
    }

    public static final class ExitCountdown {
        public List<ExitTask> tasks;
        public long durationMs;
        public Disposable timer;

        public ExitCountdown(long durationMs, ExitTask[] exitTasks) {
            this.durationMs = durationMs;
            tasks = new ArrayList<>();
            // Copies the varargs into a mutable list so finished tasks can be removed; with no
            // tasks the list is empty and start kills the app at once.
            Collections.addAll(tasks, exitTasks);
        }

        private void onTick(Long aLong) throws Exception {
            // Finished tasks are gathered first and removed after the loop, since removing inside
            // the for-each would throw ConcurrentModificationException.
            List<ExitTask> temp = new ArrayList<>();
            for (ExitTask exitTask : tasks) {
                if (exitTask.isDone()) {
                    exitTask.execute();
                    temp.add(exitTask);
                }
            }
            tasks.removeAll(temp);
            if (tasks.isEmpty()) {
                getInstance().killApp(ApplicationKt.getAppContext());
            }
        }

        private void onFinish() throws Exception {
            // Runs after the last tick: tasks that only turn done now still execute, and the app
            // is killed whether or not every task finished.
            for (ExitTask exitTask : tasks) {
                if (exitTask.isDone()) {
                    exitTask.execute();
                }
            }
            getInstance().killApp(ApplicationKt.getAppContext());
        }

        public static void logError(Throwable e) throws Exception {
            LogExtKt.log("AppManager", "exit app occur " + e.getMessage());
        }

        public void start() {
            cancel();
            if (tasks.isEmpty()) {
                getInstance().killApp(ApplicationKt.getAppContext());
                return;
            }
            for (ExitTask exitTask : tasks) {
                exitTask.prepare();
            }
            long interval = 100L;
            long delay = 50L;
            // Ticks start 50 ms after subscription and repeat every 100 ms, and take caps them at
            // durationMs / 100. For example, 1000 ms gives 10 ticks at 50, 150, ..., 950 ms; below
            // 100 ms take(0) completes at once and onFinish runs with no tick.
            timer = Observable.interval(delay, interval, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(durationMs / interval)
                    .doOnNext(this::onTick)
                    .doOnComplete(this::onFinish)
                    .doOnError(ExitCountdown::logError)
                    .subscribe();
        }

        public void cancel() {
            RxSchedulers.dispose(timer);
            timer = null;
        }
    }
}
