package com.melberen.network.common

/**
 * 请求错误：业务码或网络错误码，以及给用户看的消息
 */
data class NetError(val code: Int, val message: String)
