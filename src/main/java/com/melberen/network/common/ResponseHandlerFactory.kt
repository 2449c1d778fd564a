/*
 * NetProvider.init calls create once; without a factory, a built-in envelope handler is used.
 */
package com.melberen.network.common

/**
 * 为客户端创建响应处理器
 */
interface ResponseHandlerFactory {
  fun create(): ResponseHandler
}
