/*
 * Draws a rounded bubble behind its own text, with a downward triangular pointer under it. The
 * constructor adds the pointer's height to the bottom padding, so the text sits above the pointer.
 * onDraw fills the body and the pointer in one colour before the text is drawn on top. setAnglePos
 * stores a position in the parent's coordinates and redraws; until it is called, the pointer sits
 * at the bubble's centre.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text bubble with a pointer on its bottom edge at anglePos (in the parent's coordinates), so
 * that the pointer marks a point on the bar below it even when the bubble is pushed inside the
 * parent's edges.
 */
public class AnglePopView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float angleSize;
    private float anglePos = -1f;

    public AnglePopView(Context context) {
        this(context, null);
    }

    public AnglePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        angleSize = 5 * density;
        paint.setColor(Color.parseColor("#FFF1E6"));
        setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density + angleSize));
        setTextColor(Color.parseColor("#1E2642"));
        setTextSize(12);
    }

    public void setAnglePos(float anglePos) {
        this.anglePos = anglePos;
        invalidate();
    }

    public float getAnglePos() {
        return anglePos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - angleSize;
        float radius = angleSize;
        rect.set(0, 0, getWidth(), bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Subtracting getX() turns the parent-space position into a local x, which is then clamped
        // so the pointer's half-base of angleSize stays inside the bubble. For example, with
        // density 2 (angleSize 10), width 100, getX() 40 and anglePos 45, the local x is 5, which
        // is raised to 10.
        float x = anglePos < 0 ? getWidth() / 2f : Math.max(angleSize, Math.min(getWidth() - angleSize, anglePos - getX()));
        path.reset();
        path.moveTo(x - angleSize, bottom);
        path.lineTo(x, getHeight());
        path.lineTo(x + angleSize, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
