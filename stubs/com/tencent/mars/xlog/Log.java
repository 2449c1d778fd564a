package com.tencent.mars.xlog;

/**
 * Stand-in for the Mars xlog logger (a native file appender): it writes to android.util.Log.
 */
public class Log {

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        String message = obj == null || obj.length == 0 ? format : String.format(format, obj);
        android.util.Log.e(tag, message, tr);
    }
}
