package com.briletia.driver.order.api.entity

import com.briletia.lib.data.entity.OrderDetailEntity

/**
 * The route detail as the trip service answers it ("query/detail"): the order's own fields, read
 * as the app's order detail.
 */
class RouteDetailEntity : OrderDetailEntity() {
    fun convertToOrderDetail(): OrderDetailEntity = this
}
