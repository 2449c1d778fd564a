/*
 * Hosts the compensation application form, an ApplyCompensationFragment under a HeadView titled
 * apply_compensation, and guards leaving it with a confirmation dialog. The header's left button
 * and the back handler both open the same dialog, and only its confirm listener finishes the
 * activity. Activity results are forwarded to every fragment attached to the support fragment
 * manager, so results for the form's requests reach the fragment.
 */
package com.briletia.adriver.module.attendance.compensation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.view.HeadView;

import dialog.DialogBuilder;

import app.databinding.AskForLeaveBinding;

import statusbar.StatusBarUtils;

@Deprecated
public class ApplyCompensationActivity extends BaseDaggerV1Activity {
    public HeadView headView;
    public ApplyCompensationFragment applyFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyCompensationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.header_view_color));
        binding = AskForLeaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        headView = binding.headView;
        // Creates and attaches the fragment only while the field is null, so the activity keeps a
        // single instance in applyFragment.
        if (applyFragment == null) {
            applyFragment = ApplyCompensationFragment.newInstance();
            replaceFragment(R.id.fragment_container, applyFragment);
        }
        headView.setTitle(R.string.apply_compensation);
        headView.setOnLeftClickListener(this::onBackClick);
    }

    private void onExitConfirmed(String data) {
        finish();
    }

    private void onBackClick(View view) {
        showExitDialog();
    }

    @Override
    public boolean onBackPressedImpl() {
        showExitDialog();
        // Returns true once the exit dialog is shown, marking the back press as handled rather
        // than letting it close the screen directly.
        return true;
    }


    public final void showExitDialog() {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        builder.setTitle(getString(R.string.sure_to_out));
        builder.setContent(getString(R.string.apply_leave_hint));
        builder.setConfirmText(getString(R.string.change_submit));
        // Only the confirm action is wired to finish(); no cancel listener is set, so cancelling
        // leaves the form open.
        builder.setOnConfirmListener(this::onExitConfirmed);
        builder.setCancelText(getString(R.string.dlg_offline_btn_cancel));
        builder.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when getFragments() is null or empty; otherwise each fragment gets the
        // same request code, result code and intent.
        if (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() <= 0) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * View binding for the ask-for-leave layout; onCreate inflates it before reading headView from
     * it.
     */
    public AskForLeaveBinding binding;
}
