package com.melberen.network.common

import com.google.gson.Gson

/**
 * 请求协议
 *
 * noToken：是否需要加token
 *
 * retryRequest：是否需要重试
 *
 * successCode：请求成功的码
 *
 * gson：指定gson
 */
interface RequestProtocol {
  /** 请求方式 **/
  val method: NetMethod
  get() = NetMethod.GET

  /** 请求url或路径 **/
  val urlOrPath: String

  /** 请求id **/
  val requestId: String

  /** 是否拦截错误信息 **/
  var interceptorError: Boolean

  /** 是否需要带token请求，true表止不需要，false为需要 **/
  var noToken: Boolean

  /** 是否需要重试，true表止需要，false表止不需要 **/
  var retryRequest: Boolean

  /** 请求组 **/
  val group: String?
    get() = null

  /** 请求头 **/
  val headers: NetHeader?
    get() = null

  /** 请求成功的code **/
  val successCode: IntArray?

  /** 设置请求成功的code **/
  fun setSuccessCode(vararg code: Int)

  /** 指定该接口的gson **/
  var gson: Gson
}
