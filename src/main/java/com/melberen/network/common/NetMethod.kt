/*
 * Chooses how request sends parameters: GET as a query string, POST as a JSON body.
 */
package com.melberen.network.common

/**
 * 请求方式
 */
enum class NetMethod {
  GET,
  POST
}
