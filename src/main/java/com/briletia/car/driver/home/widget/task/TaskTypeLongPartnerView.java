/*
 * Long-partner task card that shows the task time description and the maximum reward, inflated
 * into this FrameLayout from its own layout; setData is the only update path and does nothing for
 * a null task.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

import format.MoneyFormatter;

public class TaskTypeLongPartnerView extends FrameLayout {
    public TextView timeView;
    public TextView rewardView;

    public TaskTypeLongPartnerView(Context context) {
        this(context, null);
    }

    public TaskTypeLongPartnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeLongPartnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View rootView = View.inflate(getContext(), R.layout.view_type_long_partner_task, this);
        timeView = rootView.findViewById(R.id.tv_time);
        rewardView = rootView.findViewById(R.id.tv_reward);
    }

    public void setData(DriverTaskEntity bean) {
        if (bean == null) {
            return;
        }
        // The time text is set as given, with no empty check, so an empty description leaves the
        // label blank rather than hidden.
        timeView.setText(bean.getTaskTimeDesc());
        if (bean.getRewardAmountMax() != null) {
            // The maximum reward is converted with toString and passed through MoneyFormatter; a
            // missing value displays as "0".
            rewardView.setText(MoneyFormatter.format(bean.getRewardAmountMax().toString()));
        } else {
            rewardView.setText("0");
        }
    }
}
