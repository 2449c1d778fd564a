package jsevent;

import com.briletia.adriver.module.web.bridge.ApiToJsEntity;
import com.melberen.common.utils.LogExtKt;
import com.t3.webview.callback.CompletionHandler;

import android.app.Activity;

/**
 * Named events a web page raises outside the JS API's numbered calls. The page host handles none
 * of them: each is logged, and a page that waits for an answer is told the call failed, so it is
 * never left waiting. Load progress is logged.
 */
public final class WebJsEventDispatcher {
    private static final String TAG = "WebJsEventDispatcher";

    private WebJsEventDispatcher() {
    }

    @SuppressWarnings("unchecked")
    public static void dispatchJsCall(Activity host, String eventName, Object extJson, Object jsCallback) {
        LogExtKt.log(TAG, "js event " + eventName + ": " + extJson);
        if (jsCallback instanceof CompletionHandler) {
            ((CompletionHandler<Object>) jsCallback).complete(ApiToJsEntity.create("", false));
        }
    }

    public static void dispatchProgress(Activity host, int progress) {
        LogExtKt.log(TAG, "progress " + progress);
    }
}
