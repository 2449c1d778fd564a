package app.storage;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import statusbar.StatusBarUtils;

/**
 * dp/sp to pixel conversion and screen size, from a context's display metrics.
 */
public class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Status bar look: translucent lays the content under a transparent bar; darkFont gives the
     * bar dark icons for a light background.
     */
    public static void setStatusBar(Activity activity, boolean translucent, boolean darkFont) {
        StatusBarUtils.setStatusBar(activity, translucent, darkFont);
    }

    public static void setStatusBarMode(Activity activity, boolean translucent, boolean darkFont) {
        setStatusBar(activity, translucent, darkFont);
    }

    public static void setStatusBarStyle(Activity activity, boolean translucent, boolean darkFont) {
        setStatusBar(activity, translucent, darkFont);
    }
}
