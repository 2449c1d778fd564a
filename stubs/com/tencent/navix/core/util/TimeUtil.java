// Stand-in for the Tencent NaviX SDK's time helper (the SDK can't be had here).
package com.tencent.navix.core.util;

import java.util.concurrent.TimeUnit;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** Whether more than the given span has passed since the time (milliseconds). */
    public static boolean isExpired(long time, long span, TimeUnit unit) {
        return System.currentTimeMillis() - time > unit.toMillis(span);
    }
}
