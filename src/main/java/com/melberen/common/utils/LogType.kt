/*
 * Severity levels that log maps to xlog's d, i, w and e calls.
 */
package com.melberen.common.utils

enum class LogType {
    LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARN, LEVEL_ERROR
}
