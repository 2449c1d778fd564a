package com.melberen.common.utils

import com.tencent.mars.xlog.Log

/**
 * Log lines written under a tag, through xlog (to the log folder once it is opened). Debug lines
 * are dropped unless [LogConfig.debug] is on.
 */
fun log(tag: String?, message: String?, type: LogType = LogType.LEVEL_INFO) {
    val t = if (tag.isNullOrEmpty()) LogConfig.prefix else tag
    val m = message.toString()
    when (type) {
        LogType.LEVEL_DEBUG -> if (LogConfig.debug) Log.d(t, m)
        LogType.LEVEL_INFO -> Log.i(t, m)
        LogType.LEVEL_WARN -> Log.w(t, m)
        LogType.LEVEL_ERROR -> Log.e(t, m)
    }
}

/** `TAG.log(message)`; from Java `LogExtKt.log(tag, message)`. */
fun String?.log(message: String?) = log(this, message, LogType.LEVEL_INFO)

fun log(message: String?) = log(null, message, LogType.LEVEL_INFO)

fun printLog(tag: String?, message: String?) = log(tag, message, LogType.LEVEL_INFO)

fun logInfo(tag: String?, message: String?) = log(tag, message, LogType.LEVEL_INFO)

fun logDebug(tag: String?, message: String?) = log(tag, message, LogType.LEVEL_DEBUG)

fun warn(tag: String?, message: String?) = log(tag, message, LogType.LEVEL_WARN)

fun logE(tag: String?, message: String?) = log(tag, message, LogType.LEVEL_ERROR)

fun logError(tag: String?, message: String?) = log(tag, message, LogType.LEVEL_ERROR)

fun e(tag: String?, throwable: Throwable?) {
    Log.printErrStackTrace(if (tag.isNullOrEmpty()) LogConfig.prefix else tag, throwable, throwable.toString())
}
