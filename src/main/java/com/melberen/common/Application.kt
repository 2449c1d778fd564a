package com.melberen.common

import android.app.Application
import android.content.Context
import com.melberen.common.utils.ActivityStackUtils
import com.melberen.common.utils.LogConfig
import com.melberen.common.utils.getLogPath
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog

/**
 * Holds the running Application for code that has no Context of its own. [init] is called from
 * the Application's onCreate; reading the context before that throws.
 */
private var sApplication: Application? = null

fun init(application: Application) {
    sApplication = application
    ActivityStackUtils.register(application)
}

fun initApplication(application: Application) = init(application)

/**
 * Log settings: [debug] turns on debug lines, [keepDays] how long log files are kept,
 * [logDir]/[cacheDir] the folders (empty: under the app's files dir), [prefix] the file name prefix.
 * Opens the xlog appender on the log folder: the log lines are written there (what LogUploader uploads).
 */
fun setup(debug: Boolean, keepDays: Int, logDir: String, cacheDir: String, prefix: String) {
    LogConfig.debug = debug
    LogConfig.keepDays = keepDays
    LogConfig.logDir = logDir
    LogConfig.cacheDir = cacheDir
    LogConfig.prefix = prefix
    Log.appenderOpen(if (debug) Xlog.LEVEL_DEBUG else Xlog.LEVEL_INFO, Xlog.AppednerModeAsync, cacheDir, getLogPath(), prefix, 0)
}

/** Nothing is cached here, so there is nothing to trim. */
@Suppress("UNUSED_PARAMETER")
fun onTrimMemory(level: Int) {
}

fun getApplication(): Application =
    sApplication ?: throw IllegalStateException("com.melberen.common.init(application) was not called")

fun getAppContext(): Context = getApplication().applicationContext

fun getContext(): Context = getAppContext()

fun appContext(): Context = getAppContext()

fun applicationContext(): Context = getAppContext()

internal fun isInitialized(): Boolean = sApplication != null
