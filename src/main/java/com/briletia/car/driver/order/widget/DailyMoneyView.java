/*
 * Shows one line with the first performance indicator fetched from the user repository, and stays
 * hidden until such a value arrives. Each attach to a window sends a new request, and the callback
 * either fills the text and shows the view or hides it.
 */
package com.briletia.car.driver.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.briletia.lib.data.entity.IndicatorDataEntity;
import com.briletia.lib.data.entity.IndicatorDataV3Entity;
import com.briletia.lib.network.NetCallback;

import java.util.List;

import cl.ServiceLocator;

/**
 * 日流水: the driver's earnings of the day on the navigation screen, the first of the online
 * performance indicators ("title value"), loaded each time the view is attached.
 */
public class DailyMoneyView extends AppCompatTextView {
    private static final String TAG = "DailyMoneyView";

    public DailyMoneyView(Context context) {
        this(context, null);
    }

    public DailyMoneyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setBackgroundColor(Color.parseColor("#CC1D2232"));
        // 8dp converted to pixels for the current density, e.g. 16px at density 2; the vertical
        // padding is half of that.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
        // Hidden at first, so nothing shows before the first successful answer.
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ServiceLocator.getAppComponent().getUserRepository().getOnlinePerformance(TAG, new NetCallback<IndicatorDataV3Entity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable IndicatorDataV3Entity entity, String message) {
                // A null entity or any code other than 200 is handled like an empty list, so the
                // view is hidden.
                List<IndicatorDataEntity> indicators = entity != null && code == 200 ? entity.getIndicators() : null;
                if (indicators == null || indicators.isEmpty()) {
                    setVisibility(GONE);
                    return;
                }
                IndicatorDataEntity money = indicators.get(0);
                // Title and value are joined by one space, e.g. title A and value 12.5 give "A
                // 12.5".
                setText(money.getIndicatorTitle() + " " + money.getIndicatorValue());
                setVisibility(VISIBLE);
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                setVisibility(GONE);
            }
        });
    }
}
