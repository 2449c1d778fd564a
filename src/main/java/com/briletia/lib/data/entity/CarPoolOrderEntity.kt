package com.briletia.lib.data.entity

/**
 * A carpool service as an order list: its id and its passengers' orders.
 */
class CarPoolOrderEntity(
    val driverServiceId: String?,
    val subOrderList: List<SubOrderEntity>?
)
