package com.briletia.driver.order.api.entity

import com.briletia.lib.data.entity.CarPoolOrderEntity
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.SubOrderEntity

/**
 * A combined (carpool) route as the trip service answers it ("query/combine/detail"), read as the
 * app's carpool service or order list.
 */
class CombineRouteDetailEntity {
    var driverServiceId: String? = null
    var ongoingOrderDetail: OrderDetailEntity? = null
    var subOrderList: List<SubOrderEntity>? = null

    fun convertToCarPoolServiceDetail(): CarPoolServiceDetailEntity {
        val detail = CarPoolServiceDetailEntity()
        detail.driverServiceId = driverServiceId
        detail.ongoingOrderDetail = ongoingOrderDetail
        detail.subOrderList = subOrderList
        return detail
    }

    fun convertToCarPoolOrder(): CarPoolOrderEntity = CarPoolOrderEntity(driverServiceId, subOrderList)
}
