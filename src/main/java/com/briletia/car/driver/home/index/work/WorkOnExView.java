/*
 * Card showing the first task of a WorkOnVerifyEntity: title, description and action text. The
 * action opens the verification screen. The close icon hides the card and shows a WorkOnExPopView
 * with the given index as its count. bindData has to run before either icon responds, because it
 * attaches their listeners.
 */
package com.briletia.car.driver.home.index.work;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import analytics.SensorsTracker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;
import com.briletia.lib.data.entity.TaskEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;

/**
 * 上线异常提示
 *
 */
public class WorkOnExView extends LinearLayout {
    public TextView titleText, contentText,detailText;
    public ImageView closeIcon;
    public Context context;

    public WorkOnExView(Context context) {
        this(context, null);
    }

    public WorkOnExView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkOnExView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.shape_white_radius);
        View view = inflate(getContext(), R.layout.index_work_on_ex, this);
        initViews(view);
    }

    public final void initViews(View view) {
        titleText = view.findViewById(R.id.index_work_on_title);
        contentText = view.findViewById(R.id.index_work_on_content);
        closeIcon = view.findViewById(R.id.index_work_on_close);
        detailText = view.findViewById(R.id.index_work_on_detail);
    }

    /**
     * 绑定数据
     *
     * @param index          当前下标
     * @param workOnExPopDialog 异常弹窗
     */
    public void bindData(WorkOnVerifyEntity entity, final int index, final WorkOnExPopView workOnExPopDialog) {
        // 只取第一个异常展示
        TaskEntity taskEntity = entity.taskList.get(0);
        // Each of title, description and action is shown only when it is non-null; a null field
        // collapses its view instead of showing empty text. taskList needs at least one task.
        if (taskEntity.title != null) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(taskEntity.title);
        } else {
            titleText.setVisibility(GONE);
        }

        if (taskEntity.description != null) {
            contentText.setVisibility(VISIBLE);
            contentText.setText(taskEntity.description);
        } else {
            contentText.setVisibility(GONE);
        }

        if (taskEntity.action != null) {
            detailText.setVisibility(VISIBLE);
            detailText.setText(taskEntity.action);
        } else {
            detailText.setVisibility(GONE);
        }

        // Listeners are replaced on every bind, so a tap uses the latest entity, index and popup.
        closeIcon.setOnClickListener((view) -> onCloseClick(workOnExPopDialog, index, view));
        detailText.setOnClickListener((view) -> onDetailClick(entity, view));
    }

    @SensorsDataInstrumented
    private void onDetailClick(WorkOnVerifyEntity entity,View view) {
        SensorsTracker.INSTANCE.trackEvent("B_109901400201202");
        Intent intent = new Intent(context, WorkOnVerifyActivity.class);
        // Uses the same extra key as IndexWorkView, so WorkOnVerifyActivity receives the entity
        // the same way from both entry points.
        intent.putExtra("common_key_data", entity);
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 关闭异常提示，并显示异常数量弹窗
     *
     * @param curIndex          当前处理的是第几个异常
     * @param workOnExPopDialog 正在使用的异常弹窗
     */
    @SensorsDataInstrumented
    private void onCloseClick(WorkOnExPopView workOnExPopDialog, int curIndex,View view) {
        setVisibility(GONE);
        // curIndex becomes the popup's count, so an index of 2 shows 2 in the popup's text.
        workOnExPopDialog.showWithCount(curIndex);
        SensorsTracker.INSTANCE.trackEvent("B_109901400201302");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
