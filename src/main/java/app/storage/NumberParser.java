/*
 * Parses strings into numbers with a fallback: any exception, such as from null, malformed or
 * out-of-range input, returns the given default. Also compares floating values within a fixed
 * tolerance and formats decimals with truncation.
 */
package app.storage;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 安全地解析数字
 * 目前支持 解析 double float byte short int long boolean
 * 注意精度问题，不要太过于依赖该工具类的结果，有时可能需要二次判断
 */
public class NumberParser {
    public static final float  EPSILON_FLOAT  = 1E-7F;
    public static final double EPSILON_DOUBLE = 1E-7;


    public static byte parseByteOr(final String raw, final byte defaultValue) {
        try {
            // Out-of-range input such as "128" throws NumberFormatException and yields the
            // default.
            return Byte.parseByte(raw);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static short parseShortOr(final String raw, final short defaultValue) {
        try {
            return Short.parseShort(raw);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static float parseFloat(final String raw) {
        return parseFloatOr(raw, 0F);
    }

    /**
     * The Float default is unboxed on failure, so a null default makes the catch itself throw
     * NullPointerException.
     */
    public static float parseFloatOr(final String raw, final Float defaultValue) {
        try {
            return Float.parseFloat(raw);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static double parseDouble(final String raw) {
        return parseDoubleOr(raw, 0D);
    }

    public static double parseDoubleOr(final String raw, final double defaultValue) {
        try {
            return Double.parseDouble(raw);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static int parseIntOr(final String raw, final int defaultValue) {
        try {
            return Integer.parseInt(raw);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static int unboxIntOr(final Integer raw, final int defaultValue) {
        return raw == null ? defaultValue : raw;
    }
    
    public static int parseIntRadixOr(final String raw, final int radix, final int defaultValue) {
        try {
            // A radix outside 2 to 36 also throws NumberFormatException and returns the default.
            return Integer.parseInt(raw, radix);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static long parseLongOr(final String raw, final long defaultValue) {
        try {
            return Long.parseLong(raw);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static long parseLongRadixOr(final String raw, final int radix, final long defaultValue) {
        try {
            return Long.parseLong(raw, radix);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static Boolean parseBooleanOr(final String raw, final Boolean defaultValue) {
        try {
            // Boolean.valueOf never throws, so defaultValue is never returned: "true" in any case
            // gives TRUE, and everything else, null included, gives FALSE.
            return Boolean.valueOf(raw);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static boolean doubleEquals(final double d1, final double d2) {
        // Uses an absolute tolerance: 0.1 + 0.2 and 0.3 differ by about 5.6e-17 and compare equal.
        return Math.abs(d1 - d2) < EPSILON_DOUBLE;
    }

    public static boolean floatEquals(final float f1, final float f2) {
        // Floats of magnitude 1 or more are spaced at least about 1.19e-7 apart, more than this
        // epsilon, so for them the test is exact equality.
        return Math.abs(f1 - f2) < EPSILON_FLOAT;
    }

    public static String formatDecimal(String pattern,double num) {
        String format;
        try {
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            // DOWN truncates toward zero: pattern "0.00" formats 1.239 as "1.23" and -1.239 as
            // "-1.23". An invalid pattern makes the constructor throw, and the pattern itself is
            // returned.
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            format = decimalFormat.format(num);
        } catch (Exception ignore) {
            format = pattern;
        }
        return format;
    }
}
