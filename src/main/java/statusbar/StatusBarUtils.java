/*
 * Sets the status bar colour through the window and switches dark icons through the decor view's
 * system UI flags. setColor, setStatusBarLightMode and the two-argument setStatusBar only forward
 * to setStatusBarColor or setLightStatusBar. The three-argument setStatusBar can lay content under
 * a transparent bar and then always applies the icon style.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon style.
 */
public class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucency is cleared and system bar backgrounds are enabled because the window's
        // status bar colour takes effect only under those flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** light: dark icons on a light bar. */
    @SuppressWarnings("deprecation")
    public static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        // Starts from the current flags so the other system UI bits are kept; only the
        // light-status-bar bit is set or cleared.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarLightMode(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    public static void setStatusBar(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    /** translucent: content drawn under a transparent bar; darkFont: dark icons. */
    @SuppressWarnings("deprecation")
    public static void setStatusBar(Activity activity, boolean translucent, boolean darkFont) {
        Window window = activity.getWindow();
        if (translucent) {
            View decor = window.getDecorView();
            // These layout flags let the content extend under the status bar with stable insets.
            // The bar is then made transparent so the content shows through.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            setStatusBarColor(activity, Color.TRANSPARENT);
        }
        // Runs whether or not translucent is set, so the icon style is updated on every call.
        setLightStatusBar(window, darkFont);
    }
}
