package com.briletia.adriver.module.maintenance.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import org.jetbrains.annotations.Nullable;

import app.databinding.MaintenanceContainerBinding;

/**
 * 车辆维保首页: hosts MaintenanceHomeFragment, which leads to the maintenance, repair and accident
 * records.
 */
@Route(path = "/app/maintenance")
public class MaintenanceHomeActivity extends BaseDaggerV1Activity {
    public MaintenanceContainerBinding binding;
    public MaintenanceHomeFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MaintenanceHomeActivity.class));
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
        binding.headView.setTitle(getString(R.string.att_maintenance_title));
        if (fragment == null) {
            fragment = MaintenanceHomeFragment.newInstance();
            replaceFragment(R.id.fragment_container, fragment);
        }
    }
}
