/*
 * Hosts one attendance detail screen, opened through start with a list type and a record uuid as
 * extras. On creation, and again for each new intent, it reads those extras, sets the header
 * title, and places the matching detail fragment in the container. A type that matches no case
 * leaves the title and container as they were.
 */
package com.briletia.adriver.module.attendance.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.detail.cancel.CancelLeaveDetailFragment;
import com.briletia.adriver.module.attendance.detail.compensation.CompensationFragment;
import com.briletia.adriver.module.attendance.detail.leave.LeaveDetailFragment;
import com.briletia.adriver.module.attendance.detail.supplement.SupplementDetailFragment;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.view.HeadView;

import statusbar.StatusBarUtils;

import databinding.ActivityLeaveDetailBinding;

@Deprecated
public class LeaveDetailActivity extends BaseDaggerV1Activity {

    public ActivityLeaveDetailBinding binding;

    public String uuid;

    /**
     * Values carried in EXTRA_LIST_TYPE, each selecting one detail fragment and title.
     */
    public static final int TYPE_LEAVE = 1;
    public static final int TYPE_FOR_SUPPLEMENT = 2;
    public static final int TYPE_COMPENSATION = 3;
    public static final int TYPE_LEAVE_RESUME = 4;

    public static final String EXTRA_LIST_TYPE = "list_type";
    public static final String EXTRA_UUID = "intent_uuid";

    public LeaveDetailFragment leaveFragment;
    public SupplementDetailFragment supplementFragment;
    public CompensationFragment compensationFragment;
    public CancelLeaveDetailFragment cancelFragment;

    /**
     * Handed to the base class through getWaterMarkerBgView; it stays null until onCreate binds
     * it.
     */
    public ImageView waterMarkerBgView;
    public HeadView headView;

    @Override
    public ImageView getWaterMarkerBgView() {
        return waterMarkerBgView;
    }

    /**
     * Every caller must pass one of the TYPE_ constants and the record's uuid, because
     * showDetailFragment reads only these two extras.
     */
    public static void start(Context context, int type, String uuid) {
        Intent intent = new Intent(context, LeaveDetailActivity.class);
        intent.putExtra(EXTRA_LIST_TYPE, type);
        intent.putExtra(EXTRA_UUID, uuid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLeaveDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both views are taken from the binding before showDetailFragment, which needs headView to
        // set the title.
        waterMarkerBgView = binding.ivWaterMarker;
        headView = binding.headView;
        StatusBarUtils.setStatusBarColor(
                this, ContextCompat.getColor(this, R.color.header_view_color));
        showDetailFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Rebuilds the detail from the new intent's extras, which getIntent() now returns.
        showDetailFragment();
    }

    public final void showDetailFragment() {
        // A missing extra defaults to 0, which matches no case.
        int type = getIntent().getIntExtra(EXTRA_LIST_TYPE, 0);
        // The uuid is null when the extra is absent and is passed to the fragment as it is.
        uuid = getIntent().getStringExtra(EXTRA_UUID);
        switch (type) {
            case TYPE_LEAVE:
                headView.setTitle(R.string.leave_detail);
                leaveFragment = LeaveDetailFragment.newInstance(uuid);
                // Each case keeps its fragment in a field and replaces whatever is in the
                // container, so a new intent swaps the shown detail.
                replaceFragment(R.id.fragment_container, leaveFragment);
                break;
            case TYPE_FOR_SUPPLEMENT:
                headView.setTitle(R.string.supplement_detail);
                supplementFragment = SupplementDetailFragment.newInstance(uuid);
                replaceFragment(R.id.fragment_container, supplementFragment);
                break;
            case TYPE_COMPENSATION:
                headView.setTitle(R.string.compensation_detail);
                compensationFragment = CompensationFragment.newInstance(uuid);
                replaceFragment(R.id.fragment_container, compensationFragment);
                break;
            case TYPE_LEAVE_RESUME: // 取消请假
                headView.setTitle(R.string.leave_detail);
                cancelFragment = CancelLeaveDetailFragment.newInstance(uuid);
                replaceFragment(R.id.fragment_container, cancelFragment);
                break;
        }
    }

}
