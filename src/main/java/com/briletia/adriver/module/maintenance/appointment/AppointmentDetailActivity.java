/*
 * Opens the maintenance appointment screen. The start helpers put the order uuid, an
 * accident-repair flag and a change-booking flag into the intent. onCreate reads them back,
 * retitles the toolbar for accident repairs, and passes all three to a new
 * AppointmentDetailFragment in the fragment container.
 */
package com.briletia.adriver.module.maintenance.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import databinding.ActivityMaintenanceAppointmentBinding;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import org.jetbrains.annotations.Nullable;

/**
 * 维修保养预约详情 Activity
 *
 */
@Deprecated
public class AppointmentDetailActivity extends BaseDaggerV1Activity {
    public static final String INTENT_APPOINT_CHANGE = "intent_appoint_change";
    public AppointmentDetailFragment fragment;

    /**
     * Shorthand for a new booking: the change flag is always written as false.
     */
    public static void start(Context context, String uuid, boolean appointType) {
        Intent intent = new Intent(context, AppointmentDetailActivity.class);
        intent.putExtra("intent_uuid", uuid);
        intent.putExtra("intent_appoint_type", appointType);
        intent.putExtra(INTENT_APPOINT_CHANGE, false);
        context.startActivity(intent);
    }

    public static void start(Context context, String uuid, boolean appointType, boolean isChange) {
        Intent intent = new Intent(context, AppointmentDetailActivity.class);
        intent.putExtra("intent_uuid", uuid);
        intent.putExtra("intent_appoint_type", appointType);
        intent.putExtra(INTENT_APPOINT_CHANGE, isChange);
        context.startActivity(intent);
    }

    /**
     * Has the same key text as the literal used in both start methods, so the read in onCreate
     * finds the value they wrote.
     */
    public static final String INTENT_APPOINT_TYPE = "intent_appoint_type";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMaintenanceAppointmentBinding binding = ActivityMaintenanceAppointmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String uuid = getIntent().getStringExtra("intent_uuid");
        // Missing extras default to false, so an intent without them opens a plain maintenance
        // booking rather than a repair or a change.
        boolean isAccidentFix = getIntent().getBooleanExtra(INTENT_APPOINT_TYPE, false);
        boolean isChange = getIntent().getBooleanExtra(INTENT_APPOINT_CHANGE, false);
        if (isAccidentFix) {
            binding.toolbar.setTitle(R.string.accident_fix_order);
        }
        fragment = AppointmentDetailFragment.newInstance(uuid, isAccidentFix, isChange);
        replaceFragment(R.id.fragment_container, fragment);
    }

}
