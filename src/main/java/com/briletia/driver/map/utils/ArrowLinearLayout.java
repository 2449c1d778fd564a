/*
 * Paints a LinearLayout's background as one filled path: a rounded rectangle pulled in by
 * arrowSize on the arrow's side, plus a triangle whose tip reaches that edge of the view. The
 * padding override adds arrowSize on the current arrow side, and setArrowDirection removes the old
 * side's share before switching direction. The constructor re-applies its padding so the default
 * bottom arrow gets its share.
 */
package com.briletia.driver.map.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout drawn as a rounded bubble in one colour with an arrow on one side. Direction:
 * 1 top, 2 bottom, 3 left, 4 right; the position (0~1) places the arrow along that side.
 * The side with the arrow gets extra padding so the children stay inside the bubble.
 */
public class ArrowLinearLayout extends LinearLayout {
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float arrowSize;
    private final float radius;
    private int direction = BOTTOM;
    private float position = 0.5f;

    public ArrowLinearLayout(Context context) {
        this(context, null);
    }

    public ArrowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = 6 * density;
        radius = 6 * density;
        paint.setStyle(Paint.Style.FILL);
        // LinearLayout skips onDraw unless this is cleared, so without it the bubble would never
        // be painted.
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setBGColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setArrowDirection(int direction, float position) {
        // This must be read before direction changes, because innerPadding subtracts the current
        // side's share. Example at density 2 (a = 12): a bottom padding of 10 reads back as 22 and
        // yields 10. After switching to TOP, top gets +12 and bottom stays 10.
        int[] inner = innerPadding();
        this.direction = direction;
        this.position = position;
        setPadding(inner[0], inner[1], inner[2], inner[3]);
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // This is truncated the same way as in innerPadding, so the added and subtracted shares
        // always match.
        int a = (int) arrowSize;
        super.setPadding(left + (direction == LEFT ? a : 0), top + (direction == TOP ? a : 0),
                right + (direction == RIGHT ? a : 0), bottom + (direction == BOTTOM ? a : 0));
    }

    /** The padding as callers set it, without the arrow's share. */
    private int[] innerPadding() {
        int a = (int) arrowSize;
        return new int[]{getPaddingLeft() - (direction == LEFT ? a : 0), getPaddingTop() - (direction == TOP ? a : 0),
                getPaddingRight() - (direction == RIGHT ? a : 0), getPaddingBottom() - (direction == BOTTOM ? a : 0)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The arrow side leaves an arrowSize gap, which the triangle fills out to the view's edge.
        rect.set(direction == LEFT ? arrowSize : 0, direction == TOP ? arrowSize : 0,
                w - (direction == RIGHT ? arrowSize : 0), h - (direction == BOTTOM ? arrowSize : 0));
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        float min = radius + arrowSize;
        if (direction == TOP || direction == BOTTOM) {
            // This clamps the arrow base clear of the rounded corners. At density 2 and w = 200,
            // min is 24: position 0.05 gives 10, raised to 24, and position 0.5 gives 100. If w is
            // under 2·min, x is min.
            float x = Math.max(min, Math.min(w - min, w * position));
            float edge = direction == TOP ? rect.top : rect.bottom;
            float tip = direction == TOP ? 0 : h;
            path.moveTo(x - arrowSize, edge);
            path.lineTo(x, tip);
            path.lineTo(x + arrowSize, edge);
        } else {
            float y = Math.max(min, Math.min(h - min, h * position));
            float edge = direction == LEFT ? rect.left : rect.right;
            float tip = direction == LEFT ? 0 : w;
            path.moveTo(edge, y - arrowSize);
            path.lineTo(tip, y);
            path.lineTo(edge, y + arrowSize);
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
