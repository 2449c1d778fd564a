package com.briletia.car.driver.home.entity.task

/**
 * 任务进度
 * @property currentStage 当前所处阶段（从 0 起）
 * @property indicatorsValue 当前指标值
 * @property preContent 进度文案前半段，内含 indicatorsValue
 * @property sufContent 进度文案后半段，内含 rewardValue
 */
data class TaskProgressEntity(
    var currentStage: Int = 0,
    var indicatorsValue: Float? = null,
    var rewardValue: String? = null,
    var preContent: String? = null,
    var sufContent: String? = null
)
