/*
 * Runs a countdown popup for a pushed order. onCreateDialog takes the seconds from the socket data
 * and posts a one-second tick that rewrites the title. act() lets only the first of a button tap,
 * a cancel or the end of the countdown reach a listener, and it stops the ticking. The Builder
 * fills the fields of one instance and adds it with a fragment transaction. onDismiss also stops
 * the ticking and hands the instance to the dismiss listener, which can read getOrderUuid from it.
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

import com.briletia.lib.socket.SocketData;

/**
 * 抢单弹框 of a pushed order: 忽略 (primary) or 抢单 (secondary). A tap passes true; when the
 * countdown runs out the default option (defaultOption 1: grab, else ignore) fires with false.
 */
public class GrabPopupDialog extends DialogFragment {
    public static final String TAG = "GrabPopupDialog";

    public interface ActionListener {
        void onAction(boolean tapped);
    }

    public interface DismissListener {
        void onDismiss(GrabPopupDialog dialog);
    }

    private SocketData data;
    private ActionListener primaryListener;
    private ActionListener secondaryListener;
    private DismissListener dismissListener;
    private int countdown;
    /**
     * This is set by the first act() call, and after that, taps, cancels and ticks reach no
     * listener.
     */
    private boolean acted;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is kept so that removeCallbacks can find the tick that was
     * posted.
     */
    private final Runnable tick = this::onTick;

    @Nullable
    public String getOrderUuid() {
        return data == null ? null : data.orderUuid;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // For example, countdownSeconds 15 gives 15, while 0, a negative value or missing data
        // gives 10.
        countdown = data != null && data.countdownSeconds > 0 ? data.countdownSeconds : 10;
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(title())
                .setMessage(OrderInfoText.of(data == null ? null : data.order))
                .setNegativeButton("忽略", (d, which) -> act(primaryListener, true))
                .setPositiveButton("抢单", (d, which) -> act(secondaryListener, true))
                .create();
        // Touches outside the dialog do not cancel it, but a back press still cancels it through
        // onCancel, which counts as ignore.
        dialog.setCanceledOnTouchOutside(false);
        // The first tick runs one second after the dialog is built.
        handler.postDelayed(tick, 1000L);
        return dialog;
    }

    private String title() {
        return "新订单（" + countdown + "s）";
    }

    private void onTick() {
        // With 10 seconds, the ticks at 1 to 9 s show 9 down to 1 in the title, and the tick at 10
        // s reaches 0 and acts.
        countdown--;
        if (countdown <= 0) {
            // A defaultOption of 1 grabs the order, and any other value or missing data ignores
            // it. Passing false tells the listener that nobody tapped.
            act(data != null && data.defaultOption == 1 ? secondaryListener : primaryListener, false);
            // The dialog closes after the default action has run, and acted already blocks the
            // cancel path from firing again.
            dismissAllowingStateLoss();
            return;
        }
        // The dialog may not exist yet or may already be gone, so the title is updated only when
        // one is present.
        if (getDialog() != null) {
            getDialog().setTitle(title());
        }
        // The tick re-posts itself, and this chain is the popup's only timer.
        handler.postDelayed(tick, 1000L);
    }

    private void act(ActionListener listener, boolean tapped) {
        if (acted) {
            return;
        }
        acted = true;
        // A tap stops the countdown, so the default option cannot fire afterwards.
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onAction(tapped);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Cancelling, for example with the back key, counts as tapping 忽略.
        act(primaryListener, true);
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The ticking also stops when the dialog is dismissed from outside without any action.
        handler.removeCallbacks(tick);
        super.onDismiss(dialog);
        // The dismiss listener is called after the fragment's own dismissal handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final GrabPopupDialog dialog = new GrabPopupDialog();

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setOrderData(SocketData data) {
            dialog.data = data;
            return this;
        }

        public Builder setPrimaryListener(ActionListener listener) {
            dialog.primaryListener = listener;
            return this;
        }

        public Builder setSecondaryListener(ActionListener listener) {
            dialog.secondaryListener = listener;
            return this;
        }

        public Builder setDismissListener(DismissListener listener) {
            dialog.dismissListener = listener;
            return this;
        }

        /**
         * Shows the popup over the activity and returns it.
         */
        public GrabPopupDialog build() {
            // For a missing or finishing activity no transaction is made, yet the instance is
            // still returned without being shown. Allowing state loss lets the popup be added even
            // after the activity has saved its state.
            if (activity != null && !activity.isFinishing()) {
                activity.getSupportFragmentManager().beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
            }
            return dialog;
        }
    }
}
