/*
 * Repair-history page: the shared container with the att_fix_history title around a
 * FixHistoryFragment.
 */
package com.briletia.adriver.module.maintenance.fhistory;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.common.MaintenanceContainerActivity;

/**
 * 维修记录: hosts the paged list of the driver's repair orders.
 */
public class FixHistoryActivity extends MaintenanceContainerActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FixHistoryActivity.class));
    }

    /**
     * Title shown in the container's header.
     */
    @Override
    public int getTitleRes() {
        return R.string.att_fix_history;
    }

    @Override
    public Fragment createFragment() {
        return FixHistoryFragment.newInstance();
    }
}
