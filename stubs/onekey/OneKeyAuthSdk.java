// Stand-in for the carrier one-key login SDK's public façade (a sign-in service that needs the
// carrier's network and SIM, which can't be had here): pre-login reports it unavailable, so the
// app takes its SMS-code login; an auth page opened anyway fails to give a token.
package onekey;

import android.app.Activity;

import callback.AuthPageCallback;
import callback.PreLoginCallback;
import eb.b;

public final class OneKeyAuthSdk {
    private static final String UNAVAILABLE = "one-key login is unavailable on this device";
    private static final OneKeyAuthSdk INSTANCE = new OneKeyAuthSdk();

    private OneKeyAuthSdk() {
    }

    public static OneKeyAuthSdk getInstance() {
        return INSTANCE;
    }

    public void preLogin(Activity activity, PreLoginCallback callback) {
        callback.onFailure(UNAVAILABLE);
    }

    public void openAuthPage(Activity activity, AuthPageCallback callback, b config) {
        callback.onTokenFailed(UNAVAILABLE);
    }

    /** Closes the auth page; none is ever open here. */
    public void quit() {
    }
}
