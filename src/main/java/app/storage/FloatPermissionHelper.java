package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * The "draw over other apps" permission the floating window needs. The settings page is opened
 * for a result with {@link #REQUEST_CODE}.
 */
public class FloatPermissionHelper {
    public static final int REQUEST_CODE = 293;

    private FloatPermissionHelper() {
    }

    public static boolean hasPermission(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }

    private static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
    }

    public static void requestPermission(Activity activity) {
        activity.startActivityForResult(settingsIntent(activity), REQUEST_CODE);
    }

    public static void requestPermission(Context context, Fragment fragment) {
        fragment.startActivityForResult(settingsIntent(context), REQUEST_CODE);
    }
}
