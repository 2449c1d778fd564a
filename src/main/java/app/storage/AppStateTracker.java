/*
 * Tracks whether the app has any started activity by counting onActivityStarted and
 * onActivityStopped callbacks on one shared instance. init registers that instance with the
 * Application, and the query methods read the count. The count and the registered flag are guarded
 * by the instance's monitor, so callbacks and queries on other threads see one value. Until init
 * runs, nothing is counted and isForeground returns false.
 */
package app.storage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Foreground/background state of the app, counted from started activities.
 */
public class AppStateTracker implements Application.ActivityLifecycleCallbacks {
    private static final AppStateTracker INSTANCE = new AppStateTracker();
    /**
     * Activities between onStart and onStop. Moving from A to B goes A started (1), B started (2),
     * A stopped (1), because the new activity starts before the old one stops, so a switch between
     * screens never reads as background.
     */
    private int startedCount;
    private boolean registered;

    private AppStateTracker() {
    }

    public static AppStateTracker getInstance() {
        return INSTANCE;
    }

    public static AppStateTracker get() {
        return INSTANCE;
    }

    public static void init(Application application) {
        synchronized (INSTANCE) {
            // Repeated init calls do nothing; registering twice would count each start twice.
            if (!INSTANCE.registered) {
                INSTANCE.registered = true;
                application.registerActivityLifecycleCallbacks(INSTANCE);
            }
        }
    }

    public synchronized boolean isForeground() {
        return startedCount > 0;
    }

    public boolean isBackground() {
        return !isForeground();
    }

    public boolean isInBackground() {
        return isBackground();
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // Keeps the count at zero or above, for example when an activity started before init
        // registered the tracker and then stops.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
