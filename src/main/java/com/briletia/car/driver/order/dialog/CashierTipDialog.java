/*
 * Shows a fixed one-button alert telling the driver that the passenger pays at the cashier. The
 * Builder holds nothing but the activity.
 */
package com.briletia.car.driver.order.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 收银台订单提示: the passenger pays at the cashier, the driver is reminded once.
 */
public class CashierTipDialog {

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void show() {
            // For a missing or finishing activity nothing is shown.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("收银台订单")
                    .setMessage("该订单由乘客在收银台支付，到达后请提醒乘客完成支付")
                    .setPositiveButton("知道了", null)
                    .show();
        }
    }
}
