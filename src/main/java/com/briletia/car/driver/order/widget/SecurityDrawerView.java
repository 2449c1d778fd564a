/*
 * An icon button that can also raise a blocking dialog for a SecurityEvent entity and pass the
 * driver's answer to a callback; a null entity shows nothing and reports nothing.
 */
package com.briletia.car.driver.order.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Consumer;

import com.briletia.lib.event.SecurityEvent;

/**
 * 安全中心 button of the navigation page; it also asks the driver about a safety alert
 * (1: the right/report answer, 0: the left one or no answer before the countdown ends).
 */
public class SecurityDrawerView extends AppCompatImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SecurityDrawerView(Context context) {
        super(context);
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    public void showSecurityRemind(SecurityEvent.OrderSecurityEntity entity, Consumer<Integer> result) {
        if (entity == null) {
            return;
        }
        // The positive label falls back from rightLabel to report and then to 确定.
        String right = entity.rightLabel != null ? entity.rightLabel : entity.report;
        // The dialog is not cancelable, so the back key and outside taps cannot close it without
        // an answer.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(entity.title)
                .setCancelable(false)
                .setPositiveButton(right != null ? right : "确定", (d, which) -> result.accept(1));
        // Without leftLabel the dialog has only one button.
        if (entity.leftLabel != null) {
            builder.setNegativeButton(entity.leftLabel, (d, which) -> result.accept(0));
        }
        AlertDialog dialog = builder.show();
        if (entity.countdownTime > 0) {
            // After countdownTime seconds (e.g. 10 gives 10000 ms), a dialog still open is closed
            // and 0 is reported; a button tap has already closed it, so no second answer is sent.
            handler.postDelayed(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    result.accept(0);
                }
            }, entity.countdownTime * 1000L);
        }
    }
}
