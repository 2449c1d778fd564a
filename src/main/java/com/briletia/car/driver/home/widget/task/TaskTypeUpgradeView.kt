/*
 * Renders one upgrade-type driver task card. The constructor inflates the layout into this
 * vertical LinearLayout and styles the card background and arrow. setData fills the top view and
 * then shows one of two sections from the entity's upgradeVo. While completeCount is above
 * currentCompleteCount, the in-progress section shows the target, description and progress;
 * otherwise the completed section shows counts and the formatted reward.
 */
package com.briletia.car.driver.home.widget.task

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.storage.Logger
import com.briletia.car.driver.home.R
import driver.home.binding.ViewTypeUpgradeDriverTaskBinding
import com.briletia.car.driver.home.entity.task.DriverTaskEntity
import format.MoneyFormatter

class TaskTypeUpgradeView: LinearLayout {
    lateinit var binding: ViewTypeUpgradeDriverTaskBinding
    constructor(context: Context?):this(context, null)
    constructor(context: Context?, attributeSet: AttributeSet?):this(context, attributeSet, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // View.inflate with this as root attaches the layout to this view and returns it, so bind
        // finds the child views here.
        binding = ViewTypeUpgradeDriverTaskBinding.bind(View.inflate(context, R.layout.view_type_upgrade_driver_task, this))
        // A styling failure is only logged, so the card is still built with its default
        // background.
        try {
            binding.cardBackground.setBGColor(Color.parseColor("#F0F1F5"))
            binding.cardBackground.setArrowDirection(1, 0.5f)
        } catch (e: Exception) {
            Logger.error("TaskTypeUpgradeView", "pauseColor error:" + e.message)
        }
        background = ResourcesCompat.getDrawable(resources, R.drawable.bg_task_item, null)

        orientation = VERTICAL
    }

    fun setData(entity: DriverTaskEntity?) {
        // This runs before the null check, so even a null entity leaves the more control hidden.
        binding.cardTopView.setMoreVisible(false)
        if (entity == null) return
        binding!!.cardTopView.setTopData(entity);
        val entityData = entity.upgradeVo
        // Without upgrade data, only the top view is filled and both sections are hidden.
        if (entityData == null) {
            binding.completedLayout.visibility = View.GONE
            binding.upgradingLayout.visibility = View.GONE
            return
        }
        // Null counts read as 0, so when both are null (0 > 0 is false) the completed section is
        // shown.
        if ((entityData.completeCount ?: 0) > (entityData.currentCompleteCount ?: 0)) {
            binding!!.completedLayout.visibility = View.GONE
            binding!!.upgradingLayout.visibility = View.VISIBLE
            binding.targetBizLineView.text = "按照${entityData.targetExpandBizLine}计价"
            binding!!.descriptionView.text =
                "完成${entityData.completeCount}单，保证享有${entityData.rewardCount}单按照${entityData.targetExpandBizLine}计价"
            binding.completeCountView.text = "完成${entityData.completeCount}单"
            binding.progressTextView.text = "${entityData.currentCompleteCount}/${entityData.completeCount}"
            binding.compareTextView.text =
                "${entityData.targetExpandBizLine}比${entityData.originExpandBizLines}计价，高赚更多"
            if (entityData.completeCount?:0 > 0) {
                // Progress is scaled to the range 0 to 50: 3 of 6 done gives 3 * 50 / 6 = 25. In
                // this branch completeCount exceeds currentCompleteCount, so the result stays
                // below 50.
                binding.progressBar.setProgress((entityData.currentCompleteCount?:0) * 50 / (entityData.completeCount?:50))
            }else {
                // This is reached only when completeCount is null or not positive, which avoids
                // dividing by zero.
                binding.progressBar.progress = 0
            }


        } else {
            binding.completedLayout.visibility = View.VISIBLE
            binding.upgradingLayout.visibility = View.GONE

            binding.currentCountView.text = "${entityData.currentCompleteCount}单"
            binding.rewardCountView.text = "${entityData.currentRewardCount}单"
            binding.targetBizLineTextView.text = "按照${entityData.targetExpandBizLine}计价"
            // A null reward amount is shown as 0, with at most two decimals.
            binding.rewardAmountView.text = MoneyFormatter.format((entityData.rewardAmount?:0.0).toString()) + "元"
        }
    }
}
