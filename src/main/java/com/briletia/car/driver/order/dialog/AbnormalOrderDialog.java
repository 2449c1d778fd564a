/*
 * Shows a plain alert built from pushed socket data. The Builder collects the activity, the data
 * and the listener, and show() turns the data's title and content into the dialog text. The
 * positive button calls the remind listener, and the negative button only closes the dialog.
 */
package com.briletia.car.driver.order.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.briletia.lib.socket.SocketData;

/**
 * 异常路线提醒: the passenger's destination looks wrong; the driver may remind the passenger to
 * change it.
 */
public class AbnormalOrderDialog {

    public interface RemindListener {
        void onRemind();
    }

    public static class Builder {
        private final Activity activity;
        private SocketData data;
        private RemindListener remindListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setData(SocketData data) {
            this.data = data;
            return this;
        }

        public Builder setRemindListener(RemindListener listener) {
            this.remindListener = listener;
            return this;
        }

        public void show() {
            // A missing or finishing activity, or missing data, makes show() return without
            // showing anything, so callers may call it without checking first.
            if (activity == null || activity.isFinishing() || data == null) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(data.title)
                    .setMessage(data.content)
                    .setNegativeButton("知道了", null)
                    .setPositiveButton("提醒乘客改目的地", (d, which) -> {
                        // The listener is optional, and without it the positive button just closes
                        // the dialog.
                        if (remindListener != null) {
                            remindListener.onRemind();
                        }
                    })
                    .show();
        }
    }
}
