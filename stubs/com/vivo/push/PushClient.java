// Stand-in for vivo's push client (its push service needs a vivo device and server): push is
// not supported here, turning it on reports a failure state and there is no registration id.
package com.vivo.push;

import android.content.Context;

public final class PushClient {
    /** The state turnOnPush reports when the device has no vivo push. */
    public static final int STATE_UNSUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();
    private boolean initialized;

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public String getRegId() {
        return "";
    }
}
