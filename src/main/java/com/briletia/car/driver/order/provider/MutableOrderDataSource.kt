package com.briletia.car.driver.order.provider

import androidx.lifecycle.MutableLiveData
import com.briletia.lib.data.entity.OrderDetailEntity
import datasource.OrderViewModel

/**
 * Holds one order detail in a LiveData. Every writer assigns value directly, so callers must be on
 * the main thread.
 */
class MutableOrderDataSource : OrderViewModel {

    private val orderInfo by lazy {
        MutableLiveData<OrderDetailEntity>()
    }

    override fun getOrderInfo(): MutableLiveData<OrderDetailEntity> {
        return orderInfo
    }

    override fun clear() {
        // Observers receive null here, so they must handle a missing order.
        orderInfo.value = null
    }

    override fun release() {
    }

    fun setOrderDetail(orderDetail: OrderDetailEntity) {
        orderInfo.value = orderDetail
    }

    fun postOrderDetail(orderDetail: OrderDetailEntity) {
        orderInfo.value = orderDetail
    }

    fun refreshOrderDetail(orderDetail: OrderDetailEntity) {
        orderInfo.value = orderDetail
    }

    fun clearOrderDetail() {
        orderInfo.value = null
    }
}
