package popup;

import android.app.Activity;

import dialog.DialogBuilder;

/**
 * Tells the driver of an enrolment reward waiting to be claimed, with its amount; confirming opens
 * what the caller gives (the reward task's detail).
 */
public final class RewardPopup {

    private RewardPopup() {
    }

    public static final class Builder {
        private final Activity activity;
        private String amount;
        private Runnable onConfirm;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder setOnConfirmListener(Runnable onConfirm) {
            this.onConfirm = onConfirm;
            return this;
        }

        public void show() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            DialogBuilder.Builder builder = new DialogBuilder.Builder(activity)
                    .title("恭喜获得奖励")
                    .message("您有" + amount + "奖励待领取")
                    .cancelText("稍后")
                    .confirmText("去领取");
            if (onConfirm != null) {
                builder.onConfirm(onConfirm);
            }
            builder.show();
        }
    }
}
