/*
 * Shows a monthly attendance calendar and the entry points for leave, make-up leave, compensation
 * and reset applications. The calendar's current year and month seed the year and month fields.
 * Month changes store the new pair and ask the presenter to load it, and each onResume reloads the
 * stored pair, so returning from an application screen refreshes the month on display. The
 * presenter answers through showAttendance, which hands the date list to the calendar view.
 */
package com.briletia.adriver.module.attendance.calendar.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.calendar.reset.ResetSettingActivity;
import com.briletia.adriver.module.attendance.compensation.ApplyCompensationActivity;
import com.briletia.adriver.module.attendance.leave.AskForLeaveActivity;
import com.briletia.adriver.module.attendance.leaveList.LeaveListActivity;
import com.briletia.adriver.module.attendance.reset.list.ResetApplyListActivity;
import com.briletia.lib.data.entity.AttendaceCalendarEntity;
import com.briletia.lib.data.entity.DriverEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.databinding.AttendanceHomeBinding2;

import base.BaseMvpFragment;

public class AttendanceHomeFragment extends BaseMvpFragment<AttendanceHomePresenter> implements AttendanceHomeContract.View2, View.OnClickListener {

    public AttendanceHomeBinding2 binding;
    /**
     * The month currently shown; written by initData and loadMonth, and read by onResume.
     */
    public int year, month;

    /**
     * 根据资源id 获得颜色值
     */
    @ColorInt
    public int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * Stores the month before loading so that a later onResume reloads this month rather than the
     * initial one.
     */
    private void loadMonth(int year, int month) {
        this.year = year;
        this.month = month;
        presenter.loadAttendance(year, month);
    }

    public static AttendanceHomeFragment newInstance() {
        AttendanceHomeFragment fragment = new AttendanceHomeFragment();
        return fragment;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initData and bindClickListeners run, since both read its
        // views.
        binding = AttendanceHomeBinding2.bind(view);
        initData();
        bindClickListeners();
    }

    /**
     * 为视图绑定点击事件
     */
    public final void bindClickListeners() {
        binding.tvLeaveInitiatingApplay.setOnClickListener(this);
        binding.tvLeaveShowApplay.setOnClickListener(this);
        binding.tvMakeUpLeaveInitiatingApplay.setOnClickListener(this);
        binding.tvMakeUpLeaveShowApplay.setOnClickListener(this);
        binding.tvMakeUpTimeApplay.setOnClickListener(this);
        binding.tvMakeUpTimeShowApplay.setOnClickListener(this);
        binding.tvResetApply.setOnClickListener(this);
        binding.tvResetApplyShow.setOnClickListener(this);

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_attendance_home;
    }

    public final void initData() {

        // 请假时间初始化为本月
        year = binding.attendaceCalendarView.getCurYear();
        month = binding.attendaceCalendarView.getCurMonth();
        // initData itself loads nothing; the initial month is loaded by the call in onResume.
        binding.attendaceCalendarView.setOnMonthChangeListener((year1, month) -> loadMonth(year1, month));
        // 根据用户角色判断是否展示申请项
        DriverEntity driverEntity = presenter.getDriverEntity();
        if (driverEntity != null) {
            binding.lyApply.setVisibility((driverEntity.driverType == 10 || driverEntity.driverType == 20 || driverEntity.driverType == 50 || driverEntity.driverType == 60) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showAttendance(AttendaceCalendarEntity entity) {
        binding.attendaceCalendarView.setData(entity.dateList);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A rapid repeat tap is only tracked and opens nothing.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v == binding.tvLeaveInitiatingApplay) {
            // AskForLeaveActivity takes 1 for the leave entry and 2 for the make-up leave entry.
            AskForLeaveActivity.start(getActivity(), 1);
        }else if (v == binding.tvLeaveShowApplay) {
            LeaveListActivity.start(getActivity(), LeaveListActivity.ASK_FOR_LEAVE);
        }else if (v == binding.tvMakeUpLeaveInitiatingApplay) {
            AskForLeaveActivity.start(getActivity(), 2);
        }else if (v == binding.tvMakeUpLeaveShowApplay) {
            LeaveListActivity.start(getActivity(), LeaveListActivity.APPLY_SUPPLIMENT);
        }else if (v == binding.tvMakeUpTimeApplay) {
            ApplyCompensationActivity.start(getActivity());
        }else if (v == binding.tvMakeUpTimeShowApplay) {
            LeaveListActivity.start(getActivity(), LeaveListActivity.APPLY_COMPENSATION);
        }else if (v == binding.tvResetApply) {
            ResetSettingActivity.start(getContext());
        }else if (v == binding.tvResetApplyShow) {
            startActivity(new Intent(getActivity(), ResetApplyListActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, including the first, using the month kept in year and month.
        presenter.loadAttendance(year, month);
    }
}
