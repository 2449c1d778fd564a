package callback;

/**
 * Told how a payment ended: state 0 paid, -1 failed, -2 cancelled, with the payment service's
 * message.
 */
public interface FragmentViewCallback {

    void onPaymentResult(int state, String msg);
}
