/*
 * Shows a commission-free task as a vertical card. The constructor inflates the card into this
 * view, binds it and sets the background, and setData fills the header and the tip line.
 */
package com.briletia.car.driver.home.widget.task

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import driver.home.binding.CommissionFreeTaskBinding

import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.DriverTaskEntity

class TaskTypeCommissionFreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var mBinding: CommissionFreeTaskBinding

    init {
        mBinding = CommissionFreeTaskBinding.bind(
            inflate(context, R.layout.view_type_commission_free_task, this)
        )
        setBackgroundResource(R.drawable.bg_task_item)
        orientation = VERTICAL
    }

    /**
     * Hides the top part of the header. A null entity or a missing reward description leaves the
     * tip text empty.
     */
    fun setData(entity: DriverTaskEntity?) {
        mBinding.cardTopView.setTopVisible(false)
        mBinding.cardTopView.setTopData(entity)
        mBinding.tipsView.text = entity?.taskRewardDesc ?: ""
    }

}
