package app.storage;

import android.text.TextUtils;

import toast.ToastUtils;

/**
 * Shows a request error to the driver: the server's message, or a network notice for transport
 * errors (codes below 0) that come without one.
 */
public class ErrorHandler {
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";

    private ErrorHandler() {
    }

    public static void handle(int code, String message) {
        Logger.warn("ErrorHandler", "code:" + code + " message:" + message);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        } else if (code < 0) {
            ToastUtils.show(NETWORK_ERROR);
        }
    }

    public static void handleError(int code, String message) {
        handle(code, message);
    }

    public static void showError(int code, String message) {
        handle(code, message);
    }
}
