/*
 * Shows one leave request, fetched by id, and offers an action that depends on its status.
 * afterViewCreate binds the views, builds the image list, reads the id from the arguments and asks
 * the presenter for the detail, which comes back through showLeaveDetail. Tapping the button
 * either confirms and sends a cancel, or opens the leave form for this id. The cancel result
 * returns through onCancelSuccess or onCancelFailed.
 */
package com.briletia.adriver.module.attendance.detail.leave;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LeaveDetailBinding;
import app.storage.TimeFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.detail.LeaveImageAdaper;
import com.briletia.adriver.module.attendance.image.ImageActivity;
import com.briletia.adriver.module.attendance.leave.AskForLeaveActivity;
import com.briletia.lib.data.entity.LeaveDetailEntity;

import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

public class LeaveDetailFragment extends BaseMvpFragment<LeaveDetailPresenter> implements LeaveDetailContract.View2 {

    public String leaveId;
    /**
     * Backing list for the image adapter; showLeaveDetail fills it in place, and the item click
     * handler reads it by position.
     */
    public List<String> imageUrls = new ArrayList<>();
    public LeaveImageAdaper imageAdapter;
    /**
     * Status code copied from the loaded entity; it stays 0 until showLeaveDetail runs, so a tap
     * before the detail arrives takes the leave-form branch of handleLeaveAction.
     */
    public int leaveStatus;

    /**
     * The id is stored under "uuid", the same key afterViewCreate reads; a fragment created
     * without this factory has null arguments when it reaches that read.
     */
    public static LeaveDetailFragment newInstance(String uuid) {
        LeaveDetailFragment fragment = new LeaveDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uuid",uuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public LeaveDetailBinding binding;

    public TextView typeText;

    public TextView statusText;

    public LinearLayout statusLayout;

    public TextView daysText;

    public TextView createTimeText;

    public TextView dateRangeText;

    public TextView excuseText;

    public RecyclerView imageList;

    public TextView actionButton;

    public TextView imageTitle;

    public Space remarkSpace;

    public View remarkContainer;

    public TextView remarkText;

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        binding = LeaveDetailBinding.bind(rootView);

        this.typeText = binding.leaveType;
        this.statusText = binding.leaveStatus;
        this.statusLayout = binding.leaveStatusLayout;
        this.daysText = binding.leaveDays;
        this.createTimeText = binding.submitTime;
        this.dateRangeText = binding.leaveTime;
        this.excuseText = binding.leaveReason;
        this.imageList = binding.picList;
        this.actionButton = binding.btnSubmit;
        this.imageTitle = binding.photoField;
        this.remarkSpace = binding.space;
        this.remarkContainer = binding.checkReasonBinding.getRoot();
        this.remarkText = binding.checkReasonBinding.checkReasonText;

        leaveId = getArguments().getString("uuid");

        // initView must run before the load so that imageAdapter exists when showLeaveDetail calls
        // notifyDataSetChanged.
        initView();
        presenter.loadLeaveDetail(leaveId);

        actionButton.setOnClickListener(v -> {
            if (!AppExtKt.isFastClick(v)) {
                handleLeaveAction();
            }
        });

    }
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_leave_detail;
    }

    public final void handleLeaveAction() {
        // Status 1, where the button reads call_back_leave, asks for confirmation before
        // cancelling; every other status, including the 0 before loading, opens the leave form for
        // this id.
        if (leaveStatus == 1) {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
            builder.setTitle(getString(R.string.cancel_apply));
            builder.setMessage(getString(R.string.apply_cancel_hint))
                    .setPositiveButton(getString(R.string.change_submit))
                    .setPositiveListener(text -> {
                        onCancelConfirmed(text);
                    });
            builder.setNegativeButton(getString(R.string.dlg_offline_btn_cancel));
            builder.show();
        }else {
            AskForLeaveActivity.start(getActivity(),leaveId);
        }
    }

    private void onCancelConfirmed(String text) {
        requestCancel();
    }

    /**
     * The button is disabled before the request so it cannot send a second cancel; onCancelFailed
     * re-enables it and onCancelSuccess hides it.
     */
    public final void requestCancel() {
        actionButton.setEnabled(false);
        presenter.cancelLeave(leaveId);
    }

    @Override
    public void showLeaveDetail(LeaveDetailEntity entity) {
        typeText.setText(entity.getLeaveTypeName());
        // Days get the 天 suffix, e.g. a total of 2 becomes "2天"; the creation time below keeps
        // only its yyyy-MM-dd date.
        daysText.setText(entity.getLeaveTotalDays() +  "天");
        createTimeText.setText(TimeFormatUtils.format("yyyy-MM-dd", entity.getCreateTime()));
        dateRangeText.setText(entity.getBeginDateForLeave() + "~" + entity.getEndDateForLeave());
        excuseText.setText(entity.getExcuseForLeave());

        // A null or empty picture list hides the list and its title; otherwise the URLs replace
        // the list's contents in place and the adapter is told to redraw.
        if (entity.getPicsForLeaveUrls() != null && entity.getPicsForLeaveUrls().size() > 0) {
            imageUrls.clear();
            imageUrls.addAll(entity.getPicsForLeaveUrls());
            imageAdapter.notifyDataSetChanged();
        }else {
            //隐藏图片查看
            imageList.setVisibility(View.GONE);
            imageTitle.setVisibility(View.GONE);
        }

        this.leaveStatus = entity.leaveStatus;
        statusText.setText(entity.getLeaveStatusName());
        // The remark block and its spacer are shown only when applyRemark is neither null nor
        // empty.
        if(!TextUtils.isEmpty(entity.getApplyRemark())){
            remarkContainer.setVisibility(View.VISIBLE);
            remarkSpace.setVisibility(View.VISIBLE);
            remarkText.setText(entity.getApplyRemark());
        }else {
            remarkContainer.setVisibility(View.GONE);
            remarkSpace.setVisibility(View.GONE);
        }
        // Status sets the badge colour and background. At 1 the button acts as call-back. At 2 it
        // reads cancel_leave but is shown only when getCanOffsetLeave is TRUE, with null counting
        // as false. Other values change only the badge.
        switch (leaveStatus) {
            case 1:
                applyStatusStyle(R.string.leave_status_under, R.color.blue_3a7cf0, R.drawable.shape_leave_text_bg_under_check);
                actionButton.setText(R.string.call_back_leave);
                actionButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                applyStatusStyle(R.string.leave_status_agree, R.color.color_00c927, R.drawable.shape_leave_text_bg_agree);
                actionButton.setText(R.string.cancel_leave);
                if(Boolean.TRUE.equals(entity.getCanOffsetLeave())){
                    actionButton.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                applyStatusStyle(R.string.leave_status_refuse, R.color.red_ff004f, R.drawable.shape_leave_text_bg_refuse);
                break;
            case 4:
            case 5:
            case 6:
                applyStatusStyle(R.string.leave_status_back, com.t3.pay.R.color.color_333333, R.drawable.shape_leave_text_bg_normal);
                break;
            default:
                applyStatusStyle(R.string.leave_status_back, R.color.blue_3a7cf0, R.drawable.shape_leave_text_bg_normal);
                break;
        }
    }

    @Override
    public void onCancelFailed(String errMsg) {
        // Only re-enables the button for a retry; the presenter passes the error on to
        // ErrorHandler.
        actionButton.setEnabled(true);
    }

    @Override
    public void onCancelSuccess() {
        // The badge takes the same neutral style as statuses 4 to 6 and the button is hidden
        // without reloading the detail; leaveStatus keeps its old value.
        applyStatusStyle(R.string.leave_status_back, com.t3.pay.R.color.color_333333, R.drawable.shape_leave_text_bg_normal);
        statusText.setText(R.string.leave_status_back);
        actionButton.setVisibility(View.GONE);
    }

    public final void initView() {
        // Adapter over imageUrls with item_image rows in a horizontal list; a tap opens the URL at
        // that position in ImageActivity.
        imageAdapter = new LeaveImageAdaper(R.layout.item_image, imageUrls, 1);
        imageList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        imageList.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageActivity.start(getActivity(), imageUrls.get(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets only the badge text colour and background; callers set the text itself.
     */
    public final void applyStatusStyle(int textResId, int colorResId, int drawableResId) {
        statusText.setTextColor(resolveColor(colorResId));
        statusLayout.setBackgroundResource(drawableResId);
    }

    public int resolveColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

}
