/*
 * Builds a dialog fragment whose message, button texts, actions and countdown are written straight
 * into one instance by its Builder before show() adds it. onCreateDialog creates an alert and
 * rewires its buttons once it shows, so a click only hands the fragment to the ClickAction, and
 * the action must dismiss it itself. A positive countdown posts one delayed task on the main
 * handler. That task dismisses the dialog and runs the end action, and onDestroy removes it if it
 * is still pending.
 */
package com.briletia.car.driver.order.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.briletia.lib.data.entity.OrderDetailEntity;

/**
 * 下线派单确认: an order dispatched while going offline; the driver accepts it or cancels it
 * without duty. A button's action gets the dialog and decides whether it closes; when the
 * countdown runs out, the dialog closes and the countdown action runs.
 */
public class ConfirmServiceDialog extends DialogFragment {

    public interface ClickAction {
        void onClick(DialogFragment dialog);
    }

    public interface Action {
        void run();
    }

    /**
     * This is the main-looper handler that owns the countdown task, and onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String message;
    /**
     * The countdown is in seconds, and zero or a negative value means no countdown is posted.
     */
    private int countDown;
    private String leftText;
    private String rightText;
    private ClickAction onLeftClick;
    private ClickAction onRightClick;
    private Action onCountDownEnd;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("您有一笔新订单")
                .setMessage(message)
                .setNegativeButton(leftText, null)
                .setPositiveButton(rightText, null)
                .create();
        // The buttons are wired after the dialog shows, so that a click does not close it by
        // itself.
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> click(onLeftClick));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> click(onRightClick));
        });
        // For example, setCountDown(15) posts one task that runs 15000 ms later, while 0 posts
        // nothing.
        if (countDown > 0) {
            handler.postDelayed(() -> {
                // The task does nothing once the fragment is no longer added, for example after a
                // button action has already dismissed it.
                if (isAdded()) {
                    // Allowing state loss lets the timed dismiss go through even if the activity
                    // has already saved its state.
                    dismissAllowingStateLoss();
                    // The end action runs after the dismiss has been requested, so it sees the
                    // dialog already on its way out.
                    if (onCountDownEnd != null) {
                        onCountDownEnd.run();
                    }
                }
            }, countDown * 1000L);
        }
        return dialog;
    }

    /**
     * A null action makes its button do nothing, and the dialog stays open, because the button's
     * built-in dismiss was replaced.
     */
    private void click(ClickAction action) {
        if (action != null) {
            action.onClick(this);
        }
    }

    @Override
    public void onDestroy() {
        // This removes a countdown that has not fired yet, so it cannot act on a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final ConfirmServiceDialog dialog = new ConfirmServiceDialog();
        private boolean cancelable = true;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setOrder(OrderDetailEntity order) {
            // A null order gives an empty message. Otherwise the message has two lines, origin
            // then destination, for example "起点：A\n终点：B".
            dialog.message = order == null ? "" : "起点：" + order.originAddress + "\n终点：" + order.destAddress;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCountDown(int seconds) {
            dialog.countDown = seconds;
            return this;
        }

        public Builder setLeftText(String text) {
            dialog.leftText = text;
            return this;
        }

        public Builder setRightText(String text) {
            dialog.rightText = text;
            return this;
        }

        public Builder setOnLeftClick(ClickAction action) {
            dialog.onLeftClick = action;
            return this;
        }

        public Builder setOnRightClick(ClickAction action) {
            dialog.onRightClick = action;
            return this;
        }

        public Builder setOnCountDownEnd(Action action) {
            dialog.onCountDownEnd = action;
            return this;
        }

        public void show() {
            // For a missing or finishing activity nothing is added, and the configured instance is
            // simply dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The flag is applied to the fragment, which passes it to its dialog, so back presses
            // and outside touches cancel only when it is true.
            dialog.setCancelable(cancelable);
            // Every show uses the same fragment tag.
            dialog.show(activity.getSupportFragmentManager(), "ConfirmServiceDialog");
        }
    }
}
