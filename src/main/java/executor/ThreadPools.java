/*
 * Holds three process-wide executors, created when the class loads. IO runs blocking work, IDLE
 * runs background work one task at a time, and MAIN posts each task to the main looper. The
 * singleton's getters return the static IO and MAIN executors for callers that expect an instance.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared executors: IO (grows as needed), IDLE (one low-priority thread) and MAIN
 * (posts to the main looper).
 */
public final class ThreadPools {
    public static final ExecutorService IO = Executors.newCachedThreadPool(factory("io", Thread.NORM_PRIORITY));
    public static final ExecutorService IDLE = Executors.newSingleThreadExecutor(factory("idle", Thread.MIN_PRIORITY));
    public static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private static final ThreadPools INSTANCE = new ThreadPools();

    public static ThreadPools getInstance() {
        return INSTANCE;
    }

    public Executor getIoExecutor() {
        return IO;
    }

    public Executor getMainExecutor() {
        return MAIN;
    }

    private static ThreadFactory factory(final String name, final int priority) {
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            // Each pool has its own counter, so io threads are named pool-io-1, pool-io-2 and so
            // on, and the idle pool's first thread is pool-idle-1.
            Thread thread = new Thread(r, "pool-" + name + "-" + count.incrementAndGet());
            // Daemon threads do not keep the process's JVM alive, so work still queued in these
            // pools is not waited for at exit.
            thread.setDaemon(true);
            thread.setPriority(priority);
            return thread;
        };
    }
}
