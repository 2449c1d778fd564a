/*
 * Shared, mutable log settings: the log functions read debug to drop debug lines and use prefix as
 * the fallback tag.
 */
package com.melberen.common.utils

/**
 * Log settings given to com.melberen.common.setup.
 */
object LogConfig {
    @JvmField var debug: Boolean = true
    @JvmField var keepDays: Int = 30
    @JvmField var logDir: String = ""
    @JvmField var cacheDir: String = ""
    @JvmField var prefix: String = "T3"
}
