package com.briletia.car.driver.home.entity.activity

/**
 * 安心跑进行中活动的实时收益
 * @property totalValidTime 有效在线时长
 * @property estimateEarning 预估收入（元）
 */
data class ActivityRealFareEntity(
    var totalValidTime: String? = null,
    var estimateEarning: String? = null
)
