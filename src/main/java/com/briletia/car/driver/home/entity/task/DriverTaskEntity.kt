package com.briletia.car.driver.home.entity.task


/**
 * 司机任务
 * @property styleType 卡片样式：1 奖励 2 进度 3 阶梯 4 拥堵补贴 5 冲单 6 升级 7 免佣 8 长期合作，其余为默认
 * @property calculationType 计算方式，有值时拼到任务详情链接上
 * @property isTaskTopLimit 最后一个阶梯是否封顶
 * @property popupFlag 有围栏时是否弹出围栏调度任务弹框
 * @property fencePlatVos 任务围栏
 */
data class DriverTaskEntity(
    var instanceUuid: String? = null,
    var taskType: Int = 0,
    var indexType: Int = 0,
    var calculationType: Int? = null,
    var styleType: Int = 0,
    var taskName: String? = null,
    var taskTimeDesc: String? = null,
    var title: String? = null,
    var titleHighlight: String? = null,
    var subtitle: String? = null,
    var subTitleHighlight: String? = null,
    var iconUrl: String? = null,
    var detailUrl: String? = null,
    var taskRewardDesc: String? = null,
    var rewardAmountMax: Double? = null,
    var rewardInfo: RewardInfo? = null,
    var taskProgressInfo: TaskProgressEntity? = null,
    var taskRulesInfo: List<TaskRulesEntity>? = null,
    var trafficJamSubsidyVo: TaskChokingEntity? = null,
    var upgradeVo: UpgradeInfo? = null,
    var isTaskTopLimit: Boolean = false,
    var popupFlag: Boolean = false,
    var fencePlatVos: MutableList<MyTaskFenceEntity>? = null
) {
    /**
     * 奖励任务的排名与说明
     */
    data class RewardInfo(
        var rank: String? = null,
        var title: String? = null,
        var subTitle: String? = null
    )

    /**
     * 升级任务：完成 completeCount 单后，rewardCount 单按 targetExpandBizLine 计价
     */
    data class UpgradeInfo(
        var completeCount: Int? = null,
        var currentCompleteCount: Int? = null,
        var rewardCount: Int? = null,
        var currentRewardCount: Int? = null,
        var targetExpandBizLine: String? = null,
        var originExpandBizLines: String? = null,
        var rewardAmount: Double? = null
    )

    /**
     * Flattens the task's fences into one entry per polygon with at least 3 points, the same way
     * DriverActivityEntity does for activities.
     */
    fun getSingleTaskList(): ArrayList<FormatDriverTaskFenceEntity> {
        val list = ArrayList<FormatDriverTaskFenceEntity>()
        fencePlatVos?.forEach { plat ->
            plat.fencePointVoList?.forEach { shape ->
                if (shape != null && (shape.fencePointVoList?.size ?: 0) >= 3) {
                    list.add(
                        FormatDriverTaskFenceEntity(
                            title ?: "", taskName ?: "", detailUrl ?: "", plat.fenceDesc ?: "",
                            shape.centerPoint?.transformPointToT3Latlng(), shape.getT3LatLngList()
                        )
                    )
                }
            }
        }
        return list
    }
}
