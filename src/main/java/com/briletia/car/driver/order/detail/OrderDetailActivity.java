/*
 * Shows the detail page of one order. onCreate reads the parcelable order from the launching
 * intent under OrderDetailFragment.ORDER_DETAIL_KEY and places an OrderDetailFragment for it in
 * the fragment container.
 */
package com.briletia.car.driver.order.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.OrderDetailEntity;

/**
 * 订单详情: hosts OrderDetailFragment for the order given as "KEY_ORDER_DETAIL".
 */
@Route(path = "/order/detail")
public class OrderDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        OrderDetailEntity order = getIntent().getParcelableExtra(OrderDetailFragment.ORDER_DETAIL_KEY);
        // Without an order there is nothing to show, so the activity closes before any fragment is
        // added.
        if (order == null) {
            finish();
            return;
        }
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, OrderDetailFragment.newInstance(order))
                    .commit();
        }
    }
}
