package com.briletia.adriver.module.maintenance.fhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import org.jetbrains.annotations.Nullable;

import app.databinding.MaintenanceContainerBinding;

/**
 * 维修记录: hosts the paged list of the driver's repair orders.
 */
public class FixHistoryActivity extends BaseDaggerV1Activity {
    public MaintenanceContainerBinding binding;
    public FixHistoryFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FixHistoryActivity.class));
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
        binding.headView.setTitle(getString(R.string.att_fix_history));
        if (fragment == null) {
            fragment = FixHistoryFragment.newInstance();
            replaceFragment(R.id.fragment_container, fragment);
        }
    }
}
