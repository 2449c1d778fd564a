/*
 * Reward task card that fills the shared CardTopView header from the task. It then shows an
 * optional rank, a title split into three text views around the amount it contains, and an
 * optional note from the subtitle. When the task has no reward info, the reward views are reset
 * but the header is still filled.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.storage.CollectionUtils;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

import format.MoneyFormatter;

public class TaskTypeRewardView extends LinearLayout {
    public CardTopView topView;
    public TextView rankView;
    public TextView startView;
    public TextView middleView;
    public TextView endView;
    public TextView noteView;

    public TaskTypeRewardView(Context context) {
        this(context, null);
    }

    public TaskTypeRewardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeRewardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View rootView = View.inflate(getContext(), R.layout.view_type_reward_driver_task, this);
        topView = rootView.findViewById(R.id.key_task_top_view);
        rankView = rootView.findViewById(R.id.key_task_reward_rank);
        startView = rootView.findViewById(R.id.key_task_reward_des_start);
        middleView = rootView.findViewById(R.id.key_task_reward_des_middle);
        endView = rootView.findViewById(R.id.key_task_reward_des_end);
        noteView = rootView.findViewById(R.id.key_task_reward_note);
    }

    public void setData(DriverTaskEntity bean) {
        if (bean == null) {
            return;
        }
        topView.setTopData(bean);
        // Without reward info, the views below are cleared.
        if (bean.getRewardInfo() == null) {
            rankView.setVisibility(View.GONE);
            startView.setText("");
            middleView.setText("");
            endView.setText("");
            noteView.setVisibility(View.GONE);
            return;
        }

        // 排名
        if (CollectionUtils.isNotEmpty(bean.getRewardInfo().getRank())) {
            rankView.setVisibility(View.VISIBLE);
            rankView.setText(bean.getRewardInfo().getRank());
        } else {
            rankView.setVisibility(View.GONE);
        }

        // An empty title leaves the start, middle and end views with whatever text they held
        // before.
        String title = bean.getRewardInfo().getTitle();
        if (!TextUtils.isEmpty(title)) {
            // 以金额拆分标题
            String money = MoneyFormatter.findAmount(title);
            // Example: if "50" is found in "完成10单奖50元", the split gives "完成10单奖" and "元", shown
            // before and after the amount. When the amount ends the title, String.split drops the
            // trailing empty part, so only the start piece remains and the end view is cleared.
            String[] contents = title.split(money);
            if (contents.length == 1) {
                startView.setText(contents[0]);
                endView.setText("");
            } else if (contents.length == 2) {
                startView.setText(contents[0]);
                endView.setText(contents[1]);
            }
            // For any other number of parts, the start and end views keep their previous text,
            // while the amount is still written to the middle view.
            middleView.setText(money);
        }

        String content = bean.getRewardInfo().getSubTitle();
        // The note is shown only for a non-empty subtitle and is otherwise set to GONE.
        if (CollectionUtils.isNotEmpty(content)) {
            noteView.setVisibility(View.VISIBLE);
            noteView.setText(content);
        } else {
            noteView.setVisibility(View.GONE);
        }
    }
}
