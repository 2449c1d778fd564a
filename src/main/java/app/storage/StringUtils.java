/*
 * Null-safe string helpers: orEmpty maps null to an empty string, and isEmpty treats null as
 * empty.
 */
package app.storage;

import android.text.TextUtils;

public class StringUtils {
    private StringUtils() {
    }

    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }
}
