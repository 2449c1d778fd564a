package com.briletia.adriver.widget.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;
import com.briletia.lib.data.entity.AttendaceCalendarDayEntity;
import com.t3.adriver.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.databinding.LayoutCalendarViewBinding;

/**
 * Attendance month calendar: a title with the month and arrows to the months around it, and the
 * days marked by their duty type. With a month view given in the layout (calendar_month_view),
 * days can be picked; the picked days come back as text in the date format set by setDateType.
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnSelectDayListener {
        void onSelectDay(Calendar calendar);
    }

    public LayoutCalendarViewBinding binding;
    public String dateType = "yyyy-MM-dd";
    /** The picked days as text, in date order; refreshed by collectSelectedDates. */
    public List<String> dates = new ArrayList<>();
    public OnMonthChangeListener onMonthChangeListener;
    public OnSelectDayListener onSelectDayListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutCalendarViewBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AttendanceCalendarView);
        String monthView = a.getString(R.styleable.AttendanceCalendarView_calendar_month_view);
        a.recycle();
        if (monthView != null) {
            try {
                binding.calendarView.setMonthView((Class<? extends MultiMonthView>) Class.forName(monthView));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(monthView, e);
            }
            binding.calendarView.setSelectable(true);
        }
        binding.ivLastMonth.setOnClickListener(v -> binding.calendarView.scrollToPre());
        binding.ivNextMonth.setOnClickListener(v -> binding.calendarView.scrollToNext());
        binding.calendarView.setOnMonthChangeListener((year, month) -> {
            showTitle();
            if (onMonthChangeListener != null) {
                onMonthChangeListener.onMonthChange(year, month);
            }
        });
        binding.calendarView.setOnCalendarMultiSelectListener((calendar, curSize, maxSize) -> {
            collectSelectedDates();
            if (onSelectDayListener != null) {
                onSelectDayListener.onSelectDay(calendar);
            }
        });
        showTitle();
    }

    private void showTitle() {
        binding.tvTime.setText(String.format(Locale.CHINA, "%d年%02d月", getCurYear(), getCurMonth()));
    }

    public int getCurYear() {
        return binding.calendarView.getCurYear();
    }

    public int getCurMonth() {
        return binding.calendarView.getCurMonth();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    public void setOnSelectDayListener(OnSelectDayListener listener) {
        this.onSelectDayListener = listener;
    }

    public void setDateType(String dateType) {
        if (dateType != null) {
            this.dateType = dateType;
        }
    }

    /**
     * Marks the days of the month on screen: a festival by its name, any other day by its duty
     * type, in the duty type's colour. Days with neither stay plain.
     */
    public void setData(List<AttendaceCalendarDayEntity> days) {
        Map<String, Calendar> map = new HashMap<>();
        if (days != null) {
            for (AttendaceCalendarDayEntity day : days) {
                String label = day.festival ? day.festivalDesc
                        : day.dutyType == null ? "" : day.getAttendanceType();
                if (label == null || label.isEmpty()) {
                    continue;
                }
                Calendar calendar = new Calendar();
                calendar.setYear(getCurYear());
                calendar.setMonth(getCurMonth());
                calendar.setDay(day.dayOfMonth);
                calendar.setScheme(label);
                calendar.setSchemeColor(day.dutyType == null ? 0 : day.getSchemeColor());
                map.put(calendar.toString(), calendar);
            }
        }
        binding.calendarView.setSchemeDate(map);
    }

    /** Reads the picked days from the month view into dates, formatted with the date type. */
    public void collectSelectedDates() {
        SimpleDateFormat format = new SimpleDateFormat(dateType, Locale.CHINA);
        List<String> collected = new ArrayList<>();
        for (Calendar calendar : binding.calendarView.getMultiSelectCalendars()) {
            collected.add(format.format(calendar.getTimeInMillis()));
        }
        dates = collected;
    }

    /** A fresh copy of the picked days, in date order. */
    public List<String> getDates() {
        return new ArrayList<>(dates);
    }

    /** True when the picked days follow one another with no day left out. */
    public boolean isDatesValid() {
        List<Calendar> picked = binding.calendarView.getMultiSelectCalendars();
        for (int k = 1; k < picked.size(); k++) {
            long gap = picked.get(k).getTimeInMillis() - picked.get(k - 1).getTimeInMillis();
            if (Math.round(gap / 86400000.0) != 1) {
                return false;
            }
        }
        return true;
    }
}
