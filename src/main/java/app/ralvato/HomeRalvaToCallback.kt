/*
 * Defines what the home screen must provide: showing a task together with its route, showing a
 * time and title, supplying supply-demand heat-map data, and refreshing.
 */
package app.ralvato

import com.briletia.car.driver.home.entity.activity.RalvaToTaskEntity
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse

import route.RoutePath

interface HomeRalvaToCallback {

    /**
     * 展示 AI 订单任务
     */
    fun showRalvaToTask(taskEntity: RalvaToTaskEntity?, routePath: RoutePath?)

    /**
     * 显示时间和标题
     */
    fun showTimeTitle(time: String?, title: String?)

    /**
     * 获取热力图数据
     */
    fun getSupplyDemandData(): HomeSupplyDemandDataResponse?

    fun refresh()

}
