/*
 * Builds its three child views in code with a fixed 48dp row height, so no layout file is needed.
 * By default the back button walks the context chain to the hosting Activity and sends it a back
 * press, until a caller's listener replaces that. Top padding is driven by two setters that both
 * reapply it, so they may be called in either order.
 */
package com.briletia.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A page's title bar: a back button on the left (a back press unless a listener is set),
 * the title in the middle and an optional text action on the right. An immersive bar is drawn
 * under a transparent status bar and keeps its content below it (setStatusBarHeight).
 */
public class HeadView extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private int statusBarHeight;
    private boolean immersive;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 48dp row height also sizes the square back button and the title's side margins, so
        // the title stays centred and clear of the back button.
        int height = dp(48);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        leftView = new TextView(context);
        leftView.setText("‹");
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        leftView.setTextColor(Color.parseColor("#333333"));
        leftView.setGravity(Gravity.CENTER);
        leftView.setContentDescription("返回");
        addView(leftView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        // This is the default action; setOnLeftClickListener replaces this listener, so a custom
        // listener must do its own back handling.
        leftView.setOnClickListener(v -> finishHost());

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#1B1A1A"));
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER);
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(Color.parseColor("#FF8533"));
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(dp(12), 0, dp(12), 0);
        rightView.setVisibility(GONE);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(int value) {
        // Adds 0.5 to round to the nearest pixel: dp(12) at density 2.625 is 31.5, which becomes
        // 32 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void finishHost() {
        Context c = getContext();
        // A view's context can be a wrapper such as a themed one, so unwrap until an Activity
        // appears; if none is found the press is ignored.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            ((Activity) c).onBackPressed();
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setLeftVisibility(boolean visible) {
        leftView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTxt(CharSequence text) {
        rightView.setText(text);
        // Setting text also shows the action, which starts hidden.
        rightView.setVisibility(VISIBLE);
    }

    public void setRightTxtVisibility(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public void hideRightText() {
        setRightTxtVisibility(false);
    }

    /** The height (px) of the status bar an immersive bar is drawn under. */
    public void setStatusBarHeight(int height) {
        statusBarHeight = height;
        applyTopInset();
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
        applyTopInset();
    }

    private void applyTopInset() {
        // Only an immersive bar gets the status bar's height as top padding; turning immersive off
        // sets it back to 0, and the other sides keep their values.
        setPadding(getPaddingLeft(), immersive ? statusBarHeight : 0, getPaddingRight(), getPaddingBottom());
    }

    /** Drops the click listeners, so the bar no longer holds its host. */
    public void release() {
        // The back button's default listener is cleared too, so after release it no longer goes
        // back.
        leftView.setOnClickListener(null);
        rightView.setOnClickListener(null);
    }
}
