/*
 * Stacks a CardTopView above a plain TextView, both built in code. setData fills the top row from
 * the task and puts the task's subtitle in the text view. A null task leaves the card as it was.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

/**
 * Card for a task of no known style: its title row and its subtitle.
 */
public class TaskTypeDefaultView extends LinearLayout {
    public CardTopView topView;
    public TextView descView;

    public TaskTypeDefaultView(Context context) {
        this(context, null);
    }

    public TaskTypeDefaultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topView = new CardTopView(context);
        descView = new TextView(context);
        descView.setTextColor(Color.parseColor("#4A4E5B"));
        addView(topView);
        addView(descView);
    }

    public void setData(DriverTaskEntity bean) {
        if (bean == null) {
            return;
        }
        topView.setTopData(bean);
        descView.setText(bean.getSubtitle());
        // A null or empty subtitle hides the text view with GONE, so the card shrinks to its title
        // row instead of keeping a blank line.
        descView.setVisibility(TextUtils.isEmpty(bean.getSubtitle()) ? GONE : VISIBLE);
    }
}
