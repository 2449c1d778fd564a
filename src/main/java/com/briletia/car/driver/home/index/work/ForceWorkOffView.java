/*
 * Shows a card telling the driver they were forced offline, filled from a WorkStatusEntity. bind
 * makes the card visible and logs an exposure event. It shows the reason only when one is present
 * and falls back to a fixed title. It offers a handle button only when both the button's label and
 * its H5 URL are set. The handle button opens that URL through UriRouter, and the close icon hides
 * the card until the next bind.
 */
package com.briletia.car.driver.home.index.work;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.SensorsTracker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.WorkStatusEntity;

import deeplink.UriRouter;

/**
 * 强制下线视图
 */
public class ForceWorkOffView extends ConstraintLayout {

    public TextView reasonText;
    public TextView reminderText;
    public TextView handleText;
    public View closeIcon;

    public ForceWorkOffView(Context context) {
        this(context, null);
    }
    public ForceWorkOffView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ForceWorkOffView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(getContext(), R.layout.index_work_on_force, this);

        initViews(view);
    }

    public final void initViews(View view) {
        reasonText = view.findViewById(R.id.forced_offline_reason_tv);
        reminderText = view.findViewById(R.id.forced_offline_reminder_tv);
        handleText = view.findViewById(R.id.forced_offline_handle_tv);
        closeIcon = view.findViewById(R.id.forced_offline_close_iv);
    }

    /**
     * 数据绑定
     *
     * @param status 司机强制下线状态实体
     */
    public void bind(WorkStatusEntity status) {

        // status must be non-null. The card shows itself on every bind, even if the driver closed
        // it before.
        setVisibility(VISIBLE);
        SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformContentExposure", "content_name", "异常下线卡片").flushEvents();
        if (!TextUtils.isEmpty(status.getReason())) {
            reasonText.setVisibility(View.VISIBLE);
            reasonText.setText(status.getReason());
        } else {
            reasonText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(status.getTitle())) {
            reminderText.setText(status.getTitle());
        } else {
            // A fixed reminder title is used when the entity has no title.
            reminderText.setText("下线提醒");
        }
        // Both the label and the URL are required, since onHandleClick parses the URL without
        // checking it. The button's exposure event is sent only in this case.
        if (!TextUtils.isEmpty(status.getAction()) && !TextUtils.isEmpty(status.getH5AdressUrl())) {
            handleText.setVisibility(View.VISIBLE);
            handleText.setText(status.getAction());
            handleText.setOnClickListener(v -> onHandleClick(status, v));
            SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformContentExposure", "content_name", "异常下线卡片去处理按钮").flushEvents();
        } else {
            handleText.setVisibility(View.GONE);
        }
        // Closing hides only this card; it reports the close click and changes no work state.
        closeIcon.setOnClickListener(this::onCloseClick);

    }


    @SensorsDataInstrumented
    public static void onHandleClick(WorkStatusEntity status, View view) {
        UriRouter.INSTANCE.navigate(Uri.parse(status.getH5AdressUrl()));
        SensorsTracker.INSTANCE.putEventParam("B_AbnormalOfflineCard", "click_button", "去处理按钮").flushEvents();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        setVisibility(GONE);
        SensorsTracker.INSTANCE.putEventParam("B_AbnormalOfflineCard", "click_button", "点击关闭").flushEvents();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
