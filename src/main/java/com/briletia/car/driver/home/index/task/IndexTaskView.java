/*
 * Shows two auto-flipping carousels of task cards filled from one MyTaskEntity: a novice-task
 * flipper and a my-task flipper, both found in the inflated index_task layout. bind clears each
 * flipper and adds one child view per entry. It starts a flipper only when it holds two or more
 * children. Novice cards send clicks to onNoviceTaskClick, which opens the entry's more URL.
 * My-task cards set up their own click handling in TaskOrderAwardView.
 */
package com.briletia.car.driver.home.index.task;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import analytics.SensorsTracker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.entity.task.NoviceTaskEntity;

import java.util.List;

import deeplink.UriRouter;

public class IndexTaskView extends LinearLayout {
    public ViewFlipper indexTaskFlipper;
    /**
     * Kept so bind can build the child card views with it.
     */
    public Context context;
    public ViewFlipper noviceTaskFlipper;

    public IndexTaskView(Context context) {
        this(context, null);
    }

    public IndexTaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }


    public IndexTaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as parent attaches the layout's children here before initViews
        // looks them up.
        View view = View.inflate(getContext(), R.layout.index_task, this);
        initViews(view);
    }


    public final void initViews(View v) {
        indexTaskFlipper = v.findViewById(R.id.index_task_flipper);
        noviceTaskFlipper = v.findViewById(R.id.novice_task_flipper);
    }

    /**
     * data must be non-null. The novice part runs first, so the early returns below leave only the
     * my-task flipper empty; the novice flipper has already been rebuilt.
     */
    public void bind(MyTaskEntity data) {
        if (noviceTaskFlipper.getChildCount() > 0) {
            noviceTaskFlipper.removeAllViews();
        }
        if (data.getNoviceTask() != null && data.getNoviceTask().size() > 0) {
            for (NoviceTaskEntity noviceTask : data.getNoviceTask()) {
                //去掉小数点
                if (noviceTask.getRewardAmount().contains(".")) {
                    // The amount is cut at the first dot and written back into the entity, so
                    // "12.50" becomes "12", and a later bind of the same object sees no dot.
                    noviceTask.setRewardAmount(noviceTask.getRewardAmount().split("\\.")[0]);
                }
                TaskNoviceView taskNoviceView = new TaskNoviceView(context);
                // Each lambda captures its own loop entry, so a card opens its own task's URL.
                taskNoviceView.setOnClickListener(view -> onNoviceTaskClick(noviceTask, view));
                taskNoviceView.setData(noviceTask);
                noviceTaskFlipper.addView(taskNoviceView);
            }
        }
        if (noviceTaskFlipper.getChildCount() > 1) {
            noviceTaskFlipper.startFlipping();
        }


        if (indexTaskFlipper.getChildCount() > 0) {
            indexTaskFlipper.removeAllViews();
        }

        if (data.getMyTask() == null) {
            return;
        }

        List<DriverTaskEntity> responseData = data.getMyTask();
        if (responseData == null || responseData.size() == 0) {
            return;
        }
        for (int i = 0; i < responseData.size(); i++) {

            TaskOrderAwardView taskHot = new TaskOrderAwardView(context);
            // Each card binds one DriverTaskEntity and wires its own click listener.
            taskHot.bind(responseData.get(i));

            indexTaskFlipper.addView(taskHot);
        }
        //添加两个及以上开始翻页
        if (indexTaskFlipper.getChildCount() > 1) {
            indexTaskFlipper.startFlipping();
        }

    }

    /**
     * 更多新手任务
     *
     * @param noviceTaskEntity 新手任务数据实体
     */
    @SensorsDataInstrumented
    public static void onNoviceTaskClick(NoviceTaskEntity noviceTaskEntity, View view) {
        // The event is recorded on every click, but navigation happens only when the more URL is
        // non-empty.
        SensorsTracker.INSTANCE.trackEvent("B_109901400200802");
        if (!TextUtils.isEmpty(noviceTaskEntity.getMoreUrl())) {
            UriRouter.INSTANCE.navigate(Uri.parse(noviceTaskEntity.getMoreUrl()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
