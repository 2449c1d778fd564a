/*
 * Shows a non-cancelable risk alert for a pushed order, with its text from OrderInfoText. The
 * Builder gathers the order, the seconds and three actions. show() creates one handler for this
 * dialog, shows it, and for a positive countdown posts a task that closes it and runs the timeout
 * action. Any dismissal clears that handler, so the timeout action runs only if the dialog is
 * still open when time runs out.
 */
package com.briletia.car.driver.order.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.briletia.lib.data.push.OrderDetailPushEntity;

/**
 * 预约单履约风险提醒: the driver applies for reassignment or says he can serve; when the countdown
 * runs out the dialog closes by itself.
 */
public class RiskAlertDialog {

    public interface Action {
        void run();
    }

    public static class Builder {
        private final Activity activity;
        private OrderDetailPushEntity order;
        /**
         * The countdown is in seconds, and 0 leaves the dialog open until a button is tapped.
         */
        private int countdown;
        private Action confirmAction;
        private Action skipAction;
        private Action timeoutAction;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOrder(OrderDetailPushEntity order) {
            this.order = order;
            return this;
        }

        public Builder setCountdown(int seconds) {
            this.countdown = seconds;
            return this;
        }

        public Builder setConfirmAction(Action action) {
            this.confirmAction = action;
            return this;
        }

        public Builder setSkipAction(Action action) {
            this.skipAction = action;
            return this;
        }

        public Builder setTimeoutAction(Action action) {
            this.timeoutAction = action;
            return this;
        }

        public void show() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A new handler is made for each show, so clearing it on dismiss touches only this
            // dialog's pending task.
            Handler handler = new Handler(Looper.getMainLooper());
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("预约单履约风险提醒")
                    .setMessage(OrderInfoText.of(order))
                    .setCancelable(false)
                    .setNegativeButton("申请改派", (d, which) -> run(confirmAction))
                    .setPositiveButton("可以服务", (d, which) -> run(skipAction))
                    .create();
            // The listener is set before anything is posted. A button tap dismisses the dialog,
            // which removes the pending timeout so that only one action runs.
            dialog.setOnDismissListener(d -> handler.removeCallbacksAndMessages(null));
            dialog.show();
            if (countdown > 0) {
                handler.postDelayed(() -> {
                    // The isShowing check lets the timeout act only if no button or other
                    // dismissal got there first.
                    if (dialog.isShowing()) {
                        // For example, setCountdown(30) closes the dialog 30000 ms after it is
                        // shown and then runs the timeout action.
                        dialog.dismiss();
                        run(timeoutAction);
                    }
                }, countdown * 1000L);
            }
        }

        /**
         * A null action makes its button or the timeout close the dialog without doing anything
         * else.
         */
        private static void run(Action action) {
            if (action != null) {
                action.run();
            }
        }
    }
}
