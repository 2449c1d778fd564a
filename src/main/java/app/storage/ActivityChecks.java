package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether an activity (or the activity behind a context) can still show UI.
 */
public class ActivityChecks {
    private ActivityChecks() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAvailable(Activity activity) {
        return isActivityValid(activity);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A null context, or one whose activity is finishing or destroyed, is invalid. */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = activityOf(context);
        return activity != null && !isActivityValid(activity);
    }

    public static boolean isDestroyed(Context context) {
        return isContextInvalid(context);
    }
}
