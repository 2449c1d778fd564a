/*
 * Hosts AskForLeaveFragment for one of three kinds of request, chosen from the intent. Type 1 gets
 * the leave title, type 2 the supplement title, and a non-empty "uuid" extra the offset title.
 * Both the header's left button and the system back key open a confirmation dialog, and confirming
 * it finishes the activity. onActivityResult passes every result on to each fragment the manager
 * holds.
 */
package com.briletia.adriver.module.attendance.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.view.HeadView;

import dialog.DialogBuilder;

import statusbar.StatusBarUtils;

import app.databinding.AskForLeaveBinding;

@Deprecated
public class AskForLeaveActivity extends BaseDaggerV1Activity {

   /**
    * Extra key written by start(Context, int) and read in onCreate. The fragment is given the same
    * type value.
    */
   public static final String LEAVE_TYPE_KEY = "leave_type";
    public AskForLeaveFragment fragment;
    public HeadView headView;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AskForLeaveActivity.class);
        intent.putExtra(LEAVE_TYPE_KEY, type);
        context.startActivity(intent);
    }

    /**
     * Only the uuid is stored, so onCreate reads type 0 and chooses the offset title from the
     * uuid.
     */
    public static void start(Context context, String uiid) {
        Intent intent = new Intent(context, AskForLeaveActivity.class);
        intent.putExtra("uuid", uiid);
        context.startActivity(intent);
    }


    public AskForLeaveBinding binding;

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AskForLeaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.header_view_color));

        headView = binding.headView;

        // Type takes priority over uuid: 1 or 2 sets its title even when a uuid is present. With
        // neither, the header keeps whatever title the layout gives it.
        int type = getIntent().getIntExtra(LEAVE_TYPE_KEY, 0);
        if (1 == type){
            headView.setTitle(R.string.leave_apply);
        } else if (2 == type){
            headView.setTitle(R.string.apply_supplement);
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("uuid"))){
            headView.setTitle(R.string.apply_offset);
        }

        // The fragment is created with the type read above and placed into fragment_container.
        if (fragment == null) {
            fragment = AskForLeaveFragment.newInstance(type);
            replaceFragment(R.id.fragment_container, fragment);
        }
        headView.setOnLeftClickListener(this::onLeftClick);
    }

    private void onLeftClick(View v) {
        showExitDialog();
    }

    public final void showExitDialog() {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(AskForLeaveActivity.this);
        builder.setTitle(getString(R.string.sure_to_out));
        builder.setContent(getString(R.string.apply_leave_hint));
        builder.setConfirmText(getString(R.string.change_submit));
        // Confirming finishes the activity. No listener is set for cancel, so cancelling only
        // closes the dialog.
        builder.setConfirmListener(this::onDialogConfirm);
        builder.setCancelText(getString(R.string.dlg_offline_btn_cancel));
        builder.show();
    }

    private void onDialogConfirm(String dialog) {
        finish();
    }

    @Override
    public boolean onBackPressedImpl() {
        showExitDialog();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the manager receives each result, not only the one that started the
        // request.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
