/*
 * Draws the day cells of a multi-month calendar used to pick leave days. v paints a light-gray
 * bordered card behind cells whose scheme list is null, w paints a card bordered in 0xFF007AFF for
 * current-month cells, and x writes the day number with a label line below it. In x, a selected
 * cell wins over a scheme-marked cell, which wins over a plain cell, and plain cells that
 * isOutsideLeaveRange rejects use textPaint. The today field is filled once in the constructor,
 * and isOutsideLeaveRange and getDaysInMonth read it, so a view kept past midnight keeps the old
 * date.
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
 * 红色表示有日程安排
 * 蓝色表示选中了日期
 */
public class LeaveSelectMonthView extends MultiMonthView {
    /**
     * Centered anti-aliased paint for day numbers; x copies f's color and e's text size into it on
     * every call, so nothing set here is permanent except alignment and anti-aliasing.
     */
    public Paint textPaint = new Paint();
    public Context context;
    /**
     * 5dp in pixels, computed once; v and w shrink every card by this amount on each side.
     */
    public int inset;
    /**
     * Only year, month (1-based) and day are set by initToday; the other fields keep the defaults
     * of new Calendar().
     */
    public Calendar today = new Calendar();


    public LeaveSelectMonthView(Context context) {
        super(context);
        this.context = context;
        // Must be set before any drawing, since v and w read inset.
        this.inset = dpToPx(context, 5f);

        initPaint();
        initToday();
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, cast to 14.
        return (int) (dp * density + 0.5f);
    }


    /**
     * 返回节日或节气名称，如果都为空，则为空串
     * @param calendar calendar
     * @return String
     */
    public final String getHolidayName(Calendar calendar) {
        // Checks the traditional festival first, then the solar term, then the Gregorian festival,
        // and returns the first non-empty one.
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
        // Center alignment is what makes the cx passed in x the middle of the text rather than its
        // left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(false);
    }

    public final void initToday() {
        java.util.Calendar today11 = java.util.Calendar.getInstance();
        today11.setTimeInMillis(System.currentTimeMillis());
        today.setYear(today11.get(java.util.Calendar.YEAR));
        // java.util.Calendar months run 0 to 11, so adding 1 gives the 1 to 12 range that
        // getDaysInMonth and the range checks expect.
        today.setMonth(today11.get(java.util.Calendar.MONTH) + 1);
        today.setDay(today11.get(java.util.Calendar.DAY_OF_MONTH));

    }

    public boolean isBeforeToday(Calendar calendar) {
       // A negative compareTo result means the given date lies before today.
       return calendar.compareTo(today) < 0;
    }

    /**
     * 是否超出请假日期范围
     * @param calendar calendar
     * @return boolean
     */
    public final boolean isOutsideLeaveRange(Calendar calendar) {
        // Builds a start and end date from today and reports whether the given date lies outside
        // them. Examples: today Mar 10 gives Mar 11 to Apr 10; today Jan 31 gives all of February;
        // today Jan 30 in a common year (30 > 28) gives Jan 31 to Feb 28.
        Calendar startTimeCalendar = new Calendar();
        Calendar endTimeCalendar = new Calendar();
        // December is handled apart because month + 1 would be 13; there the end date moves to
        // January of the next year.
        if (today.getMonth() != 12) {
            // On the last day of the month, the window is the whole of the next month, starting on
            // its first day.
            if (today.getDay() == getDaysInMonth(today.getMonth())) {
                startTimeCalendar.setMonth(today.getMonth() + 1);
                startTimeCalendar.setYear(today.getYear());
                endTimeCalendar.setMonth(today.getMonth() + 1);
                endTimeCalendar.setYear(today.getYear());
                startTimeCalendar.setDay(1);
                endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
            } else if (today.getDay() > getDaysInMonth(today.getMonth() + 1)) {
                startTimeCalendar.setMonth(today.getMonth());
                startTimeCalendar.setYear(today.getYear());
                endTimeCalendar.setMonth(today.getMonth() + 1);
                endTimeCalendar.setYear(today.getYear());
                startTimeCalendar.setDay(today.getDay() + 1);
                endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
            } else if (today.getDay() <= getDaysInMonth(today.getMonth() + 1)) {
                startTimeCalendar.setMonth(today.getMonth());
                startTimeCalendar.setYear(today.getYear());
                endTimeCalendar.setMonth(today.getMonth() + 1);
                endTimeCalendar.setYear(today.getYear());
                startTimeCalendar.setDay(today.getDay() + 1);
                endTimeCalendar.setDay(today.getDay());
            }
        } else {
            // Dec 31 equals getDaysInMonth(12), so the window is Jan 1 to Jan 31 of the next year.
            if (today.getDay() == getDaysInMonth(today.getMonth())) {
                startTimeCalendar.setMonth(1);
                startTimeCalendar.setYear(today.getYear() + 1);
                endTimeCalendar.setMonth(1);
                endTimeCalendar.setYear(today.getYear() + 1);
                startTimeCalendar.setDay(1);
                endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
            } else if (today.getDay() > getDaysInMonth(today.getMonth() + 1)) {
                startTimeCalendar.setMonth(today.getMonth());
                startTimeCalendar.setYear(today.getYear());
                endTimeCalendar.setMonth(1);
                endTimeCalendar.setYear(today.getYear() + 1);
                startTimeCalendar.setDay(today.getDay() + 1);
                endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
            } else if (today.getDay() <= getDaysInMonth(today.getMonth() + 1)) {
                startTimeCalendar.setMonth(today.getMonth());
                startTimeCalendar.setYear(today.getYear());
                endTimeCalendar.setMonth(1);
                endTimeCalendar.setYear(today.getYear() + 1);
                startTimeCalendar.setDay(today.getDay() + 1);
                endTimeCalendar.setDay(today.getDay());
            }
        }
        // Both bounds are inclusive: a date equal to the start or the end counts as inside.
        return calendar.getTimeInMillis() < startTimeCalendar.getTimeInMillis() || calendar.getTimeInMillis() > endTimeCalendar.getTimeInMillis();
    }

    /**
     * 绘制没有标记列表的日期的背景
     *
     * @param canvas     canvas
     * @param calendar   日历日期
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     */
    @Override
    public void v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Runs only when the scheme list is null. It draws an outer rounded rect in LTGRAY, then a
        // white rect 1dp inside it whose bottom stops 0.35 * v higher, leaving a gray border and a
        // gray band at the bottom. With v = 120 and inset = 14, the outer bottom is y + 106 and
        // the inner bottom is y + 64.
        if (calendar.getSchemes() == null) {
            n.setColor(Color.LTGRAY);
            canvas.drawRoundRect(new RectF(x + inset, y + inset, x + w - inset, y + v - inset), dpToPx(context,4), dpToPx(context,4), n);
            n.setColor(Color.WHITE);
            canvas.drawRoundRect(new RectF(x + inset +dpToPx(context,1), y + inset+dpToPx(context,1), x + w - inset-dpToPx(context,1), (float) (y + v - inset - v * 0.35)
            ), dpToPx(context,4), dpToPx(context,4), n);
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
        // Uses the same two-layer card as v, in 0xFF007AFF, and only for current-month cells;
        // other cells get nothing drawn.
        if (calendar.isCurrentMonth()) {
            o.setColor(0xFF007AFF);
            canvas.drawRoundRect(new RectF(x + inset, y + inset, x + w - inset, y + v - inset), dpToPx(context,4), dpToPx(context,4), o);
            o.setColor(Color.WHITE);
            canvas.drawRoundRect(new RectF(x + inset+dpToPx(context,1), y + inset+dpToPx(context,1), x + w - inset-dpToPx(context,1), (float) (y + v - inset - v * 0.35)
            ), dpToPx(context,4), dpToPx(context,4), o);
        }

        // Returns false whether or not anything was drawn.
        return false;
    }

    @Override
    public void x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // Text baselines are the field this.x plus top for the day number and this.x plus y + v /
        // 5 for the label line, not the parameter x.
        final int cx = x + w / 2;
        final int top = y - v / 6;

        // Bold flags are reset on every call, so f draws bold and the others draw regular whatever
        // state they were left in.
        f.setFakeBoldText(true);
        e.setFakeBoldText(false);
        g.setFakeBoldText(false);
        j.setFakeBoldText(false);
        g.setFakeBoldText(false);
        p.setFakeBoldText(false);
        q.setFakeBoldText(false);
        s.setFakeBoldText(false);


        // Out-of-range day numbers therefore use f's color at e's size.
        textPaint.setColor(f.getColor());
        textPaint.setTextSize(e.getTextSize());

        //日历cell确认选中日期
        if (isSelected) {
            // A selected cell shows its day with q and the fixed label 请假 below it, whatever its
            // schemes or range.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top, q);
            canvas.drawText("请假", cx, this.x + y + v / 5, g);
        }
        //标记事件提示
        else if (hasScheme) {
            // Day paint is r for today, p for other current-month days, and f for the rest.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top,
                    calendar.isCurrentDay() ? r ://今天
                            calendar.isCurrentMonth() ? p ://当月
                                    f

            );
            String scheme = calendar.getScheme();
            // The scheme string is drawn with g, and if the list has entries, the first entry's
            // text is drawn at the same spot over it, using s recolored to 0xFFFF0042 in the
            // current month or i otherwise.
            canvas.drawText(scheme, cx, this.x + y + v / 5, g);
            List<Calendar.Scheme> schemes = calendar.getSchemes();
            if (calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
                s.setColor(0xFFFF0042);
                canvas.drawText(schemes.get(0).getScheme(), cx, this.x + y + v / 5, calendar.isCurrentMonth() ? s : i);
            }
        }
        //其他
        else {
            // Out-of-range days take textPaint even in the current month; in-range days use e in
            // the current month and f otherwise.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top,
                    isOutsideLeaveRange(calendar) ? textPaint :
                    (calendar.isCurrentMonth()?e:f));
        }
    }

    /**
     * 获取某月天数
     * @param month month
     * @return int
     */
    public final int getDaysInMonth(int month) {
        // February's length follows today's leap year, not the year of the month asked for, and
        // any month outside 1 to 12, such as 13, returns 30.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                if (today.isLeapYear()) {
                    return 29;
                } else {
                    return 28;
                }
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
        }
        return 30;
    }
}
