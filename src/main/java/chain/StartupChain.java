package chain;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import initializer.AppInitializer;
import scheduler.TaskScheduler;

/**
 * Runs the app's startup tasks in dependency order. {@link #prepare()} hands the async tasks to
 * their executors; {@link #await(long)} runs the blocking ones on the calling thread, each after
 * the tasks it depends on (one whose dependencies are still under way goes to its executor once
 * they are done). A task that throws is logged and counts as finished, so the ones after it still
 * run. Without privacy consent nothing starts: the tasks
 * are held until {@link #runPrivacyTasks()} / {@link #runRemainingTasks()}.
 */
public final class StartupChain {
    private static final String TAG = "StartupChain";

    public interface OnAllFinishedListener {
        void onAllFinished(long executionTime);
    }

    private final boolean debug;
    private final boolean privacyGranted;
    private final Executor executor;
    private final OnAllFinishedListener onAllFinished;
    /** Tasks by class, in dependency order once built. */
    private final Map<Class<?>, AppInitializer> tasks = new LinkedHashMap<>();
    private final Map<Class<?>, CountDownLatch> done = new HashMap<>();
    private final List<AppInitializer> notStarted = new ArrayList<>();
    /** Async tasks started but waiting for a dependency to finish. */
    private final List<AppInitializer> waiting = new ArrayList<>();
    private final AtomicInteger remaining = new AtomicInteger();
    private long startTime;

    private StartupChain(Builder builder) {
        debug = builder.debug;
        privacyGranted = builder.privacyGranted;
        executor = builder.executor;
        onAllFinished = builder.onAllFinished;
        Map<Class<?>, AppInitializer> byClass = new LinkedHashMap<>();
        for (AppInitializer task : builder.initializers) {
            byClass.put(task.getClass(), task);
        }
        for (AppInitializer task : builder.initializers) {
            order(task, byClass, new ArrayList<>());
        }
        for (Class<?> type : tasks.keySet()) {
            done.put(type, new CountDownLatch(1));
        }
        remaining.set(tasks.size());
    }

    /** Depth-first: a task's dependencies go in before it; a dependency cycle is an error. */
    private void order(AppInitializer task, Map<Class<?>, AppInitializer> byClass, List<Class<?>> path) {
        Class<?> type = task.getClass();
        if (tasks.containsKey(type)) {
            return;
        }
        if (path.contains(type)) {
            throw new IllegalStateException("startup dependency cycle: " + path + " -> " + type.getName());
        }
        path.add(type);
        for (Class<? extends AppInitializer> dependency : task.dependencies()) {
            AppInitializer other = byClass.get(dependency);
            if (other == null) {
                throw new IllegalStateException(type.getName() + " depends on " + dependency.getName() + ", which is not in the chain");
            }
            order(other, byClass, path);
        }
        path.remove(type);
        tasks.put(type, task);
    }

    public StartupChain prepare() {
        startTime = SystemClock.uptimeMillis();
        notStarted.addAll(tasks.values());
        if (privacyGranted) {
            startAsyncTasks();
        }
        return this;
    }

    public StartupChain await(long timeoutMillis) {
        if (privacyGranted) {
            runBlockingTasks(timeoutMillis);
        }
        return this;
    }

    /** Starts the tasks held back for want of privacy consent. */
    public void runPrivacyTasks() {
        startAsyncTasks();
        runBlockingTasks(3000);
    }

    /** Starts whatever task has not started yet. */
    public void runRemainingTasks() {
        runPrivacyTasks();
    }

    private synchronized List<AppInitializer> take(boolean async) {
        List<AppInitializer> taken = new ArrayList<>();
        for (AppInitializer task : new ArrayList<>(notStarted)) {
            if (task.isAsync() == async) {
                notStarted.remove(task);
                taken.add(task);
            }
        }
        return taken;
    }

    private void startAsyncTasks() {
        List<AppInitializer> ready = new ArrayList<>();
        synchronized (this) {
            waiting.addAll(take(true));
            ready.addAll(takeReady());
        }
        for (AppInitializer task : ready) {
            dispatch(task);
        }
    }

    /** The waiting async tasks whose dependencies have all finished. */
    private synchronized List<AppInitializer> takeReady() {
        List<AppInitializer> ready = new ArrayList<>();
        for (AppInitializer task : new ArrayList<>(waiting)) {
            if (dependenciesDone(task)) {
                waiting.remove(task);
                ready.add(task);
            }
        }
        return ready;
    }

    private boolean dependenciesDone(AppInitializer task) {
        boolean depsDone = true;
        for (Class<? extends AppInitializer> dependency : task.dependencies()) {
            depsDone &= done.get(dependency).getCount() == 0;
        }
        return depsDone;
    }

    /** An async task goes to its executor only once its dependencies are done, so no thread waits. */
    private void dispatch(final AppInitializer task) {
        Executor target = task.executor();
        if (target == null) {
            target = task.callCreateOnMainThread() ? TaskScheduler.getInstance().getMainExecutor() : executor;
        }
        if (target == null) {
            target = TaskScheduler.getInstance().getIoExecutor();
        }
        target.execute(() -> execute(task, 0));
    }

    /**
     * A blocking task whose dependencies are done runs here; one that depends on an unfinished
     * task (an async one, perhaps queued behind this very thread) waits with the async ones and
     * goes to its executor once they are done.
     */
    private void runBlockingTasks(long timeoutMillis) {
        long deadline = SystemClock.uptimeMillis() + timeoutMillis;
        for (AppInitializer task : take(false)) {
            synchronized (this) {
                if (!dependenciesDone(task)) {
                    waiting.add(task);
                    continue;
                }
            }
            execute(task, Math.max(0, deadline - SystemClock.uptimeMillis()));
        }
    }

    private void execute(AppInitializer task, long waitMillis) {
        Class<?> type = task.getClass();
        long begin = SystemClock.uptimeMillis();
        Throwable error = null;
        try {
            if (task.isMainProcessOnly() && !isMainProcess()) {
                log(type.getSimpleName() + " skipped outside the main process");
            } else {
                for (Class<? extends AppInitializer> dependency : task.dependencies()) {
                    if (!done.get(dependency).await(waitMillis, TimeUnit.MILLISECONDS)) {
                        Log.w(TAG, type.getSimpleName() + " runs without waiting longer for " + dependency.getSimpleName());
                    }
                }
                task.init();
            }
        } catch (Throwable t) {
            error = t;
            Log.e(TAG, type.getName() + " failed", t);
        }
        long cost = SystemClock.uptimeMillis() - begin;
        log(type.getSimpleName() + (error == null ? " finished in " : " failed after ") + cost + " ms");
        done.get(type).countDown();
        for (AppInitializer next : takeReady()) {
            dispatch(next);
        }
        if (remaining.decrementAndGet() == 0 && onAllFinished != null) {
            onAllFinished.onAllFinished(SystemClock.uptimeMillis() - startTime);
        }
    }

    private static boolean isMainProcess() {
        String name = Application.getProcessName();
        return name == null || name.indexOf(':') < 0;
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public static final class Builder {
        private final List<AppInitializer> initializers = new ArrayList<>();
        private boolean debug;
        private boolean privacyGranted;
        private Executor executor;
        private OnAllFinishedListener onAllFinished;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder addInitializer(AppInitializer initializer) {
            initializers.add(initializer);
            return this;
        }

        public Builder setPrivacyGranted(boolean privacyGranted) {
            this.privacyGranted = privacyGranted;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setOnAllFinished(OnAllFinishedListener onAllFinished) {
            this.onAllFinished = onAllFinished;
            return this;
        }

        public StartupChain build() {
            return new StartupChain(this);
        }
    }
}
