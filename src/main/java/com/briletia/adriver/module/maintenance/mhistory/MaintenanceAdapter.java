/*
 * Binds each MaintenanceEntity to a maintenance-history row: order number, status name, shop,
 * address and appointment time.
 */
package com.briletia.adriver.module.maintenance.mhistory;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.lib.data.entity.MaintenanceEntity;

import java.util.List;

import app.databinding.MaintenanceHistoryItemBinding;

/**
 * One row per maintenance order: number, status, shop, address and appointment time.
 */
public class MaintenanceAdapter extends BaseQuickAdapter<MaintenanceEntity, BaseViewHolder> {

    /**
     * The caller chooses the layout; it must contain the views that MaintenanceHistoryItemBinding
     * binds.
     */
    public MaintenanceAdapter(int layoutResId, @Nullable List<MaintenanceEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceEntity item) {
        // The row's views are looked up again each time the row is bound.
        MaintenanceHistoryItemBinding binding = MaintenanceHistoryItemBinding.bind(helper.itemView);
        binding.maintenanceNumber.setText(item.getOrderNum());
        binding.maintenanceStatus.setText(item.orderStatusName);
        binding.maintenanceShop.setText(item.garageName);
        binding.maintenanceAddress.setText(item.garageAddress);
        binding.maintenanceTime.setText(item.appointmentTime);
    }
}
