/*
 * A safety dialog with three targets: an emergency help area, a call-110 area and a close button.
 * newInstance stores the route plan id in the arguments, and initData reads it back. The help area
 * opens a confirmation dialog, and confirming asks the presenter to send a safety alarm for that
 * route plan. onReportSuccess then shows a toast and closes the dialog. The 110 area opens a
 * bottom dialog whose call action dials 110 and then closes this dialog.
 */
package com.briletia.car.driver.order.route.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.storage.IntentUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.gallenex.R;

import base.BaseMvpDialogFragment;
import gl.BottomDialogBuilder;
import dialog.DialogBuilder;

import toast.ToastUtils;

import wi.DialogSafeCenterBinding;

public class SafeCenterDialogFragment extends BaseMvpDialogFragment<SafeCenterPresenter, DialogSafeCenterBinding> {
    public View safeInnerArea;
    public View call110Area;
    public ImageView closeButton;
    public String routePlanId;


    /**
     * routePlanId may be null. It is stored and later handed to sendSafeAlarm unchanged.
     */
    public static SafeCenterDialogFragment newInstance(String routePlanId) {
        SafeCenterDialogFragment fragment = new SafeCenterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("routePlanId", routePlanId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailog_safe_center_ui;
    }

    @Override
    public DialogSafeCenterBinding createBinding(@NonNull View view) {
        return DialogSafeCenterBinding.bind(view);
    }

    @Override
    public void initView() {
        safeInnerArea = requireView().findViewById(R.id.key_safe_center_inner_area);
        call110Area = requireView().findViewById(R.id.key_safe_center_110_area);
        closeButton = requireView().findViewById(R.id.rl_close_dialog);
        initListener();
        initData();
    }

    public final void initData() {
        // getArguments relies on newInstance having attached a Bundle. routePlanId is only needed
        // when the help report is sent, so reading it after the listeners are wired is fine.
        routePlanId = getArguments().getString("routePlanId");
    }

    public final void initListener() {
        safeInnerArea.setOnClickListener(v -> onClick(v));
        call110Area.setOnClickListener(v -> onClick(v));
        closeButton.setOnClickListener(v -> onClick(v));
    }

    @SensorsDataInstrumented
    public final void onClick(View v) {
        // A rapid repeat tap is tracked but opens no dialog.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.key_safe_center_inner_area) {//紧急求助
            showUrgentDialog();
        } else if (id == R.id.key_safe_center_110_area) {//呼叫110
            show110Dialog();
        } else if (id == R.id.rl_close_dialog) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void show110Dialog() {
        // The call action is wired through setCallListener. call110 dismisses this dialog after
        // dialing.
        new BottomDialogBuilder.Builder(getActivity())
                .setCallListener(() -> call110())
                .setPositiveText("呼叫110")
                .setPositiveTextColor(android.R.color.transparent)
                .setBackgroundDrawable(R.drawable.shape_bottom_choice)
                .show();
    }

    public final void showUrgentDialog() {
        // Only the confirm button triggers reportHelp. The dialog can be cancelled, which sends
        // nothing.
        new DialogBuilder.Builder(getActivity())
                .setTitle(getString(R.string.title_urgent_plea_for_help_dialog))
                .setMessage("无紧急情况，请不要占用求助线路资源！")
                .setMessageCenter(true)
                .setMessageSize(3)
                .setMessageColor(R.color.color_A5A7AD)
                .setCancelText("取消")
                .setConfirmText("立即求助")
                .setOnPositiveClick(() -> reportHelp())
                .setCancelable(true)
                .show();
    }

    private void reportHelp() {
        getPresenter().sendSafeAlarm(routePlanId);
    }

    private void call110(){
        // Hands 110 to IntentUtils.dial and then closes the safety dialog.
        IntentUtils.dial(getActivity(), "110");
        dismiss();
    }

    /**
     * A public wrapper around dismiss, so other objects can close this dialog.
     */
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onReportSuccess() {
        // Shows the success toast first and then closes the dialog.
        ToastUtils.showShort(R.string.safe_center_have_report_success);
        dismiss();
    }
}
