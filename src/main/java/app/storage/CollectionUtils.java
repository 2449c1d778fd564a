/*
 * Null-tolerant emptiness tests for collections, maps, arrays and text. Each isEmpty overload
 * treats null as empty, each isNot form negates its matching check, and the other names delegate
 * to these.
 */
package app.storage;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for collections, maps, arrays and text.
 */
public class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isEmpty(m);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Object[] a) {
        return !isEmpty(a);
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isEmptyText(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isEmptyString(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isNotEmptyText(CharSequence s) {
        return !isEmpty(s);
    }

    /** True when the text is null or holds only whitespace. */
    public static boolean isBlank(CharSequence s) {
        // Unlike isEmpty, "  " counts as blank; trim drops leading and trailing characters up to
        // the space character.
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotEmptyArray(int[] a) {
        // int[] needs its own overload because a primitive array is not an Object[].
        return a != null && a.length > 0;
    }

    public static boolean isNotEmptyArray(Object[] a) {
        return !isEmpty(a);
    }

    public static boolean isArrayNotEmpty(int[] a) {
        return isNotEmptyArray(a);
    }

    public static boolean isArrayNotEmpty(Object[] a) {
        return !isEmpty(a);
    }
}
