package pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;

import callback.FragmentViewCallback;

/**
 * Hands a prepared payment order to the payment service and reports the result to the page. The
 * Alipay and WeChat payment services cannot be reached here: this stand-in takes no money and
 * answers every order as unpaid (state -1), so the page keeps the order open and lets the user try
 * again.
 */
public final class PayManager {

    public static final PayManager INSTANCE = new PayManager();

    /** Result states of FragmentViewCallback.onPaymentResult: 0 paid, -1 failed, -2 cancelled. */
    public static final int STATE_PAID = 0;
    public static final int STATE_FAILED = -1;
    public static final int STATE_CANCELLED = -2;

    private PayManager() {
    }

    /** Pays an Alipay order string. */
    public void payByAlipay(Activity activity, String orderInfo, FragmentViewCallback callback) {
        unpaid(callback);
    }

    /** Pays a WeChat prepay request. */
    public void payByWechat(PayReq request, FragmentViewCallback callback) {
        unpaid(callback);
    }

    private static void unpaid(FragmentViewCallback callback) {
        if (callback != null) {
            callback.onPaymentResult(STATE_FAILED, "支付服务不可用");
        }
    }
}
