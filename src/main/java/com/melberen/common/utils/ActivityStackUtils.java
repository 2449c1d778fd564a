/*
 * Keeps a static list of activities through a single callbacks instance registered on the
 * Application. Each activity is appended when it is created and removed when it is destroyed.
 * Lookups walk from the end and skip activities that are finishing or destroyed. All access to the
 * list is synchronized on the list itself.
 */
package com.melberen.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities in start order, kept from the lifecycle callbacks that
 * com.melberen.common.init registers. The top activity is the last one created that is not
 * finishing.
 */
public class ActivityStackUtils implements Application.ActivityLifecycleCallbacks {
    public static final ActivityStackUtils INSTANCE = new ActivityStackUtils();
    /**
     * Both names refer to the same object.
     */
    public static final ActivityStackUtils instance = INSTANCE;

    private static final List<Activity> STACK = new ArrayList<>();

    private ActivityStackUtils() {
    }

    public static void register(Application application) {
        // Unregistering first means the callbacks stay attached only once even when register runs
        // again.
        application.unregisterActivityLifecycleCallbacks(INSTANCE);
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    /** The top live activity, or null when there is none. */
    public static Activity getTopActivity() {
        synchronized (STACK) {
            for (int i = STACK.size() - 1; i >= 0; i--) {
                Activity a = STACK.get(i);
                if (!a.isFinishing() && !a.isDestroyed()) {
                    return a;
                }
            }
            return null;
        }
    }

    public static Activity currentActivity() {
        return getTopActivity();
    }

    public static Activity topActivity() {
        return getTopActivity();
    }

    public static List<Activity> getActivities() {
        synchronized (STACK) {
            // Returns a copy, so callers can iterate while activities are added or removed.
            return new ArrayList<>(STACK);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (STACK) {
            // Removing before adding moves an activity already in the list to the end instead of
            // holding it twice.
            STACK.remove(activity);
            STACK.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (STACK) {
            STACK.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
