/*
 * Binds each FixChargeEntity to an item_fix_charge row: name and pay time as given, and the amount
 * formatted with the China locale.
 */
package com.briletia.adriver.module.maintenance.charge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.FixChargeEntity;

import java.util.List;
import java.util.Locale;

/**
 * One row per charge: its name, time and amount in yuan.
 */
public class FixChargeAdapter extends BaseQuickAdapter<FixChargeEntity, BaseViewHolder> {

    public FixChargeAdapter(List<FixChargeEntity> data) {
        super(R.layout.item_fix_charge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixChargeEntity item) {
        // A yuan sign and two decimals, so an amount of 12.5 shows as ¥12.50.
        helper.setText(R.id.tv_charge_name, item.chargeName)
                .setText(R.id.tv_charge_time, item.payTime)
                .setText(R.id.tv_charge_amount, String.format(Locale.CHINA, "¥%.2f", item.amount));
    }
}
