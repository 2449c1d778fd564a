// Stand-in for the maker's web SDK (see DWebView): how a native handler answers one JS call,
// once (complete) or step by step (setProgressData, then complete).
package com.t3.webview.callback;

public interface CompletionHandler<T> {
    void complete(T result);

    void complete();

    void setProgressData(T data);
}
