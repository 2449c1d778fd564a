/*
 * A full-width bar drawn in code, with a centered label, an optional fare line and a white thumb
 * at the left that the driver drags across. Releasing the thumb past 80% of the track, or a click,
 * calls slideOver, which locks the bar until resetState runs. setPenddingState stores the step,
 * resets the thumb and relabels the bar. startCountdown disables the bar for a number of seconds
 * and shows a ticking suffix.
 */
package com.briletia.car.driver.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部滑条: the driver drags the thumb to the end to confirm the current step. The pending state
 * (1-9) names the step and picks the label; the host reads it back in onSlideOver.
 */
public class SlideView extends FrameLayout {

    /**
     * Only changes the labels of states 2 and 5.
     */
    public enum ContentType {
        NORMAL,
        CARPOOL
    }

    /**
     * onSlideOver is required; the start and restore hooks are called on touch down and on a
     * release short of the end.
     */
    public interface OnSlideListener {
        void onSlideOver();

        default void onSlideStart() {
        }

        default void onSlideRestore() {
        }
    }

    private final View thumb;
    private final TextView contentText;
    private final TextView fareText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSlideListener listener;
    private ContentType contentType = ContentType.NORMAL;
    private int penddingState;
    /**
     * Set after a completed slide; while it is set, touches and clicks do nothing.
     */
    private boolean slid;
    /**
     * Finger x minus the thumb offset at touch down, so the thumb keeps its distance from the
     * finger while dragging.
     */
    private float downX;
    private int countdown;
    private String content = "";

    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            // For startCountdown(3) the label shows (3s), then (2s) and (1s) one second apart; at
            // 0 the plain label returns and the bar is enabled again.
            countdown--;
            if (countdown > 0) {
                contentText.setText(content + "(" + countdown + "s)");
                handler.postDelayed(this, 1000L);
            } else {
                contentText.setText(content);
                setEnabled(true);
            }
        }
    };

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(56));
        setBackgroundColor(Color.parseColor("#FF8533"));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        contentText = new TextView(context);
        contentText.setTextColor(Color.WHITE);
        contentText.setTextSize(18);
        contentText.setGravity(Gravity.CENTER);
        fareText = new TextView(context);
        fareText.setTextColor(Color.WHITE);
        fareText.setGravity(Gravity.CENTER);
        fareText.setVisibility(GONE);
        texts.addView(contentText);
        texts.addView(fareText);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb = new View(context);
        thumb.setBackgroundColor(Color.WHITE);
        addView(thumb, new LayoutParams(dp(56), LayoutParams.MATCH_PARENT, Gravity.START));
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 56dp at density 2.75 is 154px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        contentText.setText(this.content);
    }

    public int getPenddingState() {
        return penddingState;
    }

    /**
     * Call setContentType before this, because the label is chosen now; states without a case,
     * such as 6 and 7, keep the current label.
     */
    public void setPenddingState(int state) {
        penddingState = state;
        resetState();
        setContent(labelOf(state));
    }

    private String labelOf(int state) {
        switch (state) {
            case 1:
                return "开始服务";
            case 2:
                return contentType == ContentType.CARPOOL ? "到达上车点" : "到达乘客上车点";
            case 3:
                return "乘客已上车";
            case 4:
                return "到达途经点";
            case 5:
                return contentType == ContentType.CARPOOL ? "乘客已下车" : "到达目的地";
            case 8:
                return "选择目的地";
            case 9:
                return "等待乘客预付";
            default:
                return content;
        }
    }

    /**
     * The slider stays disabled for the given seconds, showing what is left after the label.
     */
    public void startCountdown(int seconds) {
        // Removing any pending tick first lets a new countdown replace a running one instead of
        // speeding it up.
        handler.removeCallbacks(countdownTick);
        countdown = seconds;
        setEnabled(false);
        contentText.setText(content + "(" + countdown + "s)");
        handler.postDelayed(countdownTick, 1000L);
    }

    public void showRealTimeFare(boolean onePriceFlag, String fare) {
        fareText.setVisibility(VISIBLE);
        fareText.setText((onePriceFlag ? "一口价 " : "实时计价 ") + fare + "元");
    }

    /**
     * Puts the thumb back at the start so the driver can slide again.
     */
    public void resetState() {
        slid = false;
        thumb.setTranslationX(0f);
    }

    private float maxOffset() {
        // Never negative, and 0 before layout while the width is still 0.
        return Math.max(0, getWidth() - thumb.getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled by a countdown or locked after a slide, the bar consumes no touches.
        if (!isEnabled() || slid) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch anywhere in the bar starts a drag, not only a touch on the thumb.
                downX = event.getX() - thumb.getTranslationX();
                if (listener != null) {
                    listener.onSlideStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                thumb.setTranslationX(Math.max(0f, Math.min(maxOffset(), event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release or cancel completes the slide at 80% of the track or more: a 1000px
                // bar with a 154px thumb has 846px of track and a threshold of 676.8. The
                // maxOffset check stops a bar that has not been laid out from completing at offset
                // 0.
                if (maxOffset() > 0 && thumb.getTranslationX() >= maxOffset() * 0.8f) {
                    slideOver();
                } else {
                    resetState();
                    if (listener != null) {
                        listener.onSlideRestore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * A click (as from accessibility services) completes the slide like a full drag.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        if (isEnabled() && !slid) {
            slideOver();
        }
        return true;
    }

    private void slideOver() {
        slid = true;
        // Snaps the thumb to the end before notifying, so the host sees the finished state.
        thumb.setTranslationX(maxOffset());
        if (listener != null) {
            listener.onSlideOver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(countdownTick);
        super.onDetachedFromWindow();
    }
}
