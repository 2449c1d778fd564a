/*
 * Builds a row of an icon and a hidden text view, and routes taps on the whole row to a listener.
 * setSafetyRemainText shows the text and schedules one shared Runnable to hide it after
 * REMAIN_TEXT_MILLIS. Each new call cancels that pending hide, and so does detaching.
 */
package com.briletia.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * The safety shield button: its icon, and beside it a reminder text that shows for a while and
 * then folds away. A tap anywhere on it goes to the listener.
 */
public class NorleNoView extends LinearLayout {

    private static final long REMAIN_TEXT_MILLIS = 5000L;

    public interface OnSafetyClickListener {
        void onSafetyClick(View view);
    }

    private final ImageView imageView;
    private final TextView remainTextView;
    /**
     * Kept as one instance so removeCallbacks can find and cancel the hide that is pending.
     */
    private final Runnable hideRemainText = new Runnable() {
        @Override
        public void run() {
            remainTextView.setVisibility(GONE);
        }
    };
    private OnSafetyClickListener listener;

    public NorleNoView(Context context) {
        this(context, null);
    }

    public NorleNoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NorleNoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        remainTextView = new TextView(context);
        remainTextView.setVisibility(GONE);
        addView(remainTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The child views set no click listener of their own, so a tap on the icon or the text
        // reaches this listener; with none set it is ignored.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onSafetyClick(v);
            }
        });
    }

    public void setListener(OnSafetyClickListener listener) {
        this.listener = listener;
    }

    public void setNorleNoImage(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    public void setSafetyRemainText(String text) {
        // Cancelling first gives each new text its full five seconds: text set at 0 s and again at
        // 3 s hides at 8 s, not 5 s.
        removeCallbacks(hideRemainText);
        // Null or empty text hides the reminder at once and schedules nothing.
        if (TextUtils.isEmpty(text)) {
            remainTextView.setVisibility(GONE);
            return;
        }
        remainTextView.setText(text);
        remainTextView.setVisibility(VISIBLE);
        postDelayed(hideRemainText, REMAIN_TEXT_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideRemainText);
        super.onDetachedFromWindow();
    }
}
