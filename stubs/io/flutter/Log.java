// Stand-in for the Flutter engine's log helper (io.flutter.Log): forwards to android.util.Log.
package io.flutter;

/**
 * Forwards each call straight to the matching android.util.Log method with the same tag, message
 * and throwable.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable t) {
        android.util.Log.e(tag, message, t);
    }
}
