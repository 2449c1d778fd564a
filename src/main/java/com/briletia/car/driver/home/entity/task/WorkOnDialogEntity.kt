package com.briletia.car.driver.home.entity.task

/**
 * 出车后展示的“正在参与任务”卡片
 * @property completeLadderNum 已完成的阶梯数
 * @property nextSurplusRewardOrderCount 距下一阶梯还差的单数
 */
data class WorkOnDialogEntity(
    var taskName: String? = null,
    var taskType: Int = 0,
    var instanceUuid: String? = null,
    var indexType: Int = 0,
    var taskDetailUrl: String? = null,
    var completeLadderNum: Int? = null,
    var currentOrderCount: Int = 0,
    var estimateTaskRewardAmount: Double? = null,
    var maxRewardAmount: Double? = null,
    var nextRewardAmount: Double? = null,
    var nextSurplusRewardOrderCount: Int = 0
)
