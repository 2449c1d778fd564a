/*
 * Binds the summary text once the view exists and asks the presenter for page 1. The presenter
 * answers through showOrderNoticeCount.
 */
package com.briletia.car.driver.msglib.ordernotifylist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briletia.car.driver.msglib.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

/**
 * The message centre's order-notice tab: how many order notices the driver has, or that there
 * are none.
 */
public class OrderNotifyListView extends BaseMvpFragment<OrderNotifyListPresenter> {
    public TextView summary;

    public static OrderNotifyListView newInstance() {
        return new OrderNotifyListView();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_notify_list;
    }

    @Override
    public void afterViewCreate(@NotNull View root, @Nullable Bundle savedInstanceState) {
        // Has to be bound before the load starts, because showOrderNoticeCount writes to it when
        // the reply comes.
        summary = root.findViewById(R.id.tv_order_notice_summary);
        presenter.loadOrderNotices(1);
    }

    public void showOrderNoticeCount(int count) {
        // A count of 0 or below shows the empty text. A count of 5 fills the count string with 5.
        if (count > 0) {
            summary.setText(summary.getResources().getString(R.string.msg_order_notice_count, count));
        } else {
            summary.setText(R.string.msg_order_notice_empty);
        }
    }
}
