// Stand-in for the Sensors Analytics SDK (analytics service, not available here): the hooks its
// build plugin adds after a web view's loadUrl/postUrl, to hook its JavaScript bridge into the
// page. There is no bridge here, so they do nothing.
package com.sensorsdata.analytics.android.sdk.jsbridge;

public final class JSHookAop {
    private JSHookAop() {
    }

    public static void loadUrl(Object webView, String url) {
    }

    public static void postUrl(Object webView, String url, byte[] postData) {
    }
}
