package com.melberen.common.utils

/**
 * The back-end environment the app was started against (the key of its api_config_* array).
 */
object EnvironmentUtils {

    private var current: String = ""

    @JvmStatic
    fun setEnvironment(env: String) {
        current = env
    }

    @JvmStatic
    fun getEnvironment(): String = current
}
