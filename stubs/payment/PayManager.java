// Stand-in for the payment SDKs' manager (wallet apps' results), which cannot be had here. No
// payment app is ever opened, so no activity result belongs to it.
package payment;

import android.content.Intent;

public final class PayManager {
    public static final PayManager instance = new PayManager();

    private PayManager() {
    }

    /** Returns whether the result belonged to a payment app; none does here. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
