package com.briletia.car.driver.home.entity.task

/**
 * 热力预测配置
 * @property showRecommend 是否提供听单推荐
 */
data class DispatchPredictConfigEntity(
    var showRecommend: Boolean = false
)
