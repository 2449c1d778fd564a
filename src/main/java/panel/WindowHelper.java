package panel;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.briletia.car.driver.msglib.kpswitch.widget.KPSwitchPanelRelativeLayout;

/**
 * Watches an activity's window for the soft keyboard and tells the input panel, for windows whose
 * root does not resize.
 */
public final class WindowHelper {
    /** A visible-frame loss above this share of the screen is taken as the keyboard. */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    private WindowHelper() {
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, KPSwitchPanelRelativeLayout panel) {
        View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int screenHeight = content.getRootView().getHeight();
                int hidden = screenHeight - visible.bottom;
                boolean nowShowing = screenHeight > 0 && hidden > screenHeight * KEYBOARD_MIN_SHARE;
                if (nowShowing == showing) {
                    return;
                }
                showing = nowShowing;
                if (nowShowing) {
                    panel.onKeyboardShowing(hidden);
                } else {
                    panel.onKeyboardHidden();
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }
}
