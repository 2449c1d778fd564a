package app.storage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * For screens drawn under a transparent status bar: its height, and the top padding that keeps
 * the content below it.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The top inset of a screen: the status bar, or the notch (in dp) when it is taller. */
    public static int topInset(Context context, int notchHeightDp) {
        int notch = (int) (notchHeightDp * context.getResources().getDisplayMetrics().density);
        return Math.max(getStatusBarHeight(context), notch);
    }

    public static void applyStatusBarPadding(Activity activity, int statusBarHeight) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setPadding(root.getPaddingLeft(), statusBarHeight, root.getPaddingRight(), root.getPaddingBottom());
        }
    }
}
