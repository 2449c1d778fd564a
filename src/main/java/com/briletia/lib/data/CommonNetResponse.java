package com.briletia.lib.data;

import com.briletia.lib.network.NetCallback;
import com.melberen.network.common.DownloadListener;

/**
 * Relays every listener event unchanged to the caller's callback; a null callback drops them.
 * Subclass it with the data type ({@code new CommonNetResponse<Foo>(cb) {}}) so that the client
 * can parse data to Foo.
 */
public class CommonNetResponse<T> implements DownloadListener<T> {

    private final NetCallback<T> callback;

    public CommonNetResponse(NetCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(String requestId) {
        if (callback != null) {
            callback.onStart(requestId);
        }
    }

    @Override
    public void onComplete(String requestId) {
        if (callback != null) {
            callback.onComplete(requestId);
        }
    }

    @Override
    public void onProgress(long current, long total) {
        if (callback != null) {
            callback.onProgress(current, total);
        }
    }

    @Override
    public void onSuccess(String requestId, int code, T data, String message) {
        if (callback != null) {
            callback.onSuccess(requestId, code, data, message);
        }
    }

    @Override
    public void onError(String requestId, int code, String message) {
        if (callback != null) {
            callback.onError(requestId, code, message);
        }
    }
}
