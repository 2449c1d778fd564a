/*
 * Keeps one order detail in a lazily created MutableLiveData that observers get from getOrderInfo;
 * the three setters replace the value and both clear methods reset it to null.
 */
package com.briletia.car.driver.order.provider

import androidx.lifecycle.MutableLiveData
import com.briletia.lib.data.entity.OrderDetailEntity
import datasource.OrderViewModel

class MutableOrderDataSource : OrderViewModel {

    private val orderInfoData by lazy {
        MutableLiveData<OrderDetailEntity>()
    }

    override fun getOrderInfo(): MutableLiveData<OrderDetailEntity> {
        return orderInfoData
    }

    override fun clear() {
        orderInfoData.value = null
    }

    override fun release() {
    }

    fun setOrderDetail(orderDetail: OrderDetailEntity) {
        orderInfoData.value = orderDetail
    }

    /**
     * Assigns value directly like the other setters, so it must run on the main thread, as
     * LiveData requires for setting a value.
     */
    fun postOrderDetail(orderDetail: OrderDetailEntity) {
        orderInfoData.value = orderDetail
    }

    fun refreshOrderDetail(orderDetail: OrderDetailEntity) {
        orderInfoData.value = orderDetail
    }

    fun clearOrderDetail() {
        orderInfoData.value = null
    }
}
