package com.briletia.car.driver.order.entity

/**
 * 接力单免费取消时间: seconds left in which the relay order can still be cancelled without duty.
 */
class RelayOrderCancelTipEntity {
    var remainTime: Int? = null
}
