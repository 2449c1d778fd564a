package format;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Amounts as the pages show them: at most two decimals (half up), no trailing zeros; and the small
 * text helpers that go with them.
 */
public final class MoneyFormatter {

    private static final Pattern AMOUNT = Pattern.compile("\\d+(\\.\\d+)?");

    private MoneyFormatter() {
    }

    /** "12.50" gives "12.5", "10.00" gives "10", "3.456" gives "3.46"; text that is no number is kept. */
    public static String format(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
            String text = value.stripTrailingZeros().toPlainString();
            return "-0".equals(text) ? "0" : text;
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** The first amount written in the text, or "" when it has none. */
    public static String findAmount(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = AMOUNT.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /** Where the part starts in the value; the value's length when it has no such part. */
    public static int indexOf(String value, String part) {
        if (value == null) {
            return 0;
        }
        int index = value.indexOf(part);
        return index < 0 ? value.length() : index;
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    /** The text with the first place each part appears in the colour given ("#RRGGBB"). */
    public static CharSequence highlight(String text, List<String> parts, String color) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (parts == null) {
            return spannable;
        }
        int colorInt = Color.parseColor(color);
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            int start = text.indexOf(part);
            if (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(colorInt), start, start + part.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
