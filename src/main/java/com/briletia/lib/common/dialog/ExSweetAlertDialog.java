/*
 * Builds the app's alert dialogs on a title-less Dialog in one of two ways: the public constructor
 * shows a given layout, while the protected one builds a white, rounded, vertical LinearLayout as
 * the content and sizes the window to 80% of the screen width. Subclasses then fill that layout
 * with addText, addButtonRow and addButton, each adding below what came before. The add helpers
 * write into body, which only the protected constructor sets, so call them only on dialogs built
 * that way.
 */
package com.briletia.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

/**
 * The base of the app's alert dialogs: a plain dialog (no title bar) showing a layout, or the
 * views its subclass adds to {@link #body()}; setWidth fixes the dialog's width.
 */
public class ExSweetAlertDialog extends Dialog {

    /**
     * Content root built by the protected constructor; it stays null when a layout resource is
     * given.
     */
    private LinearLayout body;

    public ExSweetAlertDialog(Context context, @LayoutRes int layoutRes) {
        super(context);
        // The no-title feature must be requested before setContentView, or the Dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
    }

    protected ExSweetAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        // On a density-2 screen, dp(20) gives 40 px of padding at the top and sides, and dp(12)
        // gives 24 px at the bottom.
        int padding = dp(20);
        body.setPadding(padding, padding, padding, dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        body.setBackground(background);
        setContentView(body);
        // On a screen 1080 px wide this gives 864 px; the height still wraps the content.
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
    }

    /** The dialog's width in pixels. */
    public void setWidth(int width) {
        Window window = getWindow();
        // When the dialog has no window yet, the width is not applied.
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected LinearLayout body() {
        return body;
    }

    protected TextView addText(CharSequence text, float sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(6), 0, dp(6));
        body.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    protected TextView addButton(LinearLayout row, CharSequence text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(4));
        // Zero width with weight 1 splits the row evenly, so two buttons each take half of it.
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    protected LinearLayout addButtonRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        body.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 2.75 is 41.25, plus 0.5 gives 41.75, cast to
     * 41.
     */
    protected int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
