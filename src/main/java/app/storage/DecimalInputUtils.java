/*
 * Rewrites an EditText's text after each edit so it stays a plain decimal, keeping the cursor
 * within the new length. It strips a lone leading ".", allows no leading zero before another
 * digit, and keeps at most two decimals and at most maxLength integer digits. lastText and
 * selection are static scratch values shared by every call.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;

public class DecimalInputUtils {

    public static final String ZERO = "0";
    public static final String DECIMAL_POINT = ".";
    public static final int MAX_DECIMAL_DIGITS = 2;
    public static String lastText;
    public static int selection;

    public static boolean isNonZero(String src) {
        // Only these four exact spellings count as zero, so "00" or "0.000" are reported as
        // non-zero.
        return !ZERO.equals(src) && !"0.0".equals(src) && !"0.".equals(src) && !"0.00".equals(src);
    }

    public static boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // The scroll range is the layout height minus the padded visible height. For example, 300
        // - (200 - 10 - 10) = 120, so scrolling is possible when scrollY is above 0 or below 119.
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0)
            return false;
        return (scrollY > 0) || (scrollY < scrollRange - 1);
    }

    @SuppressLint("SetTextI18n")
    public static void limitDecimalInput(EditText editText, int maxLength) {
        lastText = editText.getText().toString();
        // 1. 以"."开头
        if (lastText.length() == 1 && TextUtils.equals(lastText.substring(0, 1), DecimalInputUtils
                .DECIMAL_POINT)) {
            editText.setText("");
            return;
        }
        // 限定数字整数部分第一位不能为0
        if (lastText.length() > 1 && TextUtils.equals(lastText.substring(0, 1), DecimalInputUtils
                .ZERO) && !TextUtils.equals(lastText.substring(1, 2), DecimalInputUtils
                .DECIMAL_POINT)) {
            // "05" becomes "0", while "0.5" passes because the second character is the point.
            editText.setText(lastText.substring(0, 1));
            editText.setSelection(editText.length());
            return;
        }
        String[] stringArray = lastText.split("\\.");
        // split drops a trailing empty part, so "12." has one part and goes to the else branch.
        if (stringArray.length == 2) {
            // 2. 小数点后的位数
            if (stringArray[1].length() > MAX_DECIMAL_DIGITS) {
                selection = editText.getSelectionEnd();
                // Keeps the integer part, the point and two decimals: "12.345" becomes "12.34".
                editText.setText(lastText.substring(0, stringArray[0].length() + 1 +
                        MAX_DECIMAL_DIGITS));
                editText.setSelection(selection > editText.length() ? editText.length() :
                        selection);
            }
            // 3. 整数部分的位数（超过maxLength位直接不变）
            if (stringArray[0].length() > maxLength) {
                selection = editText.getSelectionEnd();
                // Cuts the character at index maxLength, so maxLength 3 turns "1234.5" into
                // "123.5". It works on lastText, so it replaces any decimal trim made just above.
                editText.setText(lastText.substring(0, maxLength) + lastText.substring(maxLength +
                        1));
                editText.setSelection(selection > maxLength ? maxLength : selection);
            }
        } else {
            // 无"."，并且整数部分达到最大长度，直接截取
            if (editText.length() > maxLength) {
                if (lastText.contains(DECIMAL_POINT)) {
                    return;
                }
                selection = editText.getSelectionEnd();
                editText.setText(lastText.substring(0, maxLength));
                editText.setSelection(selection > maxLength ? maxLength : selection);
            }
        }
    }
}
