/*
 * Builds a text alert on the generated body: an optional title, the message, then one row holding
 * up to two equally wide buttons, grey on the left and orange on the right. Each button's click
 * goes through click, which runs the listener set by the chaining setters or dismisses the dialog
 * when none is set. The listeners are read at click time, so they may be set after construction.
 */
package com.briletia.lib.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An alert with a message (and a title when given) and two buttons; a button without text is left
 * out. Each button runs its listener, or closes the dialog when it has none.
 */
public class TwoButtonDialog extends ExSweetAlertDialog {

    public interface OnButtonClickListener {
        void onClick(ExSweetAlertDialog dialog);
    }

    private OnButtonClickListener leftListener;
    private OnButtonClickListener rightListener;

    public TwoButtonDialog(Context context, String content, String leftText, String rightText) {
        // A null title fails the isEmpty check, so no title line is added.
        this(context, null, content, leftText, rightText);
    }

    public TwoButtonDialog(Context context, String title, String content, String leftText, String rightText) {
        super(context);
        if (!TextUtils.isEmpty(title)) {
            addText(title, 18, Color.parseColor("#222222"));
        }
        addText(content, 15, Color.parseColor("#333333"));
        LinearLayout row = addButtonRow();
        // When only one button text is given, that button fills the whole row by itself.
        if (!TextUtils.isEmpty(leftText)) {
            TextView left = addButton(row, leftText, Color.parseColor("#888888"));
            // The lambda reads leftListener when clicked, not when it is built.
            left.setOnClickListener(v -> click(leftListener));
        }
        if (!TextUtils.isEmpty(rightText)) {
            TextView right = addButton(row, rightText, Color.parseColor("#FF8533"));
            right.setOnClickListener(v -> click(rightListener));
        }
    }

    private void click(OnButtonClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public TwoButtonDialog setLeftClickListener(OnButtonClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public TwoButtonDialog setRightClickListener(OnButtonClickListener listener) {
        this.rightListener = listener;
        return this;
    }
}
