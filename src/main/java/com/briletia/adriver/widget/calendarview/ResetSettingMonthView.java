/*
 * Draws the day cells of a multi-month calendar used to pick rest days. v draws nothing, w paints
 * a card bordered in 0xFF009998 for current-month cells, and x writes each day number with a label
 * line below it. Selected cells get the label 休息, scheme-marked cells show the first entry of
 * their scheme list, and day numbers outside the window from isOutsideRestRange use textPaint.
 * That window and getDaysInMonth depend on the today field, which the constructor fills once after
 * initPaint.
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

public class ResetSettingMonthView extends MultiMonthView {
    /**
     * Centered anti-aliased paint for out-of-range or scheme-only day numbers; x recopies f's
     * color and e's size into it before each use.
     */
    public Paint textPaint = new Paint();
    public Context context;
    /**
     * 5dp in pixels, computed once in the constructor; w shrinks its card by this on every side.
     */
    public int inset;
    /**
     * Holds year, month (1-based) and day as of construction; never refreshed afterwards.
     */
    public Calendar today = new Calendar();

    public ResetSettingMonthView(Context context) {
        super(context);
        this.context = context;
        this.inset = dpToPx(context, 5f);
        initPaint();
        initToday();
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5dp at density 3 gives 15.5, cast to 15.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 返回节日或节气名称，如果都为空，则为空串
     * @param calendar calendar
     * @return String
     */
    public final String getHolidayName(Calendar calendar) {
        // Returns the first non-empty value among the traditional festival, solar term and
        // Gregorian festival, and an empty string when all three are empty.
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
        // Center alignment lets x pass the cell's midpoint cx directly as the text x.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(false);
    }
    /**
     * 系统当前时间
     */
    public final void initToday() {

        java.util.Calendar today11 = java.util.Calendar.getInstance();
        today11.setTimeInMillis(System.currentTimeMillis());
        today.setYear(today11.get(java.util.Calendar.YEAR));
        // java.util.Calendar months are 0-based, so adding 1 matches the 1 to 12 months used by
        // getDaysInMonth.
        today.setMonth(today11.get(java.util.Calendar.MONTH) + 1);
        today.setDay(today11.get(java.util.Calendar.DAY_OF_MONTH));

    }

    /**
     * 是否超出休息日期范围
     * @param calendar calendar
     * @return boolean
     */
    public final boolean isOutsideRestRange(Calendar calendar) {
        // Builds a start and end date from today and returns true when the given date falls before
        // the start or after the end, bounds included as inside. The cases turn on how today's day
        // number compares with the length of the next month.
        Calendar startTimeCalendar = new Calendar();
        Calendar endTimeCalendar = new Calendar();
        if (today.getMonth() != 12) {
            // Today's day number does not exist next month: window is tomorrow to the end of next
            // month, for example Jan 30 in a common year gives Jan 31 to Feb 28.
            if (today.getDay() > getDaysInMonth(today.getMonth() + 1)) {
                startTimeCalendar.setMonth(today.getMonth());
                startTimeCalendar.setYear(today.getYear());
                endTimeCalendar.setMonth(today.getMonth() + 1);
                endTimeCalendar.setYear(today.getYear());
                startTimeCalendar.setDay(today.getDay() + 1);
                endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
            } else if (today.getDay() < getDaysInMonth(today.getMonth() + 1)) {
                startTimeCalendar.setMonth(today.getMonth());
                startTimeCalendar.setYear(today.getYear());
                endTimeCalendar.setMonth(today.getMonth() + 1);
                endTimeCalendar.setYear(today.getYear());
                startTimeCalendar.setDay(today.getDay() + 1);
                endTimeCalendar.setDay(today.getDay());
            } else if (today.getDay() == getDaysInMonth(today.getMonth() + 1)) {
                // In January an equal day means the day number is February's length, so the window
                // runs from the next day to the end of February: Jan 28 in a common year gives Jan
                // 29 to Feb 28, and Jan 29 in a leap year gives Jan 30 to Feb 29.
                if (today.getMonth() == 1) {
                    if (today.getDay() == 28) {
                        startTimeCalendar.setMonth(today.getMonth());
                        startTimeCalendar.setYear(today.getYear());
                        endTimeCalendar.setMonth(today.getMonth() + 1);
                        endTimeCalendar.setYear(today.getYear());
                        startTimeCalendar.setDay(29);
                        endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
                    } else {
                        if (today.getDay() == 29) {
                            startTimeCalendar.setMonth(today.getMonth());
                            startTimeCalendar.setYear(today.getYear());
                            endTimeCalendar.setMonth(today.getMonth() + 1);
                            endTimeCalendar.setYear(today.getYear());
                            startTimeCalendar.setDay(30);
                            endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
                        }
                    }
                } else {
                    // Day 30 equal to next month's length, for example Mar 30, gives Mar 31 to Apr
                    // 30.
                    if (today.getDay() == 30) {
                        startTimeCalendar.setMonth(today.getMonth());
                        startTimeCalendar.setYear(today.getYear());
                        endTimeCalendar.setMonth(today.getMonth() + 1);
                        endTimeCalendar.setYear(today.getYear());
                        startTimeCalendar.setDay(31);
                        endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
                    } else {
                        // Day 31 equal to next month's length, for example Jul 31, makes the
                        // window all of the next month, Aug 1 to Aug 31.
                        if (today.getDay() == 31) {
                            startTimeCalendar.setMonth(today.getMonth()+1);
                            startTimeCalendar.setYear(today.getYear());
                            endTimeCalendar.setMonth(today.getMonth()+1);
                            endTimeCalendar.setYear(today.getYear());
                            startTimeCalendar.setDay(1);
                            endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
                        }
                    }
                }
            }
        } else {
            // For December, getDaysInMonth(13) falls to the default 30, so every comparison in
            // this branch is against 30.
            if (today.getDay() > getDaysInMonth(today.getMonth() + 1)) {
                startTimeCalendar.setMonth(today.getMonth());
                startTimeCalendar.setYear(today.getYear());
                endTimeCalendar.setMonth(1);
                endTimeCalendar.setYear(today.getYear() + 1);
                startTimeCalendar.setDay(today.getDay() + 1);
                endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
            } else if (today.getDay() < getDaysInMonth(today.getMonth() + 1)) {
                startTimeCalendar.setMonth(today.getMonth());
                startTimeCalendar.setYear(today.getYear());
                endTimeCalendar.setMonth(1);
                endTimeCalendar.setYear(today.getYear() + 1);
                startTimeCalendar.setDay(today.getDay() + 1);
                endTimeCalendar.setDay(today.getDay());
            } else if (today.getDay() == getDaysInMonth(today.getMonth() + 1)) {
                if (today.getDay() == 30) {
                    startTimeCalendar.setMonth(today.getMonth());
                    startTimeCalendar.setYear(today.getYear());
                    endTimeCalendar.setMonth(today.getMonth() + 1);
                    endTimeCalendar.setYear(today.getYear());
                    startTimeCalendar.setDay(31);
                    endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
                } else {
                    if (today.getDay() == 31) {
                        startTimeCalendar.setMonth(1);
                        startTimeCalendar.setYear(today.getYear() + 1);
                        endTimeCalendar.setMonth(1);
                        endTimeCalendar.setYear(today.getYear() + 1);
                        startTimeCalendar.setDay(1);
                        endTimeCalendar.setDay(getDaysInMonth(endTimeCalendar.getMonth()));
                    }
                }
            }
        }
        return calendar.getTimeInMillis() < startTimeCalendar.getTimeInMillis() || calendar.getTimeInMillis() > endTimeCalendar.getTimeInMillis();
    }

    /**
     * Empty, so unselected cells get no background card in this view.
     */
    @Override
    public void v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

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
        // Current-month cells get an outer card in 0xFF009998 and a white card 1dp inside it whose
        // bottom sits 0.35 * v higher, leaving a colored band at the bottom; other cells get
        // nothing.
        if (calendar.isCurrentMonth()) {
            o.setColor(0xFF009998);
            canvas.drawRoundRect(new RectF(x + inset, y + inset, x + w - inset, y + v - inset), dpToPx(context,4), dpToPx(context,4), o);
            o.setColor(Color.WHITE);
            canvas.drawRoundRect(new RectF(x + inset + dpToPx(context,1), y + inset + dpToPx(context,1), x + w - inset - dpToPx(context,1),
                    (float) (y + v - inset - v * 0.35)
            ), dpToPx(context,4), dpToPx(context,4), o);
        }
        // Returns false in every case.
        return false;
    }

    @Override
    public void x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // The day number's baseline is this.x + top and the label's is this.x + y + v / 5, using
        // the field this.x rather than the parameter x.
        final int cx = x + w / 2;
        final int top = y - v / 6;

        // Bold flags are reset on each call so f is bold and the rest regular no matter what an
        // earlier draw left behind.
        f.setFakeBoldText(true);
        e.setFakeBoldText(false);
        g.setFakeBoldText(false);
        j.setFakeBoldText(false);
        g.setFakeBoldText(false);
        p.setFakeBoldText(false);
        q.setFakeBoldText(false);
        textPaint.setFakeBoldText(false);

        // Copies f's color and e's size, so out-of-range numbers look like f-colored text at e's
        // size.
        textPaint.setColor(f.getColor());
        textPaint.setTextSize(e.getTextSize());

        //绘制选中日期
        if (isSelected) {
            // A selected cell shows its day with q and the fixed label 休息, ignoring schemes and
            // range.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top, q);
            canvas.drawText("休息", cx, this.x + y + v / 5, g);
        }
        //绘制标记日期
        else if (hasScheme) {
            //有标记列表
            if (calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
                // The first entry's text is drawn first, with s recolored to 0xFFFF0042 in the
                // current month or i otherwise; the day number after it still applies the range
                // check.
                List<Calendar.Scheme> schemes = calendar.getSchemes();
                s.setColor(0xFFFF0042);
                canvas.drawText(schemes.get(0).getScheme(), cx, this.x + y + v / 5, calendar.isCurrentMonth() ? s : i);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top, isOutsideRestRange(calendar) ? textPaint :
                        (calendar.isCurrentMonth() ? e : f));
            } else {
                // A scheme flag with a null or empty list skips the range check: current-month
                // days always use textPaint, others use f.
                if (calendar.isCurrentMonth()) {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top, textPaint);
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top, f);
                }
            }
        }
        //非选中，非标记，本月,非本月
        else {
            // Out-of-range days take textPaint; in-range days use e in the current month and f
            // otherwise.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x + top, isOutsideRestRange(calendar) ? textPaint :
                    (calendar.isCurrentMonth() ? e : f));
        }
    }

    /**
     * 获取某月天数
     *
     * @param month month
     * @return int
     */
    public final int getDaysInMonth(int month) {
        // February's length follows today's leap year, not the asked month's year; any month
        // outside 1 to 12, such as the 13 passed in December, returns 30.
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
