/*
 * Runs Runnables on the Android main thread through one Handler bound to the main Looper. The
 * static methods always queue the work, while runOnMainThread and execute run it at once when the
 * caller is already on that thread.
 */
package app.storage;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainThreadHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final MainThreadHandler INSTANCE = new MainThreadHandler();
    public static final MainThreadHandler instance = INSTANCE;

    private MainThreadHandler() {
    }

    public static boolean post(Runnable r) {
        return handler.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    /** Runs now when already on the main thread, else posts. */
    public void runOnMainThread(Runnable r) {
        // Comparing loopers tells whether the caller is on the main thread, so the work can run
        // inline, in order with the caller's own code.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public void execute(Runnable r) {
        runOnMainThread(r);
    }
}
