package com.briletia.car.driver.order.entity

/**
 * Answer to a refused order or requirement.
 */
class RefuseOrderEntity {
    var routePlanUuid: String? = null
    var refuseType: Int = 0
}
