// Stand-in for the calendar library's multi-select month view (the library is not on Maven
// Central): draws one month as a 6 x 7 grid and toggles the selection of current-month days on
// tap. Subclasses draw through v (scheme background), w (selected background) and x (texts); the
// paints, the cell size (w, v) and the text baseline (x) keep the short names the subclasses use.
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiMonthView extends View {

    /** Current-month day text. */
    protected Paint e = new Paint();
    /** Other-month day text. */
    protected Paint f = new Paint();
    /** Current-month label text. */
    protected Paint g = new Paint();
    /** Other-month label text. */
    protected Paint i = new Paint();
    /** Selected label text. */
    protected Paint j = new Paint();
    /** Scheme background. */
    protected Paint n = new Paint();
    /** Selected background. */
    protected Paint o = new Paint();
    /** Scheme day text. */
    protected Paint p = new Paint();
    /** Selected day text. */
    protected Paint q = new Paint();
    /** Today's text. */
    protected Paint r = new Paint();
    /** Scheme label text. */
    protected Paint s = new Paint();
    /** Cell width. */
    protected int w;
    /** Cell height. */
    protected int v;
    /** Text baseline inside a cell. */
    protected int x;

    CalendarView host;
    private final List<Calendar> items = new ArrayList<>();

    public MultiMonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        float text = 15 * density;
        float label = 10 * density;
        setupText(e, 0xFF333333, text);
        setupText(f, 0xFFBBBBBB, text);
        setupText(g, 0xFF666666, label);
        setupText(i, 0xFFBBBBBB, label);
        setupText(j, 0xFFFFFFFF, label);
        setupText(p, 0xFF333333, text);
        setupText(q, 0xFF007AFF, text);
        setupText(r, 0xFFFF5722, text);
        setupText(s, 0xFFFF0042, label);
        n.setAntiAlias(true);
        n.setStyle(Paint.Style.FILL);
        o.setAntiAlias(true);
        o.setStyle(Paint.Style.FILL);
        o.setColor(0xFF007AFF);
    }

    private static void setupText(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    /** Builds the 42 days shown for the host's month, from the Sunday on or before the 1st. */
    void setup() {
        items.clear();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(host.getCurYear(), host.getCurMonth() - 1, 1);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        first.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        java.util.Calendar now = java.util.Calendar.getInstance();
        for (int k = 0; k < 42; k++) {
            Calendar day = new Calendar();
            day.setYear(first.get(java.util.Calendar.YEAR));
            day.setMonth(first.get(java.util.Calendar.MONTH) + 1);
            day.setDay(first.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == host.getCurMonth() && day.getYear() == host.getCurYear());
            day.setCurrentDay(day.getYear() == now.get(java.util.Calendar.YEAR)
                    && day.getMonth() == now.get(java.util.Calendar.MONTH) + 1
                    && day.getDay() == now.get(java.util.Calendar.DAY_OF_MONTH));
            Calendar scheme = host.getScheme(day);
            if (scheme != null) {
                day.setScheme(scheme.getScheme());
                day.setSchemeColor(scheme.getSchemeColor());
                if (scheme.getSchemes() != null) {
                    for (Calendar.Scheme one : scheme.getSchemes()) {
                        day.addScheme(one.getShcemeColor(), one.getScheme());
                    }
                }
            }
            items.add(day);
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, cell * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        w = getWidth() / 7;
        v = getHeight() / 6;
        Paint.FontMetrics metrics = e.getFontMetrics();
        x = (int) (v / 2 - metrics.descent + (metrics.bottom - metrics.top) / 2);
        for (int k = 0; k < items.size(); k++) {
            Calendar day = items.get(k);
            int left = (k % 7) * w;
            int top = (k / 7) * v;
            boolean hasScheme = day.hasScheme();
            boolean isSelected = host.isSelected(day);
            if (isSelected) {
                w(canvas, day, left, top, hasScheme, true, false);
            } else if (hasScheme) {
                v(canvas, day, left, top, true);
            }
            x(canvas, day, left, top, hasScheme, isSelected);
        }
    }

    /** Draws the background of a day that has a scheme and is not selected. */
    public void v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        n.setColor(calendar.getSchemeColor() == 0 ? Color.LTGRAY : calendar.getSchemeColor());
        canvas.drawRoundRect(new RectF(x + 4, y + 4, x + w - 4, y + v - 4), 8, 8, n);
    }

    /** Draws the background of a selected day; true lets the scheme background show too. */
    public boolean w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isHightLight) {
        canvas.drawRoundRect(new RectF(x + 4, y + 4, x + w - 4, y + v - 4), 8, 8, o);
        return false;
    }

    /** Draws the day number and the scheme label. */
    public void x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + w / 2;
        int top = y - v / 6;
        Paint dayPaint = isSelected ? j : calendar.isCurrentDay() ? r : calendar.isCurrentMonth() ? e : f;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top, dayPaint);
        if (hasScheme && calendar.getScheme() != null) {
            canvas.drawText(calendar.getScheme(), cx, this.x + y + v / 5, isSelected ? j : calendar.isCurrentMonth() ? g : i);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return host.isSelectable();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && w > 0 && v > 0) {
            int column = Math.min(6, (int) (event.getX() / w));
            int row = Math.min(5, (int) (event.getY() / v));
            int index = row * 7 + column;
            if (index < items.size()) {
                host.toggle(items.get(index));
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
