/*
 * Shows two of today's indicators in a horizontal, vertically centred row inflated from its own
 * layout. bindIndicators fills the value and title views from the first two entries. It enlarges
 * the part of each value before the decimal point with a size span derived from 20, the same
 * scheme the dark view applies with 24.
 */
package com.briletia.car.driver.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.storage.TextStyler;

import app.storage.DensityUtils;
import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.IndicatorDataEntity;

import java.util.List;

import format.MoneyFormatter;

public class TodayStatisticsLightViewOld extends LinearLayout {

    public TextView firstValue;
    public TextView firstTitle;
    public TextView secondValue;
    public TextView secondTitle;

    public TodayStatisticsLightViewOld(Context context) {
        this(context, null);
    }

    public TodayStatisticsLightViewOld(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayStatisticsLightViewOld(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(getContext(), R.layout.view_today_stat_light_old, this);
        firstValue = findViewById(R.id.tv_first_indicator_value);
        firstTitle = findViewById(R.id.tv_first_indicator_title);
        secondValue = findViewById(R.id.tv_second_indicator_value);
        secondTitle = findViewById(R.id.tv_second_indicator_title);
    }

    public void bindIndicators(List<IndicatorDataEntity> indicators) {
        // A null list, or one with a single entry, is ignored, so the previous texts stay. Entries
        // beyond the second are never read.
        if (indicators != null && indicators.size() > 1) {
            firstValue.setText(indicators.get(0).getIndicatorValue());
            // "0" has no decimal point, so its span is fixed to its one character, range 0 to 1.
            // Any other value ends the span at the index MoneyFormatter.indexOf gives for ".".
            if ("0".equals(indicators.get(0).getIndicatorValue())) {
                TextStyler.setTextSizeSpan(firstValue, 0, 1, DensityUtils.dp2px(getContext(), 20f));
            } else {
                TextStyler.setTextSizeSpan(firstValue, 0, MoneyFormatter.indexOf(indicators.get(0).getIndicatorValue(), "."), DensityUtils.dp2px(getContext(), 20f));
            }
            firstTitle.setText(indicators.get(0).getIndicatorTitle());
            // The second entry repeats the same steps, so a change must be made in both copies.
            secondValue.setText(indicators.get(1).getIndicatorValue());
            if ("0".equals(indicators.get(1).getIndicatorValue())) {
                TextStyler.setTextSizeSpan(secondValue, 0, 1, DensityUtils.dp2px(getContext(), 20f));
            } else {
                TextStyler.setTextSizeSpan(secondValue, 0, MoneyFormatter.indexOf(indicators.get(1).getIndicatorValue(), "."), DensityUtils.dp2px(getContext(), 20f));
            }
            secondTitle.setText(indicators.get(1).getIndicatorTitle());
        }
    }

}
