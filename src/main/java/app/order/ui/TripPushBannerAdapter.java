package app.order.ui;

import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.melberen.common.ApplicationKt;

import adapter.BaseRecyclerAdapter;

import viewholder.ItemViewHolder;

/**
 * The trip messages the platform pushes during an order, one line each in the route card's
 * scrolling banner.
 */
public class TripPushBannerAdapter extends BaseRecyclerAdapter<TripPushMsgItem> {

    public TripPushBannerAdapter() {
        super(ApplicationKt.getAppContext(), null, R.layout.item_trip_push_banner);
    }

    @Override
    public void convert(ItemViewHolder holder, int viewType, int position, TripPushMsgItem item) {
        holder.setText(R.id.tv_trip_push_content, item.getContent());
    }
}
