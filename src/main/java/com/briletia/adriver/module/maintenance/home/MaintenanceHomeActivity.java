/*
 * Maintenance home: the shared container with the att_maintenance_title header around a
 * MaintenanceHomeFragment.
 */
package com.briletia.adriver.module.maintenance.home;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.common.MaintenanceContainerActivity;

/**
 * 车辆维保首页: hosts MaintenanceHomeFragment, which leads to the maintenance, repair and accident
 * records.
 */
@Route(path = "/app/maintenance")
public class MaintenanceHomeActivity extends MaintenanceContainerActivity {

    /**
     * Takes no extras; the fragment loads everything itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MaintenanceHomeActivity.class));
    }

    @Override
    public int getTitleRes() {
        return R.string.att_maintenance_title;
    }

    /**
     * A new fragment for each activity instance.
     */
    @Override
    public Fragment createFragment() {
        return MaintenanceHomeFragment.newInstance();
    }
}
