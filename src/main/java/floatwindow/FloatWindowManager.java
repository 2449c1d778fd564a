/*
 * Manages two independent floating views through static state. The global bubble is added to the
 * system window manager only while four conditions hold: enabled, visible, an application context
 * set by init, and overlay permission. Every setEnabled or setVisible call runs refresh, which
 * adds the bubble if it is missing and the conditions hold, or removes it when they do not. A tap
 * on the bubble relaunches the app's launch activity. The activity float is a view the Builder
 * adds to an activity's decor view; only one is tracked, and showing another removes the previous
 * one first.
 */
package floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briletia.widget.easyfloat.enums.ShowPattern;
import com.briletia.widget.easyfloat.enums.SidePattern;

import app.storage.FloatPermissionHelper;

/**
 * Floating views. The global one is the bubble over other apps that brings the app back: it
 * shows while the driver's switch is on, a screen asks for it (setVisible) and the overlay
 * permission is granted; it can be dragged. An activity's own floating view is shown with
 * {@link #with(Activity)} and removed with {@link #dismiss()}.
 */
public final class FloatWindowManager {
    public static final FloatWindowManager instance = new FloatWindowManager();

    /**
     * Set by init. Until then refresh removes but never adds the bubble, and removeGlobal only
     * drops its reference.
     */
    private static Context appContext;
    private static boolean enabled;
    private static boolean visible;
    /**
     * Set after the bubble is added and cleared on removal; refresh checks it so a second call
     * adds no second bubble.
     */
    private static View globalView;
    /**
     * The view last shown by Builder.show. It is held statically across activities until dismiss
     * clears it.
     */
    private static View activityFloat;

    private FloatWindowManager() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setFloatSwitch(boolean open) {
        setEnabled(open);
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        // Every change re-evaluates the bubble at once. Repeating the same value is harmless
        // because refresh returns early when the bubble already exists.
        refresh();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setVisible(boolean value) {
        visible = value;
        refresh();
    }

    /** Removes every floating view. */
    public static void clear() {
        removeGlobal();
        dismiss();
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void refresh() {
        // Permission is checked on every refresh, so once it is revoked, the next toggle removes
        // the bubble.
        if (!enabled || !visible || appContext == null || !FloatPermissionHelper.hasPermission(appContext)) {
            removeGlobal();
            return;
        }
        if (globalView != null) {
            return;
        }
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY is the overlay window type from API level O on, and older
        // systems use TYPE_PHONE. FLAG_NOT_FOCUSABLE lets key input reach whatever lies
        // underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.x = 0;
        // Starts at the left edge, a third of the way down: on a 1920-pixel-tall display y is 640.
        lp.y = appContext.getResources().getDisplayMetrics().heightPixels / 3;
        TextView bubble = new TextView(appContext);
        bubble.setText("T3");
        bubble.setTextColor(Color.WHITE);
        bubble.setGravity(Gravity.CENTER);
        // 52 dp converted to pixels and truncated: at density 2.75 this is 143.
        int size = (int) (52 * appContext.getResources().getDisplayMetrics().density);
        bubble.setMinWidth(size);
        bubble.setMinHeight(size);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#FF8533"));
        bubble.setBackground(bg);
        // Shares the same layout params and window manager as the window added below.
        DragTouchListener drag = new DragTouchListener(lp, wm);
        bubble.setOnTouchListener(drag);
        bubble.setOnClickListener(v -> {
            Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
            if (launch != null) {
                // NEW_TASK is required to start an activity from an application context.
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new
                // one.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                appContext.startActivity(launch);
            }
        });
        // globalView is assigned only after addView returns, so if adding throws, the next refresh
        // tries again.
        wm.addView(bubble, lp);
        globalView = bubble;
    }

    private static void removeGlobal() {
        if (globalView != null && appContext != null) {
            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            try {
                // removeView throws if the view is no longer attached to the window manager; the
                // reference is cleared either way.
                wm.removeView(globalView);
            } catch (IllegalArgumentException ignored) {
                // already detached
            }
        }
        globalView = null;
    }

    // ---- an activity's own floating view ----

    /** Called with the floating view once it is shown. */
    public interface OnFloatShown {
        void onShown(View floatView);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Removes the activity floating view. */
    public static void dismiss() {
        // If the view has already left its parent, only the reference is dropped.
        if (activityFloat != null && activityFloat.getParent() instanceof ViewGroup) {
            ((ViewGroup) activityFloat.getParent()).removeView(activityFloat);
        }
        activityFloat = null;
    }

    /** Moves the activity floating view to (x, y); view is ignored when null. */
    public static void updateFloat(View view, int x, int y) {
        View target = view != null ? view : activityFloat;
        // Only views with FrameLayout params, which show gives them in the decor view, are moved;
        // anything else is left as it is.
        if (target != null && target.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) target.getLayoutParams();
            // Forcing START|TOP makes the margins absolute offsets from the top-left corner,
            // replacing the gravity set in show.
            lp.gravity = Gravity.START | Gravity.TOP;
            lp.leftMargin = x;
            lp.topMargin = y;
            target.setLayoutParams(lp);
        }
    }

    public static final class Builder {
        private final Activity activity;
        /**
         * With the default END the float sits at the top-right, since show always adds TOP.
         */
        private int gravity = Gravity.END;
        private int offsetX;
        private int offsetY;
        private View layout;
        private OnFloatShown shown;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** The side the view settles on; only the activity's own side is used here. */
        public Builder setSideGravity(int sideGravity) {
            return this;
        }

        public Builder setOffset(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
            return this;
        }

        public Builder setShowPattern(ShowPattern pattern) {
            return this;
        }

        public Builder setSidePattern(SidePattern pattern) {
            return this;
        }

        public Builder setLayout(View layout, OnFloatShown shown) {
            this.layout = layout;
            this.shown = shown;
            return this;
        }

        /** Shows the layout over the activity's content, replacing an earlier activity float. */
        public void show() {
            if (layout == null || activity.isFinishing()) {
                return;
            }
            // Removes any earlier activity float, even one on another activity, before this one is
            // added.
            dismiss();
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity | Gravity.TOP);
            lp.leftMargin = offsetX;
            lp.topMargin = offsetY;
            // addView throws IllegalStateException if the layout already has a parent, so the
            // layout passed in must be detached.
            decor.addView(layout, lp);
            activityFloat = layout;
            if (shown != null) {
                // Called right after the view is added, possibly before it has been laid out.
                shown.onShown(layout);
            }
        }
    }
}
