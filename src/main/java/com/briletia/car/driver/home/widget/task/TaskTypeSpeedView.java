/*
 * Inflates its layout through a view binding attached to itself. setData then fills the binding's
 * views from a task: the title row, the count of orders done, the subtitle and the highest reward.
 * A null task changes nothing.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.entity.task.TaskProgressEntity;

import driver.home.binding.ViewTypeSpeedDriverTaskBinding;
import format.MoneyFormatter;

/**
 * Card for an order-rush task: orders done so far, what is promised, and the highest reward.
 */
public class TaskTypeSpeedView extends LinearLayout {
    public ViewTypeSpeedDriverTaskBinding binding;

    public TaskTypeSpeedView(Context context) {
        this(context, null);
    }

    public TaskTypeSpeedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ViewTypeSpeedDriverTaskBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setData(DriverTaskEntity bean) {
        if (bean == null) {
            return;
        }
        binding.topView.setTopData(bean);
        TaskProgressEntity progress = bean.getTaskProgressInfo();
        // intValue drops the fraction, so 12.9 shows as 12. A missing progress block or value
        // shows 0.
        binding.orderCount.setText(progress != null && progress.getIndicatorsValue() != null
                ? String.valueOf(progress.getIndicatorsValue().intValue()) : "0");
        binding.promote.setText(bean.getSubtitle());
        // The maximum reward goes through toString into MoneyFormatter. Without a reward, the text
        // is a bare 0 that is not formatted.
        binding.reward.setText(bean.getRewardAmountMax() != null
                ? MoneyFormatter.format(bean.getRewardAmountMax().toString()) : "0");
    }
}
