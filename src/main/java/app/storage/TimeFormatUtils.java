/*
 * Formats timestamps with patterns in the default locale and time zone, and compares Dates by
 * minutes, by calendar days or by time of day. Dates become Calendars through toCalendar, which
 * falls back to the current time for null.
 */
package app.storage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date formatting and date arithmetic on millisecond timestamps and Dates.
 */
public class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    public static String format(String pattern, long timeMillis) {
        // A new SimpleDateFormat is made on each call, since one instance is not safe to share
        // between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(long timeMillis) {
        return format("MM月dd日", timeMillis);
    }

    public static String formatDate(long timeMillis, String pattern) {
        return format(pattern, timeMillis);
    }

    public static String formatTime(long timeMillis) {
        return format("HH:mm", timeMillis);
    }

    public static String formatDateTime(long timeMillis) {
        return format("MM月dd日 HH:mm", timeMillis);
    }

    public static String getTodayDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    public static String todayDate() {
        return getTodayDate();
    }

    public static String getTodayKey() {
        return format("yyyyMMdd", System.currentTimeMillis());
    }

    public static Calendar toCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        return c;
    }

    /** Whole minutes from start to end (negative when end is before start); 0 if either is null. */
    public static int minutesBetween(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        // toMinutes truncates toward zero: 90 seconds gives 1, and minus 90 seconds gives -1.
        return (int) TimeUnit.MILLISECONDS.toMinutes(end.getTime() - start.getTime());
    }

    /** Calendar days from start's day to end's day; 0 if either is null. */
    public static int daysBetween(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        Calendar a = startOfDay(start);
        Calendar b = startOfDay(end);
        // Both ends move to midnight and the difference is rounded, so a 23- or 25-hour day at a
        // daylight-saving change still counts as 1. Going from 23:50 to 00:10 the next day also
        // gives 1.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static Calendar startOfDay(Date d) {
        Calendar c = toCalendar(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static boolean isOverdue(long timeMillis) {
        // The time must be strictly before now; a time equal to now is not overdue.
        return timeMillis < System.currentTimeMillis();
    }

    /** True when the time of day of timeMillis lies within start..end, given as "HH:mm". */
    public static boolean isInTimeRange(long timeMillis, String start, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // Formatting and then parsing "HH:mm" keeps only the hour and minute, so seconds do
            // not affect the comparison.
            int t = minuteOfDay(f.parse(format("HH:mm", timeMillis)));
            int s = minuteOfDay(f.parse(start));
            int e = minuteOfDay(f.parse(end));
            // When start is after end, the range wraps past midnight. For 22:00 to 06:00, s is
            // 1320 and e is 360, and 23:30 (1410) passes by t >= s. Both bounds are inclusive.
            return s <= e ? (t >= s && t <= e) : (t >= s || t <= e);
        } catch (ParseException | NullPointerException ex) {
            return false;
        }
    }

    private static int minuteOfDay(Date d) {
        Calendar c = toCalendar(d);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }
}
