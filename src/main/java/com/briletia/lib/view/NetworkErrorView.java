/*
 * Lays out a centred column of a message and a retry button in code, and forwards retry taps to a
 * listener of its own interface type.
 */
package com.briletia.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 网络异常页: a message and a retry button; the retry click goes to the listener.
 */
public class NetworkErrorView extends LinearLayout {

    /**
     * Set through setListener; it receives the retry button itself as the view.
     */
    public interface OnClickListener {
        void onClick(View view);
    }

    private OnClickListener listener;

    public NetworkErrorView(Context context) {
        this(context, null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText("网络异常，请检查网络后重试");
        message.setTextColor(Color.parseColor("#4A4E5B"));
        message.setGravity(Gravity.CENTER);
        addView(message);
        TextView retry = new TextView(context);
        retry.setText("重新加载");
        retry.setTextColor(Color.WHITE);
        retry.setBackgroundColor(Color.parseColor("#FF8533"));
        retry.setGravity(Gravity.CENTER);
        // The method reference reads the field at click time, so a listener set after construction
        // still gets the tap.
        retry.setOnClickListener(this::onRetryClick);
        addView(retry);
    }

    /**
     * With no listener set, a retry tap does nothing; setListener(null) detaches a listener the
     * same way.
     */
    private void onRetryClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
