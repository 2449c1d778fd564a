/*
 * A RecyclerView adapter that draws each PreOrderEntity in a PreOrderCardView from the
 * item_list_preorder layout. Taps on the card's child views are sent, with the row position and
 * entity, to a single OnItemChildClickListener. Rapid repeat taps are dropped, and every tap is
 * reported to the analytics auto-track helper.
 */
package com.briletia.car.driver.order.route.more;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.order.widget.PreOrderCardView;
import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.PreOrderEntity;

import adapter.BaseRecyclerAdapter;

import viewholder.ItemViewHolder;

public class PreOrderAdapter extends BaseRecyclerAdapter<PreOrderEntity> {
    public OnItemChildClickListener listener;

    public PreOrderAdapter(Context context) {
        // Starts with no list. Rows arrive later through setData, as PreOrderDialogFragment does
        // in showPreOrders.
        super(context, null, R.layout.item_list_preorder);
    }

    @SensorsDataInstrumented
    private void onItemChildClick(int position, PreOrderEntity preOrderEntity, View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // With no listener set, a tap is tracked but triggers nothing.
        if (null != listener) {
            listener.onChildClick(v, position, preOrderEntity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void convert(ItemViewHolder viewHolder, int viewType, int position, PreOrderEntity preOrderEntity) {
        PreOrderCardView cardView = (PreOrderCardView) viewHolder.getView(R.id.pre_order_cardview);
        cardView.setData(preOrderEntity);
        // The lambda captures position and entity when the row is bound. Rebinding the row
        // replaces it, so the position reported is the one from the latest bind.
        cardView.setOnItemChildListener(v -> onItemChildClick(position, preOrderEntity, v));
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemChildClickListener {
        void onChildClick(View view, int position, PreOrderEntity preOrderEntity);
    }
}
