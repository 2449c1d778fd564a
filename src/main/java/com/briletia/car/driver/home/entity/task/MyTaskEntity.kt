package com.briletia.car.driver.home.entity.task

/**
 * 我的任务
 * @property myTask 进行中的任务
 * @property noviceTask 新手任务
 */
data class MyTaskEntity(
    var myTask: List<DriverTaskEntity>? = null,
    var noviceTask: List<NoviceTaskEntity>? = null
)
