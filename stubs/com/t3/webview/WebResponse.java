// Stand-in for the maker's web SDK (see DWebView): one JS call's argument and its answer channel.
package com.t3.webview;

import com.t3.webview.callback.CompletionHandler;

public class WebResponse {
    public final Object webBody;
    public final CompletionHandler callback;

    public WebResponse(Object webBody, CompletionHandler callback) {
        this.webBody = webBody;
        this.callback = callback;
    }

    public Object getWebBody() {
        return webBody;
    }

    public CompletionHandler getCallback() {
        return callback;
    }
}
