/*
 * Returns new SpannableString copies carrying a foreground color or an absolute text size from
 * start to end, leaving the passed span untouched; colorText wraps a plain string first.
 */
package app.storage;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class SpanUtils {
    
    public static SpannableString colorText(String text, int start, int end, @ColorInt int color) {
        SpannableString spannable = new SpannableString(text);
        return colorSpan(spannable, start, end, color);
    }
    
    public static SpannableString colorSpan(SpannableString span, int start, int end, @ColorInt int color) {
        SpannableString spannable = new SpannableString(span);
        // INCLUSIVE_INCLUSIVE marks both ends as extending; start and end must lie inside the
        // text, or setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }
    
    public static SpannableString sizeSpan(SpannableString span, int start, int end, int size) {
        SpannableString spannable = new SpannableString(span);
        // The int constructor of AbsoluteSizeSpan takes the size in pixels.
        spannable.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }
}
