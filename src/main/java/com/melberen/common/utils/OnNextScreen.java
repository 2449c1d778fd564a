package com.melberen.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Runs an action when the next activity is created, once: a page that must open over a screen
 * whose navigation ends off the main thread ("/home/index" is navigated again by its interceptor).
 */
public class OnNextScreen implements Application.ActivityLifecycleCallbacks {
    private final Runnable action;

    public OnNextScreen(Runnable action) {
        this.action = action;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        action.run();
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
