// Stand-in for the X5 web core loader (the X5 core can't be had here; pages use Android's
// WebView): initX5Environment reports that the X5 core is not in use.
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {
    private static boolean downloadWithoutWifi;

    private QbSdk() {
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setDownloadWithoutWifi(boolean enable) {
        downloadWithoutWifi = enable;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
