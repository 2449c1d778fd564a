/*
 * Reads strings, colours and drawables through the application context, so callers need no Context
 * of their own. ContextCompat handles API-level differences for colours and drawables.
 */
package app.storage;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.melberen.common.ApplicationKt;

/**
 * Resource lookups against the application context.
 */
public class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return ApplicationKt.getAppContext().getString(resId);
    }

    /**
     * Fills the resource's format arguments. getFormattedString and formatString forward here with
     * the same result.
     */
    public static String getString(int resId, Object... args) {
        return ApplicationKt.getAppContext().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(ApplicationKt.getAppContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(ApplicationKt.getAppContext(), resId);
    }
}
