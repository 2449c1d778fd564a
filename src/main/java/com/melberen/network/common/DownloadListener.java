/*
 * NetProvider calls onStart on the caller's thread; later, on the main thread, onSuccess or
 * onError, then onComplete, unless the call was cancelled.
 */
package com.melberen.network.common;

import androidx.annotation.Nullable;

/**
 * 请求回调：开始、进度、成功（业务码与 data）、失败、完成
 */
public interface DownloadListener<T> {

    default void onStart(String requestId) {
    }

    default void onComplete(String requestId) {
    }

    default void onProgress(long current, long total) {
    }

    void onSuccess(String requestId, int code, @Nullable T data, String message);

    default void onError(String requestId, int code, String message) {
    }
}
