/*
 * Shows a relay order's origin address and display name in a dialog with a no-fault cancel button,
 * a reject button and a close button. newInstance stores the order under the "orderBean" argument.
 * initView reads it back into relayOrder and wires the buttons, and onViewCreated then asks the
 * presenter for the cancel tip by the order's routePlanId. The answer arrives through
 * updateCancelTip, which runs a countdown on the no-fault cancel button. onDismiss stops that
 * countdown and forwards the dismissal to an optional listener, while accept and reject clicks go
 * to the caller's OrderActionListener.
 */
package com.briletia.car.driver.order.route;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.storage.CountdownTimer;

import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.order.entity.RelayOrderCancelTipEntity;
import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.RelayOrderEntity;

import databinding.DialogCancelRelayOrderBinding;

import base.BaseMvpDialogFragment;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class CancelRelayOrderFragment extends BaseMvpDialogFragment<CancelRelayOrderPresenter, DialogCancelRelayOrderBinding> {

    /**
     * Set only in initView from the "orderBean" argument and null until then; onViewCreated skips
     * the cancel-tip request while it is null.
     */
    public RelayOrderEntity relayOrder;
    public OrderActionListener listener;
    /**
     * Holds the countdown started by updateCancelTip so that a later call or the dismissal can
     * stop it.
     */
    public Disposable countdownDisposable;
    public DialogInterface.OnDismissListener onDismissListener;

    public static CancelRelayOrderFragment newInstance(RelayOrderEntity orderEntity) {

        CancelRelayOrderFragment fragment = new CancelRelayOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderBean", orderEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DialogCancelRelayOrderBinding createBinding(@NonNull View view) {
        return DialogCancelRelayOrderBinding.bind(view);
    }

    public OrderActionListener getListener() {
        return listener;
    }

    /**
     * The no-fault cancel button calls onAccept and the reject button calls onReject, each with
     * relayOrder, which is null if the argument held no order.
     */
    public interface OrderActionListener {
        void onAccept(RelayOrderEntity order);

        void onReject(RelayOrderEntity order);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel_relay_order;
    }

    @Override
    public void initView() {
        // getArguments returns null for a fragment not built through newInstance, so this expects
        // the bundle that newInstance sets.
        Bundle args = getArguments();
        relayOrder = args.getParcelable("orderBean");
        if (relayOrder != null) {
            ((DialogCancelRelayOrderBinding) getViewBinding()).tvOriginAddress.setText(relayOrder.originAddress);
            ((DialogCancelRelayOrderBinding) getViewBinding()).tvShowName.setText(relayOrder.actualShowName);
        }

        ((DialogCancelRelayOrderBinding) getViewBinding()).btnFreeCancel.setOnClickListener(this::onAcceptClick);
        ((DialogCancelRelayOrderBinding) getViewBinding()).btnReject.setOnClickListener(this::onRejectClick);
        ((DialogCancelRelayOrderBinding) getViewBinding()).btnClose.setOnClickListener(this::onDismissClick);
    }

    // Replaces the two characters before the last two with "**".
    public final String maskPhoneNumber(String phoneNumber) {
        // Null, empty or up-to-four-character input comes back unchanged; for "abcdefg" (length 7)
        // the range 3 to 5 is replaced, giving "abc**fg".
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 4) {
            StringBuilder stringBuilder = new StringBuilder(phoneNumber);
            return stringBuilder.replace(
                    phoneNumber.length() - 4, phoneNumber.length() - 2, "**").toString();
        }
        return phoneNumber;
    }

    private void onAcceptClick(View view) {
        // A click that AppExtKt.isFastClick flags is dropped, so the listener is not called for
        // it; with no listener set the button does nothing.
        if (AppExtKt.isFastClick(view)) {
            return;
        }
        if (listener != null) {
            listener.onAccept(relayOrder);
        }
    }

    private void onRejectClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            return;
        }
        if (listener != null) {
            listener.onReject(relayOrder);
        }
    }

    private void onDismissClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            return;
        }
        // Lets the dialog close even after the host has saved its state, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        // Stops the countdown so that its callbacks no longer write to the button once the dialog
        // is gone.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (relayOrder != null) {
            getPresenter().fetchCancelTip(relayOrder.routePlanId);
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    // Counts the remaining no-fault cancel time down; the button is disabled once it runs out.
    public void updateCancelTip(@Nullable RelayOrderCancelTipEntity data) {
        // Cancels any countdown from an earlier call so that two timers never write the same
        // label.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        // Missing data, a missing remaining time, or a value of zero or less leaves no-fault
        // cancel disabled with its plain label. For a remaining time of 30, the button is enabled
        // and shows the label followed by "（30s）".
        if (data == null || data.getRemainTime() == null || data.getRemainTime() <= 0) {
            ((DialogCancelRelayOrderBinding) getViewBinding()).btnFreeCancel.setEnabled(false);
            ((DialogCancelRelayOrderBinding) getViewBinding()).btnFreeCancel.setText("无责取消");
        } else {
            ((DialogCancelRelayOrderBinding) getViewBinding()).btnFreeCancel.setEnabled(true);
            ((DialogCancelRelayOrderBinding) getViewBinding()).btnFreeCancel.setText("无责取消" + "（" + data.getRemainTime() + "s）");
            // Each emitted value rewrites the seconds through updateCountdown; completion or an
            // error disables the button and restores the plain label.
            countdownDisposable = CountdownTimer.countdown(data.getRemainTime())
                    .subscribe(this::updateCountdown, this::onCountdownError, this::onCountdownComplete);
        }
    }

    private void updateCountdown(Integer countdown) throws Exception {
        ((DialogCancelRelayOrderBinding) getViewBinding()).btnFreeCancel.setText("无责取消（" + countdown + "s）");
    }

    private void onCountdownError(Throwable throwable) throws Exception {
        ((DialogCancelRelayOrderBinding) getViewBinding()).btnFreeCancel.setEnabled(false);
        ((DialogCancelRelayOrderBinding) getViewBinding()).btnFreeCancel.setText("无责取消");
    }

    private void onCountdownComplete() throws Exception {
        ((DialogCancelRelayOrderBinding) getViewBinding()).btnFreeCancel.setEnabled(false);
        ((DialogCancelRelayOrderBinding) getViewBinding()).btnFreeCancel.setText("无责取消");
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
