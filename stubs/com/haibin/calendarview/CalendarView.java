// Stand-in for the calendar library's month calendar (the library is not on Maven Central): shows
// one month through a MultiMonthView (or a subclass set with setMonthView), keeps the schemes of
// marked days and the multi-selection, and reports month changes and selection changes.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class CalendarView extends FrameLayout {

    private int curYear;
    private int curMonth;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final TreeSet<Calendar> selected = new TreeSet<>();
    private boolean selectable;
    private MultiMonthView monthView;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarMultiSelectListener multiSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        // The attributes are passed to FrameLayout but none of the calendar's own XML attributes
        // are read, so the calendar always starts on MultiMonthView with its default colours. The
        // library instead takes its month view class and colours from the layout.
        setMonthView(MultiMonthView.class);
    }

    /** Shows the month through a new instance of the given view class (its (Context) constructor). */
    public void setMonthView(Class<? extends MultiMonthView> cls) {
        try {
            Constructor<? extends MultiMonthView> constructor = cls.getConstructor(Context.class);
            MultiMonthView view = constructor.newInstance(getContext());
            view.host = this;
            if (monthView != null) {
                removeView(monthView);
            }
            monthView = view;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setup();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month view " + cls.getName(), e);
        }
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    /**
     * Jumps straight to the next month and calls the month-change listener itself. The library
     * instead moves its pager of month pages, and its listener fires on the page change.
     */
    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    private void moveMonth(int delta) {
        int index = curYear * 12 + (curMonth - 1) + delta;
        curYear = index / 12;
        curMonth = index % 12 + 1;
        monthView.setup();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(curYear, curMonth);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** Marks days by their Calendar.toString() key (yyyyMMdd); replaces the earlier marks. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) {
            schemes.putAll(map);
        }
        monthView.setup();
    }

    Calendar getScheme(Calendar day) {
        return schemes.get(day.toString());
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    boolean isSelectable() {
        return selectable;
    }

    boolean isSelected(Calendar day) {
        return selected.contains(day);
    }

    void toggle(Calendar day) {
        if (!selectable || !day.isCurrentMonth()) {
            return;
        }
        if (!selected.remove(day)) {
            selected.add(day);
        }
        monthView.invalidate();
        if (multiSelectListener != null) {
            multiSelectListener.onCalendarMultiSelect(day, selected.size(), Integer.MAX_VALUE);
        }
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        this.multiSelectListener = listener;
    }

    /** The selected days in date order. */
    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(selected);
    }

    public void clearMultiSelect() {
        selected.clear();
        monthView.invalidate();
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }
}
