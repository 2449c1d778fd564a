/*
 * Switches a light statistics header between three layouts from one inflated file: a taxi-driver
 * layout, a layout for other drivers and a spinning refresh icon. Callers store the indicators
 * with setIndicators and then call updateView. TYPE_DRIVER reads the signed-in driver's type from
 * the ServiceLocator account manager to pick which layout to fill from the stored list.
 * TYPE_REFRESH hides both indicator layouts and starts rotating the refresh image. The list is
 * read only inside updateView, so setIndicators alone does not redraw.
 */
package com.briletia.car.driver.home.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cl.ServiceLocator;

import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.DriverType;
import com.briletia.lib.data.entity.IndicatorDataEntity;

import java.util.List;

public class TodayStatisticsLightView extends LinearLayout {

    public static final int TYPE_DRIVER = 1;
    public static final int TYPE_REFRESH = 2;

    public TextView firstValue;
    public TextView firstTitle;
    public TextView secondValue;
    public TextView secondTitle;
    public LinearLayout taxiLayout;
    public RelativeLayout otherDriverLayout;

    public TextView taxiFirstValue;
    public TextView taxiFirstTitle;
    public TextView taxiSecondValue;
    public TextView taxiSecondTitle;

    public LinearLayout refreshLayout;
    public ImageView refreshImage;

    /**
     * Holds the list from setIndicators. It is null until that call, and updateView checks for
     * this.
     */
    public List<IndicatorDataEntity> indicators;

    public TodayStatisticsLightView(Context context) {
        this(context, null);
    }

    public TodayStatisticsLightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayStatisticsLightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public final void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(getContext(), R.layout.view_today_stat_light, this);
        otherDriverLayout = findViewById(R.id.today_stat_other_driver);

        firstValue = findViewById(R.id.tv_first_indicator_value);
        firstTitle = findViewById(R.id.tv_first_indicator_title);
        secondValue = findViewById(R.id.tv_second_indicator_value);
        secondTitle = findViewById(R.id.tv_second_indicator_title);

        taxiLayout = findViewById(R.id.today_stat_taxi_driver);
        taxiFirstValue = findViewById(R.id.tv_first_indicator_value_taxi);
        taxiFirstTitle = findViewById(R.id.tv_first_indicator_title_taxi);
        taxiSecondValue = findViewById(R.id.tv_second_indicator_value_taxi);
        taxiSecondTitle = findViewById(R.id.tv_second_indicator_title_taxi);

        refreshLayout = findViewById(R.id.head_refresh);
        refreshImage = findViewById(R.id.head_refresh_img);

    }

    public void setIndicators(List<IndicatorDataEntity> indicators) {
        this.indicators = indicators;
    }

    public void updateView(int type) {
        // Any type other than these two constants leaves the view unchanged.
        if (type == TYPE_DRIVER) {
            // getUserInfo() is dereferenced directly, so this path requires a user record to be
            // present.
            DriverEntity driverEntity = ServiceLocator.getInstance().getAccountManager().getUserInfo().getDriverEntity();
            // A missing driver entity falls through to the non-taxi layout.
            if (driverEntity != null && driverEntity.driverType == DriverType.TAXI.getType()) {
                //排版出租车样式
                otherDriverLayout.setVisibility(GONE);
                taxiLayout.setVisibility(VISIBLE);
                refreshLayout.setVisibility(GONE);
                // If no list is stored, or it has fewer than two entries, the layout still
                // switches but the views keep their previous texts.
                if (indicators != null && indicators.size() > 1) {
                    taxiFirstValue.setText(indicators.get(0).getIndicatorValue());
                    taxiFirstTitle.setText(indicators.get(0).getIndicatorTitle());
                    taxiSecondValue.setText(indicators.get(1).getIndicatorValue());
                    taxiSecondTitle.setText(indicators.get(1).getIndicatorTitle());
                }
            } else {
                //排版网约车样式
                otherDriverLayout.setVisibility(VISIBLE);
                taxiLayout.setVisibility(GONE);
                refreshLayout.setVisibility(GONE);
                if (indicators != null && indicators.size() > 1) {
                    firstValue.setText(indicators.get(0).getIndicatorValue());
                    // In this layout the titles are fixed unit labels rather than the entries' own
                    // titles; only the values come from the list.
                    firstTitle.setText("元");
                    secondValue.setText(indicators.get(1).getIndicatorValue());
                    secondTitle.setText("单");
                }
            }

        } else if (type == TYPE_REFRESH) {
            otherDriverLayout.setVisibility(GONE);
            taxiLayout.setVisibility(GONE);
            refreshLayout.setVisibility(VISIBLE);

            // A new animator is created on each TYPE_REFRESH call. It turns the image from 0 to
            // 360 degrees every 1000ms at constant speed and repeats indefinitely.
            ObjectAnimator objectAnimator = new ObjectAnimator();
            objectAnimator.setFloatValues(0f, 360F);
            objectAnimator.setDuration(1000);
            objectAnimator.setTarget(refreshImage);
            objectAnimator.setProperty(ROTATION);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
        }

    }

}
