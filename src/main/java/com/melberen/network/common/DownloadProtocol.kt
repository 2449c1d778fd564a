/*
 * Describes one download: source URL, optional group and headers, target name and path, plus a
 * random group-prefixed key and mutable retry and active state.
 */
package com.melberen.network.common

import java.util.UUID

/**
 * 下载协议
 */
data class DownloadProtocol(
  val downloadUrl: String,
  val group: String? = null,
  val headers: NetHeader? = null,
  val saveName: String,
  val savePath: String
) {
  val key: String =
    if (group.isNullOrEmpty()) ":${UUID.randomUUID()}" else "$group:${UUID.randomUUID()}"

  var retryCount: Int = 3

  var active: Boolean = true
}
