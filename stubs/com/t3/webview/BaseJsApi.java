// Stand-in for the maker's web SDK (see DWebView): base of a JS API object; the page host's
// handler receives the calls it hands on as messages.
package com.t3.webview;

import android.os.Handler;

public class BaseJsApi {
    private Handler handler;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
