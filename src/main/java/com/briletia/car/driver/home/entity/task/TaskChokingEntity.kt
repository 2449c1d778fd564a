package com.briletia.car.driver.home.entity.task

/**
 * 拥堵补贴任务
 * @property effectStatus 生效状态
 * @property currentTime 服务器当前时间（毫秒）
 * @property currentEndTime 本生效时段结束时间（毫秒）
 * @property bizLineList 参与补贴的业务线
 * @property driverNoBizLineList 司机未开启听单的业务线
 */
data class TaskChokingEntity(
    var orderCount: Int = 0,
    var rewardAmount: String? = null,
    var effectStatus: Int = 0,
    var currentTime: Long = 0L,
    var currentEndTime: Long = 0L,
    var nextEffectTimeStr: String? = null,
    var bizLineList: List<String>? = null,
    var driverNoBizLineList: List<String>? = null
) {
    fun getBizLineListStr(): String = bizLineList?.joinToString("、") ?: ""

    fun getDriverNoBizLineListStr(): String = driverNoBizLineList?.joinToString("、") ?: ""
}
