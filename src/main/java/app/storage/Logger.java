/*
 * Static log front that writes straight to android.util.Log. Its many method names fall into info,
 * debug, verbose, warn and error levels. Only debug and verbose read the debug flag, which starts
 * true, so they are written until setDebug(false) is called. A null or empty tag becomes
 * DEFAULT_TAG, and messages pass through String.valueOf, so a null message logs as "null".
 */
package app.storage;

import android.util.Log;

/**
 * App log front: every level goes to logcat under the given tag (or "T3" when none is given).
 * Debug and verbose lines are written only while debug logging is on ({@link #setDebug}).
 */
public class Logger {
    public static final String DEFAULT_TAG = "T3";
    /**
     * Volatile, so a setDebug call on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean debug = true;

    private Logger() {
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    private static String textOf(Object msg) {
        return String.valueOf(msg);
    }

    /**
     * The untagged form uses DEFAULT_TAG directly.
     */
    public static void log(String msg) {
        Log.i(DEFAULT_TAG, textOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tagOf(tag), textOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        log(tag, msg);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String msg) {
        log(msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void i(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tagOf(tag), textOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (debug) {
            Log.v(tagOf(tag), textOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tagOf(tag), textOf(msg));
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tagOf(tag), textOf(msg));
    }

    public static void error(String tag, Throwable e) {
        // The throwable's toString becomes the message and the throwable itself is passed on, so
        // the stack trace is logged; a null throwable logs the message "null".
        Log.e(tagOf(tag), String.valueOf(e), e);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, Throwable e) {
        error(tag, e);
    }

    /**
     * Single-argument error form under DEFAULT_TAG; the tagged logError overloads route through
     * error.
     */
    public static void logError(String msg) {
        Log.e(DEFAULT_TAG, textOf(msg));
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, Throwable e) {
        error(tag, e);
    }
}
