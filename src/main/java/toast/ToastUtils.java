/*
 * Shows short toasts from any thread and keeps at most one on screen. Every show path ends in
 * runOnMain, which runs the work at once on the main thread or posts it there, so the shared
 * current toast is only read and written on the main thread. Each new toast first cancels the one
 * before it through cancelCurrent. The context is the application passed to init, or getAppContext
 * until init has been called.
 */
package toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melberen.common.ApplicationKt;

/**
 * Short toasts from any thread (they are shown on the main thread). A new toast replaces the one
 * still showing. Empty texts are not shown.
 */
public class ToastUtils {
    /**
     * Bound to the main looper, so a posted Runnable runs on the main thread whichever thread
     * posted it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;
    /**
     * Only touched inside runOnMain work, so reads and writes stay on the main thread; null when
     * nothing is showing.
     */
    @SuppressLint("StaticFieldLeak")
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    private static Context context() {
        return appContext != null ? appContext : ApplicationKt.getAppContext();
    }

    public static void show(CharSequence text) {
        // Checked on the caller's thread before anything is posted, so null or "" never reaches
        // makeText; a string resource that resolves to "" is dropped here too.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> {
            cancelCurrent();
            current = Toast.makeText(context(), text, Toast.LENGTH_SHORT);
            current.show();
        });
    }

    public static void show(int resId) {
        // The string is resolved on the calling thread, before the hop to the main thread.
        show(context().getString(resId));
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showToastResId(int resId) {
        show(resId);
    }

    /** Shows the text in the given layout, in its first TextView. */
    public static void showCustom(CharSequence text, int layoutRes) {
        // Unlike show, there is no empty check, so an empty text still shows the layout.
        runOnMain(() -> {
            cancelCurrent();
            View view = LayoutInflater.from(context()).inflate(layoutRes, null);
            TextView textView = firstTextView(view);
            // A layout with no TextView is still shown, just without the text.
            if (textView != null) {
                textView.setText(text);
            }
            current = new Toast(context());
            current.setView(view);
            current.setDuration(Toast.LENGTH_SHORT);
            current.show();
        });
    }

    /**
     * Depth-first and in child order, so a TextView earlier in the tree wins over one nested
     * deeper in a later sibling.
     */
    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void cancelCurrent() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the work runs before this returns; from any other thread it runs
        // later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
