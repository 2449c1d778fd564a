/*
 * Deprecated screen that hosts one LeaveListFragment for a list kind chosen by an int intent
 * extra. It sets the header title to match and passes the same value on to the fragment, which
 * does all the loading.
 */
package com.briletia.adriver.module.attendance.leaveList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.databinding.AskForLeaveBinding;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import statusbar.StatusBarUtils;

@Deprecated
public class LeaveListActivity extends BaseDaggerV1Activity {
    public AskForLeaveBinding binding;
    public LeaveListFragment fragment;
    /**
     * Carries the list kind from start() to onCreate; the fragment uses the same key string for
     * its own argument.
     */
    public static final String EXTRA_LIST_TYPE = "list_type";
    /**
     * The values 1, 2 and 3 must stay in step with the literal case labels in onCreate and in
     * LeaveListFragment, which do not reference these fields.
     */
    public static int ASK_FOR_LEAVE = 1;
    public static int APPLY_SUPPLIMENT = 2;
    public static int APPLY_COMPENSATION = 3;

    /**
     * Callers pass one of ASK_FOR_LEAVE, APPLY_SUPPLIMENT or APPLY_COMPENSATION as listType.
     */
    public static void start(Context context, int listType) {
        Intent intent = new Intent(context, LeaveListActivity.class);
        intent.putExtra(EXTRA_LIST_TYPE, listType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AskForLeaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.header_view_color));
        // A missing extra reads as 0, which matches no case, so the title stays as the layout sets
        // it and the fragment gets type 0.
        switch (getIntent().getIntExtra(EXTRA_LIST_TYPE, 0)) {
            case 1:
                binding.headView.setTitle(R.string.leave_list);
                break;
            case 2:
                binding.headView.setTitle(R.string.supplement_list);
                break;
            case 3:
                binding.headView.setTitle(R.string.compensation_list);
                break;
        }
        // The field starts null in every new activity instance, so this check passes on each
        // onCreate.
        if (fragment == null) {
            replaceFragment(R.id.fragment_container, fragment = LeaveListFragment.newInstance(getIntent().getIntExtra(EXTRA_LIST_TYPE, 0)));
        }
    }
}
