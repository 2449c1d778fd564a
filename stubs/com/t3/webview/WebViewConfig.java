// Stand-in for the maker's web SDK settings: the app's network client, which the SDK's own
// requests go through.
package com.t3.webview;

public final class WebViewConfig {
    private static Object netProvider;

    private WebViewConfig() {
    }

    public static void setNetProvider(Object provider) {
        netProvider = provider;
    }
}
