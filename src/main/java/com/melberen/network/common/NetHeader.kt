/*
 * Per-request headers that NetProvider.buildHeaders lays over the common headers, replacing any
 * with the same name.
 */
package com.melberen.network.common

/**
 * 单个请求的请求头
 *
 * addCommonHeader：是否再带上客户端的公共请求头（false 时只发送这里放入的请求头）
 */
class NetHeader(val addCommonHeader: Boolean = true) {

  val headers: MutableMap<String, String> = LinkedHashMap()

  /** 放入全部请求头，null 值按空串发送 **/
  fun putAllHeader(map: Map<String, *>): NetHeader {
    map.forEach { (key, value) -> headers[key] = value?.toString() ?: "" }
    return this
  }
}
