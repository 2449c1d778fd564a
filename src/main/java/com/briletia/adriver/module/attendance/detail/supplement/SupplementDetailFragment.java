/*
 * Shows one make-up work request fetched by id and lets the user withdraw it while it is pending.
 * afterViewCreate binds the views, sets up the horizontal image list, reads the id from the "uuid"
 * argument and asks the presenter for the detail, which arrives in showSupplementDetail. The
 * cancel button opens a confirmation dialog. Confirming disables the button and sends the request,
 * and the result comes back through onCancelSuccess or onCancelFailed.
 */
package com.briletia.adriver.module.attendance.detail.supplement;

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

import databinding.SupplementDetailBinding;
import app.storage.TimeFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.detail.LeaveImageAdaper;
import com.briletia.adriver.module.attendance.image.ImageActivity;
import com.briletia.lib.data.entity.SupplementLeaveDetailEntity;

import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

public class SupplementDetailFragment extends BaseMvpFragment<SupplementDetailPresenter> implements SupplementDetailContract.View2 {

    /**
     * Backing list for the image adapter; showSupplementDetail refills it in place, and the item
     * click handler indexes it by position.
     */
    public List<String> imageUrls = new ArrayList<>();
    public LeaveImageAdaper imageAdapter;
    /**
     * Id from the "uuid" argument, used for both the detail load and the withdrawal.
     */
    public String leaveId;

    /**
     * Stores the id under "uuid", the key afterViewCreate reads; without these arguments
     * getArguments() is null there.
     */
    public static SupplementDetailFragment newInstance(String uuid) {
        SupplementDetailFragment fragment = new SupplementDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uuid",uuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SupplementDetailBinding binding;

    public TextView typeText;

    public TextView statusText;

    public LinearLayout statusLayout;

    public TextView daysText;

    public TextView createTimeText;

    public TextView dateRangeText;

    public TextView excuseText;

    public TextView imageTitle;

    public RecyclerView imageList;

    public TextView cancelButton;

    public Space remarkSpace;

    public View remarkContainer;

    public TextView remarkText;

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        binding = SupplementDetailBinding.bind(rootView);
        this.typeText = binding.leaveType;
        this.statusText = binding.leaveStatus;
        this.statusLayout = binding.statusLayout;
        this.daysText = binding.leaveDays;
        this.createTimeText = binding.submitTime;
        this.dateRangeText = binding.leaveTime;
        this.excuseText = binding.leaveReason;
        this.imageTitle = binding.photoTitle;
        this.imageList = binding.picList;
        this.cancelButton = binding.btnCancel;
        this.remarkSpace = binding.space;
        this.remarkContainer = binding.checkReasonBinding.getRoot();
        this.remarkText = binding.checkReasonBinding.checkReasonText;

        leaveId = getArguments().getString("uuid");
        // initView must run before the load so imageAdapter exists when showSupplementDetail calls
        // notifyDataSetChanged.
        initView();
        presenter.loadSupplementDetail(leaveId);

        cancelButton.setOnClickListener(v -> {
            // Taps that isFastClick reports as too quick are ignored.
            if (!AppExtKt.isFastClick(v)) {
                showCancelDialog();
            }
        });

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_supplement_detail;
    }

    /**
     * The only action on this screen; confirming calls onCancelConfirmed, while the negative
     * button just closes the dialog.
     */
    public final void showCancelDialog() {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setTitle(getString(R.string.cancel_apply));
        builder.setMessage(getString(R.string.apply_supplement_hint_cancel_hint))
                .setPositiveButton(getString(R.string.change_submit))
                .setPositiveListener(text -> {
                    onCancelConfirmed(text);
                });
        builder.setNegativeButton(getString(R.string.dlg_offline_btn_cancel));
        builder.show();
    }

    private void onCancelConfirmed(String text) {
        requestCancel();
    }

    /**
     * Disabling blocks a second request while one is pending; failure re-enables the button and
     * success hides it.
     */
    public final void requestCancel() {
        cancelButton.setEnabled(false);
        presenter.cancelSupplement(leaveId);
    }

    @Override
    public void showSupplementDetail(SupplementLeaveDetailEntity entity) {
        typeText.setText(entity.getSupplementLeaveTypeName());
        // Total days get the 天 suffix, e.g. 3 becomes "3天"; the creation time below is cut to its
        // yyyy-MM-dd date.
        daysText.setText(entity.supplementLeaveTotalDays + "天");
        createTimeText.setText(TimeFormatUtils.format("yyyy-MM-dd", entity.createTime));
        dateRangeText.setText(entity.beginDateForSupplementLeave + "~" + entity.endDateForSupplementLeave);
        excuseText.setText(entity.excuseForSupplementLeave);
        // A null or empty picture list hides the list and its title; otherwise the URLs replace
        // the list contents in place and the adapter is told to redraw.
        if (entity.picsForSupplementLeaveUrls != null && entity.picsForSupplementLeaveUrls.size() > 0) {
            imageUrls.clear();
            imageUrls.addAll(entity.picsForSupplementLeaveUrls);
            imageAdapter.notifyDataSetChanged();
        }else {
            //隐藏图片查看
            imageList.setVisibility(View.GONE);
            imageTitle.setVisibility(View.GONE);
        }
        // The remark block and spacer appear only when applyRemark is neither null nor empty.
        if(!TextUtils.isEmpty(entity.applyRemark)){
            remarkContainer.setVisibility(View.VISIBLE);
            remarkSpace.setVisibility(View.VISIBLE);
            remarkText.setText(entity.applyRemark);
        }else {
            remarkContainer.setVisibility(View.GONE);
            remarkSpace.setVisibility(View.GONE);
        }

        statusText.setText(entity.getSupplementLeaveStatusName());
        // Status 1 shows the button labelled cancel_apply and status 2 hides it. Statuses 3 to 6
        // and any other value leave its visibility unchanged and set only the badge colour and
        // background.
        switch (entity.supplementLeaveStatus) {
            case 1:
                applyStatusStyle(R.string.leave_status_under, R.color.blue_3a7cf0, R.drawable.shape_leave_text_bg_under_check);
                cancelButton.setText(R.string.cancel_apply);
                cancelButton.setVisibility(View.VISIBLE);
                return;
            case 2:
                applyStatusStyle(R.string.leave_status_agree, R.color.color_00c927, R.drawable.shape_leave_text_bg_agree);
                cancelButton.setVisibility(View.GONE);
                return;
            case 3:
                applyStatusStyle(R.string.leave_status_refuse, R.color.red_ff004f, R.drawable.shape_leave_text_bg_refuse);
                return;
            case 4:
            case 5:
            case 6:
                applyStatusStyle(R.string.leave_status_back, com.t3.pay.R.color.color_333333, R.drawable.shape_leave_text_bg_normal);
                return;
            default:
                applyStatusStyle(R.string.leave_status_back, R.color.blue_3a7cf0, R.drawable.shape_leave_text_bg_normal);
                return;
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onCancelSuccess() {
        // Gives the badge the neutral style of statuses 4 to 6 and hides the button without
        // reloading the record.
        applyStatusStyle(R.string.leave_status_back, com.t3.pay.R.color.color_333333, R.drawable.shape_leave_text_bg_normal);
        statusText.setText(R.string.leave_status_back);
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void onCancelFailed(String errorMsg) {
        // Unlike the leave screen, the server message is shown here as a toast before the button
        // is re-enabled for a retry.
        ToastUtils.show(errorMsg);
        cancelButton.setEnabled(true);
    }

    /**
     * Changes only the badge text colour and background; callers set the text.
     */
    public final void applyStatusStyle(int textResId, int colorResId, int drawableResId) {
        statusText.setTextColor(resolveColor(colorResId));
        statusLayout.setBackgroundResource(drawableResId);
    }

    /**
     * getContext() supplies the resources, so this needs the fragment to be attached.
     */
    public int resolveColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    public final void initView() {
        // Horizontal list over imageUrls with item_image rows; a tap opens the URL at that
        // position in ImageActivity.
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

}
