package com.melberen.network.common

import io.reactivex.Observable
import okhttp3.ResponseBody

/**
 * Response接口处理错误时使用
 */
interface ResponseHandler {
  val code: String // code字段

  val data: String // data字段

  val message: String // message字段

  val successCode: String // 成功字段

  /**
   * By default the given error is returned unchanged. The nullable return type lets an override
   * replace it or return null.
   */
  fun <T> error(
    callback: DownloadListener<T>?,
    requestId: String,
    netError: NetError,
    baseUrl: String,
    protocol: RequestProtocol,
    observableNet: Observable<ResponseBody>?
  ): NetError? {
    return netError
  }

  /**
   * 网络监听
   * @param host 网络host -> https://api.github.com/
   * @param path 网络路由 -> user/1
   * @param code 网络状态码 -> 200
   * @param message 消息 int -> 1 and string -> success
   * @param duration 耗时
   * @param length 长度
   * @param exception 异常
   */
  fun netMonitor(host: String, path: String, code: Int, message: String, duration: Long, length: Long, exception: Throwable?) {

  }
}
