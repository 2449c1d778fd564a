package com.briletia.lib.data.entity

/**
 * The order a route event is about, as its listeners read it: id, sub-status and task target
 * times.
 */
data class RouteEventEntity(
    val orderUuid: String?,
    val subStatus: Int,
    val taskTargetTime: TaskTargetTimeInfo?
) {
    companion object {
        @JvmStatic
        fun get(order: OrderDetailEntity?): RouteEventEntity? =
            order?.let { RouteEventEntity(it.orderUuid, it.subStatus, it.taskTargetTime) }
    }
}
