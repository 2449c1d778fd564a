/*
 * Draws a bar centred vertically, in three layers. First a track spans the inset width. Then a
 * light segment runs from the left end to the smaller of startProgress and progress. Then the main
 * fill runs from there up to progress. Over the bar, each StepItem gets a dot at its fraction of
 * the width, with its title above and its subtitle below, both centred on the dot. Each setter
 * stores its value and calls invalidate, so onDraw uses whatever was set last, in any order.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A task's ladder drawn as a bar: a grey track, an orange fill up to the progress, and one dot per
 * step with its title above and subtitle below, each at its position (0 to 1) along the bar.
 */
public class StepProgressView extends View {

    /**
     * One step of the ladder, at position (0 to 1) along the bar.
     */
    public static class StepItem {
        public final float position;
        public String title;
        public String subTitle;
        public int color = Color.GRAY;
        public boolean isEndpoint;

        public StepItem(float position) {
            this.position = position;
        }
    }

    private static final int TRACK_COLOR = Color.parseColor("#F0F1F5");
    private static final int START_COLOR = Color.parseColor("#FFB27F");
    private static final int FILL_COLOR = Color.parseColor("#FF8533");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private StepItem[] steps = new StepItem[0];
    private float startProgress;
    private float progress;

    public StepProgressView(Context context) {
        this(context, null);
    }

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setStepArray(StepItem[] steps) {
        this.steps = steps == null ? new StepItem[0] : steps;
        invalidate();
    }

    /**
     * The part of the bar before the first shown step, filled in a lighter colour.
     */
    public void setStartProgress(float startProgress) {
        this.startProgress = startProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to 0..1 so the fill stays within the bar. startProgress is not clamped, but the
        // drawing only uses its minimum with progress.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48dp of content plus vertical padding, which leaves room for a title 9dp above
        // the centre and a subtitle 18dp below it; the width takes what the parent offers.
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both ends are pulled in by 6dp, so a 5dp dot at position 0 or 1 is not cut off at the
        // view's edge.
        float left = getPaddingLeft() + 6 * density;
        float right = getWidth() - getPaddingRight() - 6 * density;
        float width = Math.max(0f, right - left);
        float centerY = getHeight() / 2f;
        float barHeight = 4 * density;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TRACK_COLOR);
        canvas.drawRect(left, centerY - barHeight / 2, right, centerY + barHeight / 2, paint);
        paint.setColor(START_COLOR);
        // For example, with width 200, startProgress 0.3 and progress 0.5, the light part covers 0
        // to 60 and the main fill covers 60 to 100. With progress 0.2, the light part stops at 40
        // and the main fill is empty.
        canvas.drawRect(left, centerY - barHeight / 2, left + width * Math.min(startProgress, progress),
                centerY + barHeight / 2, paint);
        paint.setColor(FILL_COLOR);
        canvas.drawRect(left + width * Math.min(startProgress, progress), centerY - barHeight / 2,
                left + width * progress, centerY + barHeight / 2, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * density);
        for (StepItem step : steps) {
            // position is not clamped, so a value outside 0..1 puts the dot and its text beyond
            // the end of the bar.
            float x = left + width * step.position;
            paint.setColor(step.color);
            // Endpoint steps get a 3dp dot and the others a 5dp dot. The title and subtitle share
            // the dot's colour, because the paint colour is set once per step.
            canvas.drawCircle(x, centerY, (step.isEndpoint ? 3 : 5) * density, paint);
            if (step.title != null) {
                canvas.drawText(step.title, x, centerY - 9 * density, paint);
            }
            if (step.subTitle != null) {
                canvas.drawText(step.subTitle, x, centerY + 18 * density, paint);
            }
        }
    }
}
