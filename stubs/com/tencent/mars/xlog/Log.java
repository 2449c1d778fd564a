package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Mars xlog logger (a native file appender): once {@link #appenderOpen} names
 * the folder, each line at or above the level is appended, as plain text, to that folder's
 * {prefix}_{yyyyMMdd}.xlog (the name xlog gives its files); every line also goes to
 * android.util.Log, as xlog's console log does.
 */
public class Log {

    private static int level = Xlog.LEVEL_NONE;
    private static File logDir;
    private static String prefix;

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix, int cacheDays) {
        Log.level = level;
        Log.logDir = new File(logDir);
        Log.prefix = nameprefix;
    }

    public static void v(String tag, String msg) {
        write(Xlog.LEVEL_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(Xlog.LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Xlog.LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(Xlog.LEVEL_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Xlog.LEVEL_ERROR, tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        String message = obj == null || obj.length == 0 ? format : String.format(format, obj);
        write(Xlog.LEVEL_ERROR, tag, message + "  " + android.util.Log.getStackTraceString(tr));
    }

    /** The console line (android.util.Log's priorities run VERBOSE 2 to ERROR 6), then the file's. */
    private static synchronized void write(int lineLevel, String tag, String msg) {
        android.util.Log.println(lineLevel + 2, tag, msg);
        if (logDir == null || lineLevel < level) {
            return;
        }
        Date now = new Date();
        File file = new File(logDir, prefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
        String line = "[" + "VDIWE".charAt(lineLevel) + "][" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + "][" + tag + "] " + msg + "\n";
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the folder is gone (a closed app's): the line stays in the console log only
        }
    }
}
