/*
 * A request whose own map entries are its parameters; NetProvider reads the entries, headers,
 * method and flags, and serialises values with its gson property.
 */
package com.melberen.network.common

import com.google.gson.Gson
import java.util.UUID

/**
 * 普通接口请求：键值即请求参数（POST 时作为 JSON 请求体，GET 时作为查询参数）
 *
 * urlOrPath：完整地址，或相对客户端 baseUrl 的路径（"/" 开头时相对 host）
 *
 * group：请求组，按组取消
 */
class ModelNetMap @JvmOverloads constructor(
  override val urlOrPath: String,
  override val group: String?,
  override val method: NetMethod = NetMethod.POST,
  override val headers: NetHeader? = null
) : HashMap<String, Any?>(), RequestProtocol {

  /**
   * A null group gives a bare ":" prefix; cancel matches the whole id or the group, never this
   * prefix.
   */
  override val requestId = "${group ?: ""}:${UUID.randomUUID()}"

  @Transient
  override var interceptorError: Boolean = true

  @Transient
  override var noToken: Boolean = false

  @Transient
  override var retryRequest: Boolean = false

  @Transient
  private var successCodes: IntArray? = null

  override val successCode: IntArray?
    get() = successCodes

  /**
   * Calling with no codes stores an empty array, so no extra code then counts as success.
   */
  override fun setSuccessCode(vararg code: Int) {
    successCodes = code
  }

  @Transient
  override var gson: Gson = Gson()
}
