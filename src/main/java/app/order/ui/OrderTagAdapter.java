/*
 * Shows each tag string of an order in the order_trip_type text of an item_list_order_tag row.
 */
package app.order.ui;

import android.content.Context;

import com.briletia.car.driver.gallenex.R;

import adapter.BaseRecyclerAdapter;

import viewholder.ItemViewHolder;

public class OrderTagAdapter extends BaseRecyclerAdapter<String> {

    public OrderTagAdapter(Context context) {
        // No initial data is passed.
        super(context, null, R.layout.item_list_order_tag);
    }

    @Override
    public void convert(ItemViewHolder holder, int position, int viewType, String items) {
        holder.setText(R.id.order_trip_type, items);
    }
}
