/*
 * Novice task card built from NoviceTaskEntity rather than DriverTaskEntity, with its own title,
 * deadline and reward views instead of CardTopView; setData fills them and ignores a null task.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.storage.TimeFormatUtils;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.NoviceTaskEntity;

public class TaskTypeNoviceView extends LinearLayout{
    public TextView titleView;
    public TextView deadlineView;
    public TextView rewardView;

    public TaskTypeNoviceView(Context context) {
        this(context, null);
    }

    public TaskTypeNoviceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeNoviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = View.inflate(getContext(), R.layout.view_type_novice_driver_task, this);
        initViews(rootView);
    }

    public final void initViews(View rootView) {
        rewardView = rootView.findViewById(R.id.task_novice_high_reward);
        titleView = rootView.findViewById(R.id.key_task_title);
        deadlineView = rootView.findViewById(R.id.key_task_deadline);
    }

    public void setData(NoviceTaskEntity bean) {
        if (bean == null) {
            return;
        }
        titleView.setText(bean.getTaskName());
        // An end date of zero or less hides the deadline; otherwise the timestamp is formatted as
        // month, day and time, and "截止" is appended.
        if (bean.getTaskEndDate() > 0) {
            String day = TimeFormatUtils.formatDate(bean.getTaskEndDate(), "MM月dd日 HH:mm:ss");
            deadlineView.setVisibility(View.VISIBLE);
            deadlineView.setText(day + "截止");
        } else {
            deadlineView.setVisibility(View.GONE);
        }
        if (bean.getRewardAmount().contains(".")) {
            // Keeps only the integer part, so "88.50" becomes "88", and writes it back into the
            // entity, so later readers of the same bean see the truncated amount.
            bean.setRewardAmount(bean.getRewardAmount().split("\\.")[0]);
        }
        rewardView.setText(bean.getRewardAmount());
    }
}
