package com.briletia.adriver.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera view's focus frame (view_camera's fouce_view): a square outline with a short mark
 * in the middle of each side.
 */
public class FoucsView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FoucsView(Context context) {
        this(context, null);
    }

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#EE16AE16"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A quarter of the screen's width on each side, unless the layout fixes the size.
        int side = getResources().getDisplayMetrics().widthPixels / 4;
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float inset = paint.getStrokeWidth() / 2;
        float mark = Math.min(w, h) / 8;
        canvas.drawRect(inset, inset, w - inset, h - inset, paint);
        canvas.drawLine(inset, h / 2, mark, h / 2, paint);
        canvas.drawLine(w - mark, h / 2, w - inset, h / 2, paint);
        canvas.drawLine(w / 2, inset, w / 2, mark, paint);
        canvas.drawLine(w / 2, h - mark, w / 2, h - inset, paint);
    }
}
