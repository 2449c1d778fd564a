package com.briletia.car.driver.home.entity.task

/**
 * 阶梯任务的一条规则
 * @property progress 完成进度，0 到 1
 */
data class RuleEntity(
    var ruleDesc: String? = null,
    var progress: Float = 0f
)
