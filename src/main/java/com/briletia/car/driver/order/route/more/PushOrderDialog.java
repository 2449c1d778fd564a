/*
 * Notice shown when a relay or carpool order is pushed to the driver, with the passenger name, the
 * pickup address and one confirm button. initView binds the views and wires the button, then
 * initData reads the arguments and sets the texts. When counter is positive, initData also starts
 * a countdown that relabels the button on each tick and closes the dialog when it ends. Callers
 * chain setConfirmListener, setFinishListener and setDismissListener before show. Both confirm and
 * countdown end close the dialog, so the dismiss listener fires in either case.
 */
package com.briletia.car.driver.order.route.more;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.storage.CountdownTimer;

import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.gallenex.R;

import base.BaseDialogFragment;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import binding.PushOrderBinding;

/**
 * push推送单
 */
public class PushOrderDialog extends BaseDialogFragment<PushOrderBinding> {

    public ConfirmListener confirmListener;
    public FinishListener finishListener;
    public TextView confirmText;
    public TextView passengerNameText;
    public TextView originText;
    public TextView titleText;
    public TextView contentText;
    public DismissListener dismissListener;
    public boolean isCarpoolOrder = false;
    /**
     * Kept so that onDestroy can stop the countdown; it stays null when counter is 0 or negative.
     */
    public Disposable countdownDisposable;
    public View confirmLayout;

    /**
     * Shorthand for the four-argument factory with isCarpoolOrder set to false, which selects the
     * relay-order texts.
     */
    public static PushOrderDialog newInstance(int counter, String passengerName, String originAddress) {
        return PushOrderDialog.newInstance(counter, passengerName, originAddress, false);
    }

    public static PushOrderDialog newInstance(int counter, String passengerName, String originAddress, boolean isCarpoolOrder) {
        PushOrderDialog dialog = new PushOrderDialog();
        Bundle extra = new Bundle();
        extra.putInt("counter", counter);
        extra.putString("passengerName", passengerName);
        extra.putString("originAddress", originAddress);
        extra.putBoolean("isCarpoolOrder", isCarpoolOrder);
        dialog.setArguments(extra);
        return dialog;
    }

    @Override
    public float getDimAmount() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailog_route_new_push_order;
    }

    @Override
    public PushOrderBinding createBinding(@NonNull View rootView) {
        return PushOrderBinding.bind(rootView);
    }

    /**
     * Shows each value emitted by the countdown in the button label; an emitted 5 gives 知道了(5s).
     */
    private void updateCountdown(Integer arg) throws Exception {
        confirmText.setText("知道了(" + arg + "s)");
    }

    /**
     * Uses dismissAllowingStateLoss because the countdown can end after the host has saved its
     * state, where a plain dismiss would throw. finishListener is optional.
     */
    private void onCountdownFinished() throws Exception {
        this.dismissAllowingStateLoss();
        if (finishListener != null) {
            this.finishListener.onFinish();
        }
    }

    public final void initData() {
        final int counter = getArguments().getInt("counter");
        final String passengerName = getArguments().getString("passengerName");
        final String originAddress = getArguments().getString("originAddress");
        this.isCarpoolOrder = getArguments().getBoolean("isCarpoolOrder");
        // With counter 0 or less there is no countdown, so the dialog stays open until it is
        // confirmed.
        if (counter > 0) {
            countdownDisposable = CountdownTimer.countdown(counter)
                    .doOnNext(this::updateCountdown)
                    .doOnComplete(this::onCountdownFinished)
                    .subscribe();
        }
        passengerNameText.setText(passengerName);
        originText.setText(originAddress);
        // The carpool flag chooses between the carpool and relay title and instruction texts.
        if (this.isCarpoolOrder) {
            titleText.setText("收到拼车单");
            contentText.setText("已通知乘客提前到达候车点，请按规划路线按顺序接乘");
        } else {
            titleText.setText("收到接力单");
            contentText.setText("已通知乘客耐心等待，当前行程结束后自动转入接乘导航");
        }
    }

    public final void initListener() {
        confirmLayout.setOnClickListener(this::onClick);
    }

    @Override
    public void initView() {
        confirmLayout = requireView().findViewById(R.id.ll_confirm);
        confirmText = requireView().findViewById(R.id.tv_confirm);
        passengerNameText = requireView().findViewById(R.id.tv_passenger_replay);
        originText = requireView().findViewById(R.id.tv_origin_replay);
        titleText = requireView().findViewById(R.id.tv_title);
        contentText = requireView().findViewById(R.id.tv_content);
        // initData writes into the views found above, so it must run after these lookups.
        initListener();
        initData();
    }

    public PushOrderDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public PushOrderDialog setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    /**
     * Fast repeated taps are ignored. Confirm closes the dialog first and then notifies
     * confirmListener, if one is set.
     */
    public final void onClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            return;
        }
        int i = view.getId();
        if (i == R.id.ll_confirm) {
            this.dismissAllowingStateLoss();
            if (confirmListener != null) {
                this.confirmListener.onConfirm();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops further ticks, so updateCountdown and onCountdownFinished do not run on
        // a destroyed dialog.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    /**
     * Shows the dialog under the fixed tag "PushOrderDialog" on the activity's support fragment
     * manager.
     */
    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "PushOrderDialog");
    }

    public PushOrderDialog setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public interface ConfirmListener {
        public abstract void onConfirm();
    }

    public interface FinishListener {
        public abstract void onFinish();
    }

    public interface DismissListener {
        public abstract void onDismiss();
    }
}
