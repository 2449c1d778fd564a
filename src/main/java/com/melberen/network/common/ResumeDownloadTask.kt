/*
 * NetProvider.upload calls onProgress on the thread writing the body.
 */
package com.melberen.network.common

/**
 * 上传/下载进度：已写入字节数与总字节数
 */
fun interface ResumeDownloadTask {
  fun onProgress(current: Long, total: Long)
}
