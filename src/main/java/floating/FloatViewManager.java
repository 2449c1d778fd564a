package floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.storage.AppManager;

/**
 * Shows a view floating over the top of the activity in front, and takes it away again. The view's
 * tag holds the activity it was shown on.
 */
public final class FloatViewManager {
    private static final FloatViewManager INSTANCE = new FloatViewManager();

    private FloatViewManager() {
    }

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }

    /** Returns false when no activity is in front to show the view on. */
    public boolean showView(View view) {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setTag(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(view, params);
        return true;
    }

    public void removeView(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && view.getParent() == content) {
            content.removeView(view);
        }
    }
}
