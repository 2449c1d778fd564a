/*
 * Supplies the key names "data", "code" and "msg" and the success value "200" that ResponseHandler
 * asks for, while error handling and request monitoring are passed unchanged to the interface's
 * default implementations.
 */
package com.melberen.network.server

import com.melberen.network.common.RequestProtocol
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.NetError
import com.melberen.network.common.ResponseHandler
import io.reactivex.Observable
import okhttp3.ResponseBody

class ResponseFormat : ResponseHandler {

    override val data: String get() {
        return "data"
    }

    override val code: String get() {
        return "code"
    }

    override val message: String get() {
        return "msg"
    }

    /**
     * Kept as the text "200" rather than a number, to match the String type the interface
     * declares.
     */
    override val successCode: String get() {
        return "200"
    }

    override fun <T> error(
        listener: DownloadListener<T>?,
        url: String,
        error: NetError,
        stackTrace: String,
        component: RequestProtocol,
        observable: Observable<ResponseBody>?
    ): NetError? {

        // Returns whatever NetError, or null, the default handler produces.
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
        // Forwards every timing and failure argument unchanged.
        super.netMonitor(url, method, code, message, requestTime, responseTime, throwable)
    }
}
