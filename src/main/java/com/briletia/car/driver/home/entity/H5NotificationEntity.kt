package com.briletia.car.driver.home.entity

/**
 * H5 页面发给原生的通知，如 "workOnAndToSign"
 */
data class H5NotificationEntity(
    var notification: String? = null
)
