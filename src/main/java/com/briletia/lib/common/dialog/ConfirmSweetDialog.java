package com.briletia.lib.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * An alert with a title, a message and one button; the button runs the confirm listener, or
 * closes the dialog when there is none.
 */
public class ConfirmSweetDialog extends ExSweetAlertDialog {

    public interface OnConfirmListener {
        void onConfirm(ExSweetAlertDialog dialog);
    }

    private OnConfirmListener onConfirmListener;

    public ConfirmSweetDialog(Context context, String title, String content, String confirmText) {
        super(context);
        if (!TextUtils.isEmpty(title)) {
            addText(title, 18, Color.parseColor("#222222"));
        }
        addText(content, 15, Color.parseColor("#555555"));
        TextView confirm = addButton(addButtonRow(), confirmText, Color.parseColor("#FF8533"));
        confirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(this);
            } else {
                dismiss();
            }
        });
    }

    public ConfirmSweetDialog setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
        return this;
    }
}
