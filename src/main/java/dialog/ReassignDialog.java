package dialog;

import android.app.Activity;

/**
 * Asks the driver to confirm reassigning an order. The confirm button counts down leftTime
 * seconds and is pressed when it reaches zero; the confirm action (or the callback) then runs.
 * Cancel closes it with nothing done.
 */
public class ReassignDialog {

    /** Called when the reassign is confirmed. */
    public interface Callback {
        void onConfirmed();
    }

    private final long leftTime;
    private final Activity activity;
    private Runnable onConfirm;

    public ReassignDialog(long leftTime, Activity activity) {
        this.leftTime = leftTime;
        this.activity = activity;
    }

    public ReassignDialog setOnConfirm(Runnable action) {
        this.onConfirm = action;
        return this;
    }

    public ReassignDialog setOnFinish(Runnable action) {
        return setOnConfirm(action);
    }

    public ReassignDialog setCallback(Callback callback) {
        return setOnConfirm(callback::onConfirmed);
    }

    public void show() {
        if (activity == null) {
            return;
        }
        new DialogBuilder.Builder(activity)
                .setTitle("申请改派")
                .setContent("确认改派该订单？")
                .setCancelText("取消")
                .setConfirmText("确认改派")
                .setCountdown((int) leftTime)
                .setOnPositiveClick(() -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void start() {
        show();
    }
}
