/*
 * Shows one rest application and lets the driver withdraw it. The screen is first painted from the
 * entity in the fragment arguments, then the presenter fetches the latest copy by uuid and
 * showDetail repaints it through initData. The action button depends on detail.status: status 1
 * opens a revoke dialog, status 2 a cancel dialog, and both confirmations call cancelResetApply.
 * On success a dialog appears whose confirm button closes the activity and posts an
 * UpdateListEvent so the list screen refreshes.
 */
package com.briletia.adriver.module.attendance.reset.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.RestDetailEntity;
import com.briletia.lib.event.UpdateListEvent;

import app.databinding.ResetDetailBinding;

import dialog.DialogBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;

import base.BaseMvpFragment;

/**
 * 休息申请详情
 */
public class ResetDetailFragment extends BaseMvpFragment<ResetDetailPresenter>
        implements ResetDetailContract.View2 {
    /**
     * Bound in afterViewCreate; initData writes through it, so binding must happen before any
     * repaint.
     */
    public ResetDetailBinding binding;
    /**
     * The current application, replaced by showDetail; initData, onActionClick and both confirm
     * handlers read its status and uuid from here.
     */
    public RestDetailEntity detail;

    /**
     * Stores the entity under "common_key_data", the same key afterViewCreate reads back; a null
     * item makes the fragment close its activity.
     */
    public static ResetDetailFragment newInstance(RestDetailEntity item) {
        ResetDetailFragment fragment = new ResetDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("common_key_data", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        binding = ResetDetailBinding.bind(view);
        detail = getArguments().getParcelable("common_key_data");
        // Without an entity there is nothing to show or cancel, so the host activity closes and
        // the rest of the setup, including the network load, is skipped.
        if (detail == null) {
            getActivity().finish();
            return;
        }
        binding.btSubmit.setOnClickListener(
                v -> onActionClick(v));

        // 拉取最新的申请详情
        presenter.loadResetDetail(detail.uuid);

        // Paints the argument copy so the screen shows it until showDetail repaints it with the
        // server copy.
        initData();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_reset_detail;
    }

    /**
     * Repaints every status-dependent view from detail, so it can run again after detail changes;
     * each handled branch sets button and tip visibility itself because the views keep what an
     * earlier call left.
     */
    public final void initData() {
        binding.commitTime.setText(detail.createTime);
        binding.resetTime.setText(detail.restTime);
        // The remark row and its spacer appear together only when applyRemark is non-empty; a null
        // or empty remark hides both.
        if (!TextUtils.isEmpty(detail.applyRemark)) {
            binding.llCheckReason.setVisibility(View.VISIBLE);
            binding.space.setVisibility(View.VISIBLE);
            binding.tvCheckReason.setText(detail.applyRemark);
        } else {
            binding.llCheckReason.setVisibility(View.GONE);
            binding.space.setVisibility(View.GONE);
        }
        // Status 3 and 5 share the rejected look, 4 and 9 the revoked look; any other value falls
        // to default and leaves every view as the layout or the previous call set it.
        switch (detail.status) {
            case 1:
                binding.tvApplyStatus.setText("待审批");
                binding.tvApplyStatus.setTextColor(
                        getContext().getResources().getColor(R.color.color_3a7cf0));
                binding.lyStatus.setBackgroundResource(R.drawable.shape_reset_detail_pending_bg);
                // The button is shown only for status 1 and 2, the same two cases onActionClick
                // acts on.
                binding.btSubmit.setText("撤销休息申请");
                binding.btSubmit.setVisibility(View.VISIBLE);
                binding.tvResetTips.setVisibility(View.GONE);
                break;

            case 2:
                binding.tvApplyStatus.setText("已通过");
                binding.tvResetTips.setVisibility(View.VISIBLE);
                binding.tvApplyStatus.setTextColor(
                        getContext().getResources().getColor(R.color.color_00c927));
                binding.lyStatus.setBackgroundResource(R.drawable.shape_reset_detail_pass_bg);
                binding.btSubmit.setText("取消休息");
                binding.btSubmit.setVisibility(View.VISIBLE);
                break;

            case 3:
            case 5:
                binding.tvApplyStatus.setText("审批未通过");
                binding.tvApplyStatus.setTextColor(getContext().getResources().getColor(
                        R.color.color_ff004f));
                binding.lyStatus.setBackgroundResource(
                        R.drawable.shape_reset_detail_unpass_bg);
                binding.btSubmit.setVisibility(View.GONE);
                binding.tvResetTips.setVisibility(View.GONE);
                break;

            case 4:
            case 9:
                binding.tvApplyStatus.setText("已撤销");
                binding.tvApplyStatus.setTextColor(
                        getContext().getResources().getColor(com.t3.pay.R.color.color_666666));
                // The revoked case uses a plain white background color instead of a shape
                // drawable.
                binding.lyStatus.setBackgroundColor(
                        getContext().getResources().getColor(com.t3.pay.R.color.white));
                binding.btSubmit.setVisibility(View.GONE);
                binding.tvResetTips.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void showSubmitSuccess() {
        // Called by the presenter once cancellation succeeds; the dialog has only a confirm
        // button, and it leads to finishAfterSubmit.
        new DialogBuilder.Builder(getActivity())
                .setTitle("提交成功")
                .setConfirmText(getString(R.string.dialog_know))
                .setConfirmListener(value -> finishAfterSubmit(value))
                .show();
    }

    @Override
    public void showDetail(RestDetailEntity info) {
        // Replacing the field also changes what onActionClick and the confirm handlers use, so a
        // status changed on the server alters which dialog the button opens.
        detail = info;
        initData();
    }

    @SensorsDataInstrumented
    private void onActionClick(View v) {
        // When AppExtKt.isFastClick reports true, the click is still tracked but no dialog opens.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (detail.status) {
            case 1:
                showRevokeDialog();
                break;

            case 2:
                showCancelLeaveDialog();
                break;

            default:
                break;
        }
        // Tracking runs on both exits, so each click is recorded once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Status 1 path; confirming calls cancelResetApply with the current uuid.
     */
    public final void showRevokeDialog() {
        new DialogBuilder.Builder(getActivity())
                .setTitle("撤销休息申请")
                .setContent("取消后，休息申请将撤销")
                .setConfirmText(getString(R.string.sure))
                .setConfirmListener(value -> onRevokeConfirmed(value))
                .setCancelText(getString(R.string.cancel))
                .show();
    }

    /**
     * Status 2 path; it shows the same content text and ends in the same presenter call as the
     * revoke dialog, only the title differs.
     */
    public final void showCancelLeaveDialog() {
        new DialogBuilder.Builder(getActivity())
                .setTitle("取消休息")
                .setContent("取消后，休息申请将撤销")
                .setConfirmText(getString(R.string.sure))
                .setConfirmListener(value -> onCancelConfirmed(value))
                .setCancelText(getString(R.string.cancel))
                .show();
    }

    private void onRevokeConfirmed(String buttonText) {
        getPresenter().cancelResetApply(detail.uuid);
    }

    private void onCancelConfirmed(String buttonText) {
        getPresenter().cancelResetApply(detail.uuid);
    }

    /**
     * The event is posted after finish; ResetApplyListFragment subscribes to UpdateListEvent and
     * refreshes its list.
     */
    private void finishAfterSubmit(String buttonText) {
        getActivity().finish();

        // 通知列表更新数据
        EventBus.getDefault().post(new UpdateListEvent(0));
    }
}
