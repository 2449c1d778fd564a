package com.briletia.car.driver.home.entity.task

/**
 * 阶梯任务的一个阶段
 * @property rulesTitleValue 阶段的指标值，进度条按它分段
 */
data class TaskRulesEntity(
    var rulesTitle: String? = null,
    var rulesSubTitle: String? = null,
    var rulesList: List<RuleEntity>? = null,
    var rulesTitleValue: Float = 0f
)
