/*
 * Draws the day cells of a multi-month calendar used to pick make-up leave days. v paints a
 * bordered card behind cells whose scheme list is null, using the calendar's scheme color when the
 * scheme is 旷工 and LTGRAY otherwise. w paints a card bordered in 0xFF007AFF for current-month
 * cells, and x writes the day number with a label line below it. In x, day numbers of today or
 * later are drawn with textPaint, judged against the today field that the constructor fills once.
 */
package com.briletia.adriver.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

import java.util.List;

/**
 * 补假 选择自定义月视图
 */
public class SupplementSelectMonthView extends MultiMonthView {
    /**
     * Centered anti-aliased paint for today-or-later day numbers; x copies f's color and e's size
     * into it on every call.
     */
    public Paint textPaint = new Paint();
    public Context context;
    public Calendar today = new Calendar();
    /**
     * 5dp in pixels, set in the constructor before any card is drawn.
     */
    public int inset;

    public SupplementSelectMonthView(Context context) {
        super(context);
        this.context = context;
        this.inset = dpToPx(context, 5f);
        initPaint();
        initToday();
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 4dp at density 2.625 gives 10.5 + 0.5 = 11.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 返回节日或节气名称，如果都为空，则为空串
     *
     * @param calendar calendar
     * @return String
     */
    public final String getHolidayName(Calendar calendar) {
        // Priority is traditional festival, then solar term, then Gregorian festival; all empty
        // yields an empty string.
        if (!TextUtils.isEmpty(calendar.getTraditionFestival())) {
            return calendar.getTraditionFestival();
        } else if (!TextUtils.isEmpty(calendar.getSolarTerm())) {
            return calendar.getSolarTerm();
        } else if (!TextUtils.isEmpty(calendar.getGregorianFestival())) {
            return calendar.getGregorianFestival();
        } else {
            return "";
        }
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(false);
    }

    public final void initToday() {
        java.util.Calendar today11 = java.util.Calendar.getInstance();
        today11.setTimeInMillis(System.currentTimeMillis());
        today.setYear(today11.get(java.util.Calendar.YEAR));
        // Adds 1 because java.util.Calendar months start at 0.
        today.setMonth(today11.get(java.util.Calendar.MONTH) + 1);
        today.setDay(today11.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * 是否为今天及之后
     *
     * @param calendar calendar
     * @return  boolean
     */
    public final boolean isTodayOrLater(Calendar calendar) {
        // Today itself counts, since compareTo returns 0 for an equal date.
        return calendar.compareTo(today) >= 0;
    }

    /**
     * 绘制没有标记列表的日期的背景，旷工日期使用标记颜色
     *
     * @param canvas     canvas
     * @param calendar   日历日期
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     */
    @Override
    public void v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        if (calendar.getSchemes() == null) {
            // Only the border color changes for 旷工; the white inner card is drawn the same either
            // way.
            if (TextUtils.equals(calendar.getScheme(), "旷工")) {
                n.setColor(calendar.getSchemeColor());
            }else {
                n.setColor(Color.LTGRAY);
            }
            canvas.drawRoundRect(new RectF(x + inset, y + inset, x + w - inset, y + v - inset), dpToPx(context, 4), dpToPx(context, 4), n);
            n.setColor(Color.WHITE);
            // The inner card's bottom stops 0.35 * v above the outer card's bottom, so the border
            // color also fills a band at the bottom of the cell.
            canvas.drawRoundRect(new RectF(x + inset + dpToPx(context, 1), y + inset + dpToPx(context, 1), x + w - inset - dpToPx(context, 1), (float) (y + v - inset - v * 0.35)
            ), dpToPx(context, 4), dpToPx(context, 4), n);
        }
    }

    /**
     * 绘制本月选中日期的背景
     *
     * @param canvas     canvas
     * @param calendar   日历日期
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @return false
     */
    @Override
    public boolean w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected,boolean isHightLight) {
        // Draws only for current-month cells and always returns false.
        if (calendar.isCurrentMonth()) {
            o.setColor(0xFF007AFF);
            canvas.drawRoundRect(new RectF(x + inset, y + inset, x + w - inset, y + v - inset), dpToPx(context, 4), dpToPx(context, 4), o);
            o.setColor(Color.WHITE);
            canvas.drawRoundRect(new RectF(x + inset + dpToPx(context, 1), y + inset + dpToPx(context, 1), x + w - inset - dpToPx(context, 1), (float) (y + v - inset - v * 0.35)
            ), dpToPx(context, 4), dpToPx(context, 4), o);
        }

        return false;
    }

    @Override
    public void x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // Baselines add the field this.x to top for the day number and to y + v / 5 for the label.
        final int cx = x + w / 2;
        final int top = y - v / 6;

        f.setFakeBoldText(true);

        e.setFakeBoldText(false);
        g.setFakeBoldText(false);
        j.setFakeBoldText(false);

        g.setFakeBoldText(false);
        p.setFakeBoldText(false);
        q.setFakeBoldText(false);
        s.setFakeBoldText(false);


        // Today-or-later numbers therefore use f's color at e's size.
        textPaint.setColor(f.getColor());
        textPaint.setTextSize(e.getTextSize());

        //日历cell确认选中日期
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top, q);
            // A selected cell shows its day with q and the fixed label 补假.
            canvas.drawText("补假", cx, this.x + y + v / 5, g);
        }
        //标记事件提示
        else if (hasScheme) {
            // The today-or-later test comes before the month test, so a future date uses textPaint
            // even outside the current month; earlier dates use p in the current month and f
            // otherwise.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top,
                    isTodayOrLater(calendar) ? textPaint ://今天及之后
                            calendar.isCurrentMonth() ? p :
                                    f

            );
            String scheme = calendar.getScheme();
            // The scheme string is drawn with g, and if the list has entries, the first entry's
            // text is drawn on the same baseline over it, using s recolored to 0xFFFF0042 in the
            // current month or i otherwise.
            canvas.drawText(scheme, cx, this.x + y + v / 5, g);
            List<Calendar.Scheme> schemes = calendar.getSchemes();
            if (calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
                s.setColor(0xFFFF0042);
                canvas.drawText(schemes.get(0).getScheme(), cx, this.x + y + v / 5, calendar.isCurrentMonth() ? s : i);
            }
        }
        //非选中，非标记
        else {
            // Today-or-later days take textPaint; earlier days use e in the current month and f
            // otherwise.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top,
                    isTodayOrLater(calendar) ? textPaint :
                            (calendar.isCurrentMonth() ? e : f));
        }
    }
}
