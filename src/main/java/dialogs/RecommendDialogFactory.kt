/*
 * The only factory that passes data, so valid points are listed under the header; a null report
 * leaves heat empty.
 */
package dialogs

import com.briletia.car.driver.home.entity.task.DispatchHeatRecommendEntity

/**
 * 听单推荐弹窗：推荐的热区列表
 */
object RecommendDialogFactory {
    fun create(data: DispatchHeatRecommendEntity?): HeatRecommendDialog = HeatRecommendDialog().apply {
        this.data = data
        label = "为您推荐附近的热区"
        heat = data?.report ?: ""
    }
}
