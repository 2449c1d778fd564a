package com.briletia.car.driver.order.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.briletia.lib.data.entity.OrderDetailEntity;

/**
 * 下线派单确认: an order dispatched while going offline; the driver accepts it or cancels it
 * without duty. When the countdown runs out, the countdown action runs.
 */
public class ConfirmServiceDialog {

    public interface Action {
        void run();
    }

    public static class Builder {
        private final Activity activity;
        private OrderDetailEntity order;
        private boolean cancelable = true;
        private int countDown;
        private String leftText;
        private String rightText;
        private Action onLeftClick;
        private Action onRightClick;
        private Action onCountDownEnd;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOrder(OrderDetailEntity order) {
            this.order = order;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCountDown(int seconds) {
            this.countDown = seconds;
            return this;
        }

        public Builder setLeftText(String text) {
            this.leftText = text;
            return this;
        }

        public Builder setRightText(String text) {
            this.rightText = text;
            return this;
        }

        public Builder setOnLeftClick(Action action) {
            this.onLeftClick = action;
            return this;
        }

        public Builder setOnRightClick(Action action) {
            this.onRightClick = action;
            return this;
        }

        public Builder setOnCountDownEnd(Action action) {
            this.onCountDownEnd = action;
            return this;
        }

        public void show() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            String message = order == null ? "" : "起点：" + order.originAddress + "\n终点：" + order.destAddress;
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("您有一笔新订单")
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setNegativeButton(leftText, (d, which) -> run(onLeftClick))
                    .setPositiveButton(rightText, (d, which) -> run(onRightClick))
                    .create();
            dialog.setOnDismissListener(d -> handler.removeCallbacksAndMessages(null));
            dialog.show();
            if (countDown > 0) {
                handler.postDelayed(() -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        run(onCountDownEnd);
                    }
                }, countDown * 1000L);
            }
        }

        private static void run(Action action) {
            if (action != null) {
                action.run();
            }
        }
    }
}
