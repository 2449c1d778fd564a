package com.briletia.car.driver.home.entity.task

/**
 * 新手任务
 * @property rewardAmount 奖励金额（元），如 "88.00"
 * @property taskEndDate 截止时间（毫秒），0 表示不限
 * @property moreUrl 新手任务页面
 */
data class NoviceTaskEntity(
    var taskName: String? = null,
    var rewardAmount: String? = null,
    var taskEndDate: Long = 0L,
    var iconUrl: String? = null,
    var moreUrl: String? = null
)
