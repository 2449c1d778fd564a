package com.briletia.lib.network;

import androidx.annotation.Nullable;

/**
 * 网络请求回调
 */
public abstract class CommonNetCallback<T> {

    /**
     * 请求开始
     *
     * @param requestUrl 请求地址
     */
    public void onStart(String requestUrl) {
    }

    /**
     * 请求完成
     *
     * @param requestUrl 请求地址
     */
    public void onComplete(String requestUrl) {
    }

    /**
     * 请求网络成功
     *
     * @param requestId 业务请求ID
     * @param code      业务结果码
     * @param data      请求数据
     * @param msg       消息
     */
    public abstract void onSuccess(String requestId, int code, @Nullable T data, String msg);

    /**
     * 请求网络失败
     *
     * @param requestId 业务请求ID
     * @param code      业务结果码
     * @param msg       消息
     */
    public abstract void onError(String requestId, int code, @Nullable String msg);

}
