// Stand-in for the maker's web SDK web view (its X5 core can't be had here; this is Android's
// WebView). It keeps the JS bridge: the page calls window._dsbridge.call(method, argsJson);
// "namespace.method" finds a @JavascriptInterface method (Object arg, CompletionHandler) on the
// object added under that namespace, and its answer goes back to the page through
// window._dsbridgeReturn(callId, json, done). Native calls JS handlers with callHandler.
package com.t3.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.t3.webview.callback.CompletionHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private static boolean dexOptimised;

    private final Map<String, Object> apis = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextCallId;

    public interface OnReturnValue<T> {
        void onValue(T value);
    }

    public DWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** The X5 core's dex optimisation; Android's WebView has none to run. */
    public static void openDexOptimise() {
        dexOptimised = true;
    }

    /** Adds a JS API object; a null namespace is the default one. */
    public void addJavascriptObject(Object api, String namespace) {
        apis.put(namespace == null ? "" : namespace, api);
    }

    public void evaluateJavascript(String script) {
        main.post(() -> evaluateJavascript(script, null));
    }

    /** Calls the page's JS handler {@code method} with the arguments. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.put(arg);
            }
        }
        String script = "window._handleMessageFromNative && window._handleMessageFromNative("
                + JSONObject.quote(method) + "," + array + ")";
        main.post(() -> evaluateJavascript(script, value -> {
            if (handler != null) {
                @SuppressWarnings("unchecked")
                T result = (T) value;
                handler.onValue(result);
            }
        }));
    }

    /** Runs a JS call on the API object it names; the answer goes back through _dsbridgeReturn. */
    Object dispatch(String method, String argsJson) throws Exception {
        String namespace = "";
        String name = method;
        int dot = method.lastIndexOf('.');
        if (dot >= 0) {
            namespace = method.substring(0, dot);
            name = method.substring(dot + 1);
        }
        Object api = apis.get(namespace);
        if (api == null) {
            throw new NoSuchMethodException(method);
        }
        Object arg = argsJson == null ? null : new JSONObject(argsJson).opt("data");
        int callId = ++nextCallId;
        for (Method candidate : api.getClass().getMethods()) {
            if (!candidate.getName().equals(name) || candidate.getAnnotation(JavascriptInterface.class) == null) {
                continue;
            }
            Class<?>[] types = candidate.getParameterTypes();
            if (types.length == 2 && types[1] == CompletionHandler.class) {
                candidate.invoke(api, arg, new Answer(callId));
                return null;
            }
            if (types.length == 1) {
                return candidate.invoke(api, arg);
            }
        }
        throw new NoSuchMethodException(method);
    }

    private final class Answer implements CompletionHandler<Object> {
        private final int callId;

        Answer(int callId) {
            this.callId = callId;
        }

        @Override
        public void complete(Object result) {
            send(result, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object data) {
            send(data, false);
        }

        private void send(Object value, boolean done) {
            String json;
            try {
                json = new JSONObject().put("data", value == null ? JSONObject.NULL : value).toString();
            } catch (Exception e) {
                json = "{}";
            }
            evaluateJavascript("window._dsbridgeReturn && window._dsbridgeReturn(" + callId + "," + json + "," + done + ")");
        }
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String method, String argsJson) {
            try {
                Object value = dispatch(method, argsJson);
                return new JSONObject().put("code", 0).put("data", value == null ? JSONObject.NULL : value).toString();
            } catch (Exception e) {
                return "{\"code\":-1}";
            }
        }
    }
}
