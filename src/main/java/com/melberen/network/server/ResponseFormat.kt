package com.melberen.network.server

import com.melberen.network.common.ComponentContract
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.NetError
import com.melberen.network.common.ResponseHandler
import io.reactivex.Observable
import okhttp3.ResponseBody

class ResponseFormat : ResponseHandler {

    override fun getData(): String {
        return "data"
    }

    override fun getCode(): String {
        return "code"
    }

    override fun getMessage(): String {
        return "msg"
    }

    /**
     * The success code is the text "200", unlike the Int code that netMonitor receives.
     */
    override fun getSuccessCode(): String {
        return "200"
    }

    override fun <T> error(
        listener: DownloadListener<T>?,
        url: String,
        error: NetError,
        stackTrace: String,
        component: ComponentContract,
        observable: Observable<ResponseBody>?
    ): NetError? {

        // Adds nothing to the interface's default handling and returns its NetError unchanged,
        // null included.
        return super.error(listener, url, error, stackTrace, component, observable)
    }

    override fun netMonitor(
        url: String,
        method: String,
        code: Int,
        message: String,
        requestTime: Long,
        responseTime: Long,
        throwable: Throwable?,
    ) {
        // Only delegates, so monitoring behaves exactly as the interface's default.
        super.netMonitor(url, method, code, message, requestTime, responseTime, throwable)
    }
}
