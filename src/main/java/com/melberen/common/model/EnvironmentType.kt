package com.melberen.common.model

/**
 * The back-end environments; the name is the key of an api_config_* array.
 */
enum class EnvironmentType {
    DEVELOP, TEST, PRESS, PRE, PRODUCT
}
