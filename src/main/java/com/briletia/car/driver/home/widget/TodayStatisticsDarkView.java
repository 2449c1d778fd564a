/*
 * Shows three or four of today's indicators, each a value with its title, in a horizontal
 * dark-styled row inflated from a layout. bindIndicators copies the value and title of each of the
 * first three entries into fixed text views and enlarges the leading part of each value with a
 * size span. The fourth slot becomes visible only when a fourth entry exists.
 */
package com.briletia.car.driver.home.widget;

import android.content.Context;
import android.util.AttributeSet;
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

public class TodayStatisticsDarkView extends LinearLayout {

    public TextView firstValue;
    public TextView firstTitle;
    public TextView secondValue;
    public TextView secondTitle;
    public TextView thirdValue;
    public TextView thirdTitle;
    public TextView fourthValue;
    public TextView fourthTitle;
    public LinearLayout arrowLayout;
    public LinearLayout fourthLayout;

    public TodayStatisticsDarkView(Context context) {
        this(context, null);
    }

    public TodayStatisticsDarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayStatisticsDarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        setOrientation(HORIZONTAL);
        View.inflate(getContext(), R.layout.view_today_stat_dark, this);
        firstValue = findViewById(R.id.tv_first_indicator_value);
        firstTitle = findViewById(R.id.tv_first_indicator_title);
        secondValue = findViewById(R.id.tv_second_indicator_value);
        secondTitle = findViewById(R.id.tv_second_indicator_title);
        thirdValue = findViewById(R.id.tv_third_indicator_value);
        thirdTitle = findViewById(R.id.tv_third_indicator_title);
        fourthValue = findViewById(R.id.tv_fourth_indicator_value);
        fourthTitle = findViewById(R.id.tv_fourth_indicator_title);
        fourthLayout = findViewById(R.id.ll_fourth_indicator_layout);
        arrowLayout = findViewById(R.id.ll_top_right_arrow);

    }

    public void bindIndicators(List<IndicatorDataEntity> indicators) {
        // A null list, or one with fewer than three entries, is ignored entirely. Whatever was
        // shown before stays, including the fourth slot's visibility.
        if (indicators != null && indicators.size() > 2) {
            firstValue.setText(indicators.get(0).getIndicatorValue());
            // The size span runs from index 0 to the index MoneyFormatter.indexOf reports for ".",
            // with the size DensityUtils.dp2px gives for 24. The value "0" has no point, so its
            // span is fixed to its single character, range 0 to 1.
            if ("0".equals(indicators.get(0).getIndicatorValue())) {
                TextStyler.setTextSizeSpan(firstValue, 0, 1, DensityUtils.dp2px(getContext(), 24f));
            } else {
                TextStyler.setTextSizeSpan(firstValue, 0, MoneyFormatter.indexOf(indicators.get(0).getIndicatorValue(), "."), DensityUtils.dp2px(getContext(), 24f));
            }
            firstTitle.setText(indicators.get(0).getIndicatorTitle());
            // The second, third and fourth entries repeat the same value, span and title steps, so
            // a change to the rule must be made in each copy.
            secondValue.setText(indicators.get(1).getIndicatorValue());
            if ("0".equals(indicators.get(1).getIndicatorValue())) {
                TextStyler.setTextSizeSpan(secondValue, 0, 1, DensityUtils.dp2px(getContext(), 24f));
            } else {
                TextStyler.setTextSizeSpan(secondValue, 0, MoneyFormatter.indexOf(indicators.get(1).getIndicatorValue(), "."), DensityUtils.dp2px(getContext(), 24f));
            }
            secondTitle.setText(indicators.get(1).getIndicatorTitle());
            thirdValue.setText(indicators.get(2).getIndicatorValue());
            if ("0".equals(indicators.get(2).getIndicatorValue())) {
                TextStyler.setTextSizeSpan(thirdValue, 0, 1, DensityUtils.dp2px(getContext(), 24f));
            } else {
                TextStyler.setTextSizeSpan(thirdValue, 0, MoneyFormatter.indexOf(indicators.get(2).getIndicatorValue(), "."), DensityUtils.dp2px(getContext(), 24f));
            }
            thirdTitle.setText(indicators.get(2).getIndicatorTitle());
            // The fourth slot is hidden first, so that a call with exactly three entries clears a
            // fourth value left visible by an earlier call.
            fourthLayout.setVisibility(GONE);
            if (indicators.size() > 3) {
                fourthValue.setText(indicators.get(3).getIndicatorValue());
                if ("0".equals(indicators.get(3).getIndicatorValue())) {
                    TextStyler.setTextSizeSpan(fourthValue, 0, 1, DensityUtils.dp2px(getContext(), 24f));
                } else {
                    TextStyler.setTextSizeSpan(fourthValue, 0, MoneyFormatter.indexOf(indicators.get(3).getIndicatorValue(), "."), DensityUtils.dp2px(getContext(), 24f));
                }
                fourthTitle.setText(indicators.get(3).getIndicatorTitle());
                fourthLayout.setVisibility(VISIBLE);
            }
        }
    }
}
