/*
 * Shows a dismissible banner for a task the driver is taking part in. setData writes the title,
 * highlighting the maximum reward when it is positive. It then writes the content line, which
 * depends on whether any reward ladder is complete, and binds the detail button to this entity.
 * The close button hides the view. The detail button opens a web page through ARouter, and both
 * clicks are reported to SensorsData.
 */
package com.briletia.car.driver.home.widget.task

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.storage.TextStyler
import app.url.UrlConfig
import com.briletia.car.driver.home.R
import driver.home.binding.TaskWorkOnDialogBinding
import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity
import format.MoneyFormatter

class TaskWorkOnDialogView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, set, defStyleAttr) {

    var binding: TaskWorkOnDialogBinding
    init {
        // Inflating with attachToParent set to true adds the layout root as a child of this view.
        binding = TaskWorkOnDialogBinding.inflate(LayoutInflater.from(context), this, true)
        binding.closeView.setOnClickListener {
            onCloseClick(it)
        }
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        // This only hides the view; a later setData fills it again but does not make it visible.
        visibility = GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onDetailClick(entity: WorkOnDialogEntity, view: View){
        navigateToDetail(entity)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun navigateToDetail(entity: WorkOnDialogEntity?){
        if (null == entity) return
        // A non-empty taskDetailUrl is used as given. Otherwise instanceUuid, taskType and
        // indexType are appended as a query string to the configured base URL.
        val url = if (!TextUtils.isEmpty(entity.taskDetailUrl)) entity.taskDetailUrl
        else (UrlConfig.getTaskDetailUrl() + "instanceUuid=${entity.instanceUuid}&taskType=${entity.taskType}&indexType=${entity.indexType}")
        // The chosen URL goes to the common web route under the key common_key_url.
        ARouter.getInstance()
            .build("/web/common")
            .withString("common_key_url", url)
            .navigation()
    }

    @SuppressLint("ExceptionHandle")
    fun setData(entity: WorkOnDialogEntity?) {
        if (null == entity) return
        val complete = entity.completeLadderNum
        val rewardAmount = entity.estimateTaskRewardAmount
        val taskName = "您正在参与${entity.taskName}"
        val sb = StringBuilder(taskName)
        //最高获得金额文案
        val maxRewardAmount = entity.maxRewardAmount
        if (null != maxRewardAmount && maxRewardAmount > 0) {
            val maxRewardAmountText = MoneyFormatter.format( entity.maxRewardAmount.toString()) + "元"
            val maxRewardStr = "，最高获得${maxRewardAmountText}"
            sb.append(maxRewardStr)
            // indexOf finds the first match of the formatted amount, and the span from there
            // across its length is colored.
            val start = sb.toString().indexOf(maxRewardAmountText)
            TextStyler.applyColor(
                binding.titleView,
                sb.toString(),
                start,
                maxRewardAmountText.length + start,
                Color.parseColor("#FF8533")
            )
        } else {
            binding.titleView.text = sb.toString()
        }
        //是否有阶梯完成单
        if (null != complete && complete > 0) {
            // With at least one completed ladder, the content shows currentOrderCount and the
            // estimated reward, and the reward text is colored.
            val text = MoneyFormatter.format( rewardAmount.toString()) + "元"
            val contentTaskHasFinish = context.getString(R.string.task_has_finish, entity.currentOrderCount, text)
            val start1 = contentTaskHasFinish.indexOf(text)
            TextStyler.applyColor(
                binding.contentView,
                contentTaskHasFinish,
                start1,
                text .length + start1,
                Color.parseColor("#FF8533")
            )
        } else {
            // With no completed ladder (null or 0), the content shows the remaining order count
            // and the next reward amount instead.
            val moreCount = MoneyFormatter.format( entity.nextRewardAmount.toString()) + "元"
            val contentTaskNoFinish =
                context.getString(R.string.task_no_finish, entity.nextSurplusRewardOrderCount, moreCount)
            val start2 = contentTaskNoFinish.indexOf(moreCount)
            TextStyler.applyColor(
                binding.contentView,
                contentTaskNoFinish,
                start2,
                start2 +  moreCount.length,
                Color.parseColor("#FF8533")
            )
        }
        //区分跳转链接
        binding.detailButton.setOnClickListener {
            // Each setData replaces this listener, so the button opens the detail for the entity
            // set most recently.
            onDetailClick(entity, it)
        }
    }
}
