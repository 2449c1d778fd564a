/*
 * Stacks a CardTopView above a TaskProgressWithStep, both built in code. setData hands the same
 * task to both: the top row gets it through setTopData and the progress part through bindTask. A
 * null task leaves both untouched.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

/**
 * Card for a ladder task: its title row and its step progress bar.
 */
public class TaskTypeProgressView extends LinearLayout {
    public CardTopView topView;
    public TaskProgressWithStep progressView;

    public TaskTypeProgressView(Context context) {
        this(context, null);
    }

    public TaskTypeProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topView = new CardTopView(context);
        progressView = new TaskProgressWithStep(context);
        addView(topView);
        addView(progressView);
    }

    public void setData(DriverTaskEntity bean) {
        if (bean == null) {
            return;
        }
        topView.setTopData(bean);
        progressView.bindTask(bean);
    }
}
