/*
 * Maintenance-history page: the shared container with the att_maintenance_history title around a
 * MaintenanceListFragment.
 */
package com.briletia.adriver.module.maintenance.mhistory;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.common.MaintenanceContainerActivity;

import maintenance.MaintenanceListFragment;

/**
 * 保养记录: hosts the paged list of the driver's maintenance orders.
 */
public class MaintenanceHistoryActivity extends MaintenanceContainerActivity {

    /**
     * Takes no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MaintenanceHistoryActivity.class));
    }

    @Override
    public int getTitleRes() {
        return R.string.att_maintenance_history;
    }

    @Override
    public Fragment createFragment() {
        // The list fragment comes from the maintenance package and loads its own data.
        return MaintenanceListFragment.newInstance();
    }
}
