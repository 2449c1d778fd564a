/*
 * Times each request through the rest of the chain and reports its host, path, status, duration
 * and body length to the client's current ResponseHandler.netMonitor. On an exception, it reports
 * code -1 with the exception, then rethrows it.
 */
package com.melberen.network.monitor.interceptor

import com.melberen.network.NetProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 网络监听：把每个请求的 host、路径、状态码、耗时、长度交给客户端的 ResponseHandler.netMonitor
 */
object MonitorInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val url = request.url
    // The port is always written, e.g. https with no explicit port ends in ":443/"; the path drops
    // its leading slash.
    val host = "${url.scheme}://${url.host}:${url.port}/"
    val path = url.encodedPath.removePrefix("/")
    val start = System.currentTimeMillis()
    val handler = NetProvider.getInstance().responseHandler
    try {
      val response = chain.proceed(request)
      handler.netMonitor(
        host, path, response.code, response.message,
        System.currentTimeMillis() - start, response.body?.contentLength() ?: -1, null
      )
      return response
    } catch (e: Exception) {
      handler.netMonitor(host, path, -1, e.message ?: "", System.currentTimeMillis() - start, -1, e)
      throw e
    }
  }
}
