/*
 * Builds a heat dialog without an area list for the current position; only a currentGridRate of 0
 * reads low, so null data reads high.
 */
package dialogs

import com.briletia.car.driver.home.entity.task.DispatchHeatRecommendEntity

/**
 * 接单概率弹窗：当前格子的接单概率低（currentGridRate 为 0）或高
 */
object GradeRecommendDialogFactory {
    fun create(data: DispatchHeatRecommendEntity?): HeatRecommendDialog = HeatRecommendDialog().apply {
        label = "当前位置"
        heat = if (data?.currentGridRate == 0) "接单概率低" else "接单概率高"
    }
}
