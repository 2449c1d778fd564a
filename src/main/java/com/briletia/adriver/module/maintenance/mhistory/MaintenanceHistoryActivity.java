package com.briletia.adriver.module.maintenance.mhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import org.jetbrains.annotations.Nullable;

import app.databinding.MaintenanceContainerBinding;
import maintenance.MaintenanceListFragment;

/**
 * 保养记录: hosts the paged list of the driver's maintenance orders.
 */
public class MaintenanceHistoryActivity extends BaseDaggerV1Activity {
    public MaintenanceContainerBinding binding;
    public MaintenanceListFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MaintenanceHistoryActivity.class));
    }

    @Override
    public ImageView getWaterMarkerBgView() {
        return binding.waterMarkBgView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MaintenanceContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle(getString(R.string.att_maintenance_history));
        if (fragment == null) {
            fragment = MaintenanceListFragment.newInstance();
            replaceFragment(R.id.fragment_container, fragment);
        }
    }
}
