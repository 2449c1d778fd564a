/*
 * Shows a pushed order's title and content in a system alert with a cancel button and an accept
 * button. Only accept reaches the listener, which is set through the chainable setter before show
 * is called. A null or finishing activity shows nothing.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.briletia.lib.socket.SocketData;

/**
 * 接单弹框 (push 5000): an order offered back to the driver; accepting hands it on.
 */
public class OrderPopupDialog {

    public interface OnAcceptListener {
        void onAccept();
    }

    private final SocketData data;
    private OnAcceptListener acceptListener;

    public OrderPopupDialog(SocketData data) {
        this.data = data;
    }

    public OrderPopupDialog setOnAcceptListener(OnAcceptListener listener) {
        this.acceptListener = listener;
        return this;
    }

    public void show(Activity activity) {
        // A null or finishing activity gives the alert no window to attach to, so showing stops
        // here.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(data.title)
                .setMessage(data.content)
                .setNegativeButton("取消", null)
                .setPositiveButton("接受", (d, which) -> {
                    // The listener is optional; without one, accept only closes the alert like
                    // cancel does.
                    if (acceptListener != null) {
                        acceptListener.onAccept();
                    }
                })
                .show();
    }
}
