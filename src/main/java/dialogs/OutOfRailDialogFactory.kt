/*
 * Builds the heat dialog with fixed out-of-fence text; data is ignored, so no area list appears.
 */
package dialogs

import com.briletia.car.driver.home.entity.task.DispatchHeatRecommendEntity

/**
 * 出围栏无热区弹窗
 */
object OutOfRailDialogFactory {
    fun create(data: DispatchHeatRecommendEntity?): HeatRecommendDialog = HeatRecommendDialog().apply {
        label = "您已在运营围栏外"
        heat = "附近暂无热区，建议返回围栏内听单"
    }
}
