/*
 * An OkHttp interceptor that logs each request's method, URL and JSON body, then the response
 * code, URL and the start of the body. The response is passed back unchanged.
 */
package interceptor

import com.melberen.network.common.BODY_LABEL
import com.melberen.network.common.NETWORK_TAG
import com.melberen.network.common.REQUEST_LOG_PREFIX
import com.melberen.network.common.RESPONSE_LOG_PREFIX
import com.melberen.network.common.URL_LABEL
import com.melberen.network.util.LogConfig
import logger.LogHelper
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 请求/响应日志（日志开关关闭时直接放行）
 */
object LoggingInterceptor : Interceptor {

  /**
   * Caps the logged response body at 4096 bytes.
   */
  private const val MAX_BODY = 4096L

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // LogConfig is read again for every request, so turning logging on or off applies to the next
    // call.
    if (!LogConfig.current.logEnable) {
      return chain.proceed(request)
    }
    // Only bodies with a json subtype are copied into a buffer and logged; any other body, or no
    // body, logs as empty.
    val body = request.body?.let { b ->
      if (b.contentType()?.subtype == "json") Buffer().also { b.writeTo(it) }.readUtf8() else ""
    } ?: ""
    LogHelper.log(NETWORK_TAG, REQUEST_LOG_PREFIX, request.method, URL_LABEL + request.url, BODY_LABEL + body)
    val response = chain.proceed(request)
    LogHelper.log(
      NETWORK_TAG, RESPONSE_LOG_PREFIX, response.code, URL_LABEL + request.url,
      BODY_LABEL + response.peekBody(MAX_BODY).string()
    )
    return response
  }
}
