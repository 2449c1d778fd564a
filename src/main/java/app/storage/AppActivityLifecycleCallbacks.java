package app.storage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.melberen.common.utils.LogExtKt;

/**
 * Writes each activity's lifecycle steps to the app log (main process only), so that a log
 * upload shows which screens the driver went through, and keeps every open page on AppManager's
 * stack, so that exiting the app finishes them all.
 */
public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "AppActivityLifecycle";

    private void log(Activity activity, String step) {
        LogExtKt.log(TAG, activity.getClass().getSimpleName() + " " + step);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        log(activity, "onCreate");
        if (activity instanceof FragmentActivity) {
            AppManager.getInstance().push((FragmentActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        log(activity, "onStart");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        log(activity, "onResume");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        log(activity, "onPause");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        log(activity, "onStop");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        log(activity, "onDestroy");
        if (!AppManager.getInstance().isStackEmpty()) {
            AppManager.activityStack.remove(activity);
        }
    }
}
