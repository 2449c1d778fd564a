package com.briletia.car.driver.home.entity.activity

/**
 * 我参与的活动
 */
data class MyActivityEntity(
    var myActivitys: List<DriverActivityEntity>? = null
)
