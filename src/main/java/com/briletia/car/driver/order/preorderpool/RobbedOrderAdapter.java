package com.briletia.car.driver.order.preorderpool;

import android.content.Context;

import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.order.route.more.PreOrderAdapter;
import com.briletia.car.driver.order.widget.PreOrderCardView;
import com.briletia.lib.data.entity.PreOrderEntity;

import viewholder.ItemViewHolder;

/**
 * The pool appointments of the home pager: cards like the driver's own, offering the grab unless
 * they are the driver's (mine).
 */
public class RobbedOrderAdapter extends PreOrderAdapter {
    private final boolean mine;

    public RobbedOrderAdapter(Context context, boolean mine) {
        super(context);
        this.mine = mine;
    }

    @Override
    public void convert(ItemViewHolder viewHolder, int viewType, int position, PreOrderEntity preOrderEntity) {
        super.convert(viewHolder, viewType, position, preOrderEntity);
        ((PreOrderCardView) viewHolder.getView(R.id.pre_order_cardview)).setRobbedMode(!mine);
    }

    /** Takes a grabbed (or gone) order off the list. */
    public void remove(PreOrderEntity entity) {
        if (getData().remove(entity)) {
            notifyDataSetChanged();
        }
    }
}
