/*
 * Opens the detail of one maintenance order. start puts the order id and a state into the Intent.
 * onCreate sets the title and hands only the id to MaintenanceDetailFragment, which loads and
 * shows the order.
 */
package com.briletia.adriver.module.maintenance.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import org.jetbrains.annotations.Nullable;

import app.databinding.MaintenanceDetailBinding;

/**
 * 保养详情: one maintenance order, by its order id ("intent_uuid"). Callers also send the order
 * state they knew ("intent_maintenance_status"); the page shows the state it loads.
 */
@Route(path = "/app/maintenance_detail")
public class MaintenanceDetailActivity extends BaseDaggerV1Activity {
    /**
     * The fragment uses the same key for its argument bundle.
     */
    public static final String KEY_UUID = "intent_uuid";
    public static final String KEY_STATUS = "intent_maintenance_status";

    public MaintenanceDetailBinding binding;
    public MaintenanceDetailFragment fragment;

    public static void start(Context context, String orderId, int orderState) {
        Intent intent = new Intent(context, MaintenanceDetailActivity.class);
        intent.putExtra(KEY_UUID, orderId);
        intent.putExtra(KEY_STATUS, orderState);
        context.startActivity(intent);
    }

    /**
     * Valid only after onCreate has set binding.
     */
    @Override
    public ImageView getWaterMarkerBgView() {
        return binding.imageView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MaintenanceDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle(getString(R.string.att_maintenance_detail));
        if (fragment == null) {
            // Only the id is passed on; the status extra is not read anywhere in this activity.
            fragment = MaintenanceDetailFragment.newInstance(getIntent().getStringExtra(KEY_UUID));
            replaceFragment(R.id.fragment_container, fragment);
        }
    }
}
