package com.briletia.car.driver.order.route;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.car.driver.gallenex.R;

/**
 * 导航页 of the order in service; while it is on top, the order page counts as shown
 * (IOrderRouteService.isTopActivityOrderPage).
 */
public class NaviActivity extends BaseMvpActivity<NaviPresenter> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
    }
}
