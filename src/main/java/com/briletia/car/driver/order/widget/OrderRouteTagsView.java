/*
 * Stacks two rows built in code: a horizontal tag list on top and a vertical address list below,
 * each fed by its own adapter. The setters hand new lists straight to the adapters, and the tag
 * row can be hidden on its own.
 */
package com.briletia.car.driver.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.order.ui.OrderAddressAdapter;
import app.order.ui.OrderTagAdapter;
import model.OrderAddressInfo;

/**
 * The addresses of the order (origin, pass points, destination, lost item) and, above them, its
 * tags.
 */
public class OrderRouteTagsView extends LinearLayout {
    private final RecyclerView tagsList;
    private final OrderTagAdapter tagAdapter;
    private final OrderAddressAdapter addressAdapter;

    public OrderRouteTagsView(Context context) {
        this(context, null);
    }

    public OrderRouteTagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tagsList = new RecyclerView(context);
        // Tags scroll sideways in a single row; the address list below uses the default vertical
        // layout.
        tagsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new OrderTagAdapter(context);
        tagsList.setAdapter(tagAdapter);
        addView(tagsList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView addressList = new RecyclerView(context);
        addressList.setLayoutManager(new LinearLayoutManager(context));
        addressAdapter = new OrderAddressAdapter(context);
        addressList.setAdapter(addressAdapter);
        addView(addressList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAddressList(List<OrderAddressInfo> addresses) {
        // How items are replaced is up to the adapter; this view keeps no list of its own.
        addressAdapter.updateItems(addresses);
    }

    public void setOrderTagsList(List<String> tags) {
        tagAdapter.setData(tags);
    }

    /**
     * Only the tag row is hidden or shown, and the address list keeps its visibility; with GONE
     * the addresses move up into the freed space.
     */
    public void setOrderTagsListVisible(boolean visible) {
        tagsList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
