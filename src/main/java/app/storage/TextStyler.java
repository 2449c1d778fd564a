/*
 * Builds a SpannableString from the given text or from the view's current text, adds colour or
 * size spans over checked ranges or matches, and sets the result back on the view. A null view
 * makes each method do nothing. Several methods only forward to others under another name.
 */
package app.storage;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colour and size spans on a TextView's text. Ranges outside the text are ignored.
 */
public class TextStyler {
    /**
     * Digits with an optional decimal part: in "12.5 km in 3 min" it matches "12.5" and "3".
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private TextStyler() {
    }

    private static boolean inRange(CharSequence text, int start, int end) {
        // Start must be below end, so an empty range such as (3, 3) adds no span.
        return text != null && start >= 0 && end <= text.length() && start < end;
    }

    private static SpannableString spannable(TextView tv, CharSequence text) {
        // A null text means restyle what the view shows now. The methods that take no text always
        // pass null.
        return new SpannableString(text == null ? tv.getText() : text);
    }

    /** Sets text with [start, end) in color. */
    public static void setColorSpan(TextView tv, String text, int start, int end, int color) {
        if (tv == null) {
            return;
        }
        SpannableString s = spannable(tv, text);
        if (inRange(s, start, end)) {
            s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(s);
    }

    public static void applyColor(TextView tv, String text, int start, int end, int color) {
        setColorSpan(tv, text, start, end, color);
    }

    /** Colours the first place each part appears in the view's current text. */
    public static void setColorSpan(TextView tv, List<String> parts, int color) {
        highlight(tv, parts, color);
    }

    public static void highlight(TextView tv, List<String> parts, int color) {
        if (tv == null || parts == null) {
            return;
        }
        SpannableString s = spannable(tv, null);
        String text = s.toString();
        for (String part : parts) {
            // Empty parts are skipped because indexOf("") returns 0 and would give an empty span
            // at the start.
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            // Only the first match is coloured: in "ab ab", the part "ab" colours 0 to 2.
            int start = text.indexOf(part);
            if (start >= 0) {
                s.setSpan(new ForegroundColorSpan(color), start, start + part.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(s);
    }

    /** [start, end) of the current text in color, sized sizeDp. */
    public static void highlight(TextView tv, int start, int end, int sizeDp, int color) {
        if (tv == null) {
            return;
        }
        SpannableString s = spannable(tv, null);
        if (inRange(s, start, end)) {
            s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes the size density-independent pixels, unlike setTextSizeSpan,
            // which uses raw pixels.
            s.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(s);
    }

    public static void applySpan(TextView tv, int start, int end, int sizeDp, int color) {
        highlight(tv, start, end, sizeDp, color);
    }

    /** [start, end) of the current text at sizePx pixels. */
    public static void setTextSizeSpan(TextView tv, int start, int end, int sizePx) {
        if (tv == null) {
            return;
        }
        SpannableString s = spannable(tv, null);
        if (inRange(s, start, end)) {
            s.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(s);
    }

    public static void setSizeSpan(TextView tv, int start, int end, int sizePx) {
        setTextSizeSpan(tv, start, end, sizePx);
    }

    /** Sets the text with its numbers in color. */
    public static void setHighlightText(TextView tv, String text, int color) {
        if (tv == null) {
            return;
        }
        // Null text sets an empty string, and each number match gets its own span.
        SpannableString s = new SpannableString(text == null ? "" : text);
        Matcher m = NUMBER.matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(s);
    }

    public static void setTextColor(TextView tv, int color) {
        if (tv != null) {
            tv.setTextColor(color);
        }
    }

    public static void setLeftDrawable(TextView tv, Drawable drawable) {
        if (tv == null) {
            return;
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set
            // first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // The top, right and bottom drawables are cleared too, and a null drawable removes the
        // left one.
        tv.setCompoundDrawables(drawable, null, null, null);
    }
}
