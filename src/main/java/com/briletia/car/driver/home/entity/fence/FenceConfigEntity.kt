package com.briletia.car.driver.home.entity.fence

/**
 * 围栏配置
 * @property fenceSwitch 1 按围栏列表加载，其余按排队围栏加载
 */
data class FenceConfigEntity(
    var fenceSwitch: Int? = null
)
