/*
 * Builds a bottom sheet entirely in code, with no layout file: a vertical LinearLayout with 12dp
 * padding holds the action and cancel buttons, each 52dp tall. The Builder only stores the
 * listener, the text and two resource ids until show() is called. A resource id of 0 means none
 * was set, and show() falls back to a white sheet and no colour behind the action. show() returns
 * the Dialog so the caller can dismiss it later, or null when nothing was shown.
 */
package gl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A sheet at the bottom of the screen with one action (e.g. "呼叫110") over a cancel button.
 * Tapping the action closes the sheet and runs the call listener; cancel only closes it.
 */
public final class BottomDialogBuilder {

    private BottomDialogBuilder() {
    }

    public static final class Builder {
        private final Activity activity;
        private Runnable callListener;
        private CharSequence positiveText;
        /**
         * Holds a colour resource id, not a colour int; 0 means unset, and the action keeps no
         * background colour of its own.
         */
        private int positiveTextColor;
        /**
         * Holds a drawable resource id; 0 means unset, and the sheet is painted plain white
         * instead.
         */
        private int backgroundDrawable;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCallListener(Runnable listener) {
            this.callListener = listener;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        /** Colour resource behind the action's text. */
        public Builder setPositiveTextColor(int colorRes) {
            this.positiveTextColor = colorRes;
            return this;
        }

        /** Drawable resource of the sheet. */
        public Builder setBackgroundDrawable(int drawableRes) {
            this.backgroundDrawable = drawableRes;
            return this;
        }

        /** Shows the sheet; nothing when the activity is gone. */
        public Dialog show() {
            // Callers must handle the null result; this check keeps a dialog from being attached
            // to an activity that is closing.
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            Dialog dialog = new Dialog(activity);
            // Android requires window features to be requested before content is added, so this
            // must stay ahead of setContentView further down.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Sizes are written in dp and multiplied by the density, so at density 3.0 the padding
            // is 36px and each button is 156px tall.
            float density = activity.getResources().getDisplayMetrics().density;
            int padding = (int) (12 * density);
            LinearLayout sheet = new LinearLayout(activity);
            sheet.setOrientation(LinearLayout.VERTICAL);
            sheet.setPadding(padding, padding, padding, padding);
            if (backgroundDrawable != 0) {
                sheet.setBackgroundResource(backgroundDrawable);
            } else {
                sheet.setBackgroundColor(Color.WHITE);
            }
            // The action's text is always the red given here; the colour resource only changes
            // what is behind it.
            TextView positive = button(positiveText, Color.parseColor("#E5302F"));
            if (positiveTextColor != 0) {
                // ContextCompat resolves the stored resource id into a colour int, since
                // setBackgroundColor takes an int colour.
                positive.setBackgroundColor(ContextCompat.getColor(activity, positiveTextColor));
            }
            // The sheet is dismissed before the listener runs, so a listener that opens another
            // screen starts with the sheet already closing; a null listener just closes the sheet.
            positive.setOnClickListener(v -> {
                dialog.dismiss();
                if (callListener != null) {
                    callListener.run();
                }
            });
            sheet.addView(positive, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (52 * density)));
            TextView cancel = button("取消", Color.parseColor("#1B1A1A"));
            cancel.setBackgroundColor(Color.WHITE);
            cancel.setOnClickListener(v -> dialog.dismiss());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (52 * density));
            // The top margin puts one padding's height of space between the action and cancel.
            lp.topMargin = padding;
            sheet.addView(cancel, lp);
            dialog.setContentView(sheet);
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent window background leaves only the sheet's own background
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // These settings come after setContentView and pin the sheet full-width to the
                // bottom edge; without a window, the dialog keeps its default placement.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
            return dialog;
        }

        /**
         * Shared styling for both buttons: 17sp centred text in the given colour. The caller adds
         * the background and click handling.
         */
        private TextView button(CharSequence text, int color) {
            TextView view = new TextView(activity);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            view.setGravity(Gravity.CENTER);
            return view;
        }
    }
}
