/*
 * Arrow-shaped popup that shows how many online exceptions there are. Tapping it anywhere hides
 * it.
 */
package com.briletia.car.driver.home.index.work;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.home.R;
import com.briletia.driver.map.utils.ArrowLinearLayout2;

/**
 * 上线异常,弹出框
 *
 */
public class WorkOnExPopView extends ArrowLinearLayout2 {
    public TextView titleText;
    public Context context;

    public WorkOnExPopView(Context context) {
        this(context, null);
    }

    public WorkOnExPopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkOnExPopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = View.inflate(getContext(), R.layout.index_work_on_ex_dialog, this);
        initViews(view);
    }

    public final void initViews(View view) {
        setBgColor(context.getResources().getColor(R.color.color_a01e2642));
        setArrow(2, 0.9F);
        titleText = view.findViewById(R.id.tv_title);
        // The whole popup is the click target, so any tap hides it and records the click.
        setOnClickListener(this::hideOnClick);
    }

    @SensorsDataInstrumented
    private void hideOnClick(View view) {
        setVisibility(GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides without recording a click.
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 显示异常弹窗
     *
     * @param size 异常数量
     */
    public void showWithCount(int size) {
        setVisibility(VISIBLE);
        // The count is turned into a string and inserted into the index_work_on_ex format.
        titleText.setText(context.getString(R.string.index_work_on_ex, String.valueOf(size)));
    }
}
