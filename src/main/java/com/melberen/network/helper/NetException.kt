package com.melberen.network.helper

/**
 * 网络层自己抛出的异常；code 为空时按程序错误（-1005）处理
 */
class NetException @JvmOverloads constructor(
  val code: Int? = null,
  message: String? = null,
  cause: Throwable? = null
) : Exception(message, cause)
