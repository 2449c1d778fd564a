/*
 * Binds each FixDetailEntity to an item_fix_history row: plate, status name, order number, shop
 * and appointment day.
 */
package com.briletia.adriver.module.maintenance.fhistory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.FixDetailEntity;

import java.util.ArrayList;

/**
 * One row per repair order: plate, status, order number, shop and appointment day.
 */
public class FixHistoryAdapter extends BaseQuickAdapter<FixDetailEntity, BaseViewHolder> {

    public FixHistoryAdapter() {
        // Starts with an empty list; rows arrive later as pages are loaded.
        super(R.layout.item_fix_history, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FixDetailEntity item) {
        helper.setText(R.id.tv_plate_num, item.getPlateNum())
                .setText(R.id.tv_status, item.orderStatusName)
                .setText(R.id.tv_order_num, item.getOrderNum())
                .setText(R.id.tv_store_name, item.getStoreName())
                .setText(R.id.tv_date, item.getSubscribDate());
    }
}
