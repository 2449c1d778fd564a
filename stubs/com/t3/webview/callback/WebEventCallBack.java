// Stand-in for the maker's web SDK (see WebFragment): what the page host hears from the page.
package com.t3.webview.callback;

import android.os.Message;

import com.t3.webview.DWebView;

public interface WebEventCallBack {
    /** The web view exists; the host installs its JS API here. */
    default void initCompleted(DWebView view) {
    }

    default void onPageStarted(String url) {
    }

    default void onPageFinished(String url) {
    }

    default void onProgressChanged(int newProgress) {
    }

    /** A named event the page raised, with its data and callback. */
    default void onJsCallEvent(String type, Object webResponse, Object event) {
    }

    /** True when the host opens the URL itself. */
    default boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    /** A JS API call handed on as a message (what = the call's code, obj = its WebResponse). */
    default void receivedMessage(Message message) {
    }
}
