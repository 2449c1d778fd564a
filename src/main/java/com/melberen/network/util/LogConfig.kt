package com.melberen.network.util

/**
 * 网络日志配置：是否输出与输出级别
 */
class LogConfig {

  var logEnable: Boolean = false
    private set

  var level: Int = LEVEL_DEBUG

  fun setLogEnable(enable: Boolean): LogConfig {
    logEnable = enable
    // The last configured client decides whether the network layer logs.
    current = this
    return this
  }

  companion object {
    const val LEVEL_DEBUG = 3
    const val LEVEL_ERROR = 6

    @JvmStatic
    var current: LogConfig = LogConfig()
  }
}
