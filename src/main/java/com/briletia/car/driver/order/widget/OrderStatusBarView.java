/*
 * Shows whether the driver is online as a white label on a colored strip, by polling the global
 * online status on the main thread. The label stays empty until start runs; start schedules a
 * self-repeating refresh, and both stop and detaching from the window cancel it.
 */
package com.briletia.car.driver.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.briletia.lib.data.OnLineStatus;

import cl.ServiceLocator;

/**
 * Strip at the top of an order page telling whether the driver is listening for orders; while
 * started it refreshes every few seconds.
 */
public class OrderStatusBarView extends AppCompatTextView {
    private static final long REFRESH_MILLIS = 5000L;

    /**
     * The handler uses the main looper, so the refresh always touches the view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            boolean online = ServiceLocator.getOnlineStatus() == OnLineStatus.ONLINE;
            setText(online ? "听单中" : "未在听单");
            setBackgroundColor(online ? Color.parseColor("#39BD91") : Color.parseColor("#9D9D9D"));
            // Re-posts itself, so a single start keeps refreshing every 5 seconds until its
            // callbacks are removed.
            handler.postDelayed(this, REFRESH_MILLIS);
        }
    };

    public OrderStatusBarView(Context context) {
        this(context, null);
    }

    public OrderStatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
    }

    public void start() {
        // Removing first keeps repeated start calls from running two loops at once.
        handler.removeCallbacks(refresh);
        handler.post(refresh);
    }

    public void stop() {
        handler.removeCallbacks(refresh);
    }

    public void showStatus(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTopMargin(int px) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only margin-capable layout params are changed; before the view has params, or under a
        // parent without margins, the call does nothing.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = px;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
