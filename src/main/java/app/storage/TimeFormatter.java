/*
 * Formats millisecond timestamps with the date and clock patterns below in the default locale, and
 * parses date-time text back to millis. It also renders second counts as a clock or as unit text,
 * treating negative counts as 0.
 */
package app.storage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times (millisecond timestamps) and durations (seconds) for display.
 */
public class TimeFormatter {
    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String CLOCK = "HH:mm";

    private TimeFormatter() {
    }

    public static String format(long timeMillis, String pattern) {
        // Built on each call, since a SimpleDateFormat is not safe to share between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** A timestamp as "HH:mm". */
    public static String format(long timeMillis) {
        return format(timeMillis, CLOCK);
    }

    public static String formatClock(long timeMillis) {
        return format(timeMillis, CLOCK);
    }

    public static String formatTime(long timeMillis) {
        return format(timeMillis, CLOCK);
    }

    public static String formatTimestamp(long timeMillis) {
        return format(timeMillis, DATE_TIME);
    }

    public static String formatDate(long timeMillis) {
        return format(timeMillis, DATE);
    }

    public static String getCurrentDate() {
        return formatDate(System.currentTimeMillis());
    }

    /** "yyyy-MM-dd HH:mm" (seconds optional) to millis; 0 when it does not parse. */
    public static long parseDateTime(String text) {
        // The pattern with seconds goes first. parse reads only a leading match, so text with
        // seconds tried against the shorter pattern would parse with the seconds dropped.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", DATE_TIME};
        for (String p : patterns) {
            try {
                Date d = new SimpleDateFormat(p, Locale.getDefault()).parse(text);
                if (d != null) {
                    return d.getTime();
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return 0L;
    }

    /** Seconds as "mm:ss" (or "h:mm:ss" from one hour on). */
    public static String formatSeconds(long seconds) {
        // Negative input clamps to 0, which gives "00:00".
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        // Example: 3725 seconds gives h 1, m 2 and sec 5, so "1:02:05"; 125 seconds gives "02:05".
        return h > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, sec)
                : String.format(Locale.getDefault(), "%02d:%02d", m, sec);
    }

    /** Seconds as "X小时Y分Z秒", leaving out leading zero units. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("小时");
        }
        // Minutes show whenever an hour does, even when they are zero: 3605 gives "1小时0分5秒", 65
        // gives "1分5秒" and 5 gives "5秒".
        if (h > 0 || m > 0) {
            sb.append(m).append("分");
        }
        sb.append(sec).append("秒");
        return sb.toString();
    }
}
