/*
 * Lets the user pick leave or make-up leave days on a calendar and returns them to the hosting
 * activity. The arguments choose one of two calendar views in the layout and set its date type.
 * The presenter loads attendance for the current month and for each month the user moves to, and
 * showAttendance feeds it to the chosen calendar. Each day selection updates the confirm button's
 * label and enabled state; confirming sets the activity result and finishes it.
 */
package com.briletia.adriver.module.attendance.calendar.leave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.calendar.AttendanceCalendarActivity;
import com.briletia.adriver.widget.calendarview.CalendarView;
import com.briletia.lib.data.entity.AttendaceCalendarEntity;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.databinding.FragmentLeaveSelectTimeBinding;

import base.BaseMvpFragment;

public class LeaveSelectFragment extends BaseMvpFragment<LeaveSelectPresenter> implements LeaveSelectContract.View2 {

    /**
     * Whichever of the two layout calendars the arguments picked; initData and the listeners use
     * this reference.
     */
    public CalendarView calendarView;
    public FragmentLeaveSelectTimeBinding binding;
    public boolean isLeave = false;

    /**
     * Arguments travel in a Bundle so they survive the fragment being recreated.
     */
    public static LeaveSelectFragment newInstance(String dateTypes, boolean isLeave) {
        LeaveSelectFragment fragment = new LeaveSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AttendanceCalendarActivity.KEY_DATE_TYPE, dateTypes);
        bundle.putBoolean(AttendanceCalendarActivity.KEY_IS_LEAVE, isLeave);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        binding = FragmentLeaveSelectTimeBinding.bind(view);
        if (getArguments() != null) {
            String dataType = getArguments().getString(AttendanceCalendarActivity.KEY_DATE_TYPE);
            isLeave = getArguments().getBoolean(AttendanceCalendarActivity.KEY_IS_LEAVE, false);
            // isLeave true picks leaveCalendar and false picks calendarView; the chosen one is
            // made visible and given the date type.
            if (isLeave) {
                calendarView = binding.leaveCalendar;
            } else {
                calendarView = binding.calendarView;
            }
            calendarView.setVisibility(View.VISIBLE);
            calendarView.setDateType(dataType);
        }

        initData();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_leave_select_time;
    }

    /**
     * Runs after calendarView is assigned; the first load uses the calendar's current year and
     * month.
     */
    public final void initData() {

        presenter.loadAttendance(calendarView.getCurYear(), calendarView.getCurMonth());
        binding.btSubmit.setOnClickListener(v -> onConfirmClick(v));


        calendarView.setOnSelectDayListener(calendar -> updateConfirmButton(calendar));
        calendarView.setOnMonthChangeListener((year, month) -> onMonthChange(year, month));

    }

    /**
     * Example: with three dates selected in leave mode the button reads 请假3天 确定 (leave 3 days,
     * confirm), and make-up mode uses 补假 instead; with no dates it is disabled and reads 确定.
     */
    private void updateConfirmButton(Calendar calendar) {
        if (calendarView.getDates().size() > 0) {
            binding.btSubmit.setEnabled(true);
            if (isLeave)
                binding.btSubmit.setText("请假" + calendarView.getDates().size() + "天 确定");
            else {
                binding.btSubmit.setText("补假" + calendarView.getDates().size() + "天 确定");
            }
        } else {
            binding.btSubmit.setEnabled(false);
            binding.btSubmit.setText("确定");
        }
    }

    private void onMonthChange(int year, int month) {
        // Each month the calendar moves to triggers a fresh load, and its reply replaces the
        // calendar data through showAttendance.
        presenter.loadAttendance(year, month);
    }

    @Override
    public void showAttendance(AttendaceCalendarEntity entity) {
        calendarView.setData(entity.dateList);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // A rapid repeat tap is only tracked, and nothing is returned.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        List<String> dates = calendarView.getDates();
        // Dates are returned only when at least one is selected and the calendar reports them
        // valid. An invalid selection shows a toast, and an empty one does nothing.
        if (dates.size() > 0 && calendarView.isDatesValid()) {
            dates.clear();
            List<String> selectDates = calendarView.getDates();
            Intent intent = new Intent();
            intent.putExtra(AttendanceCalendarActivity.KEY_START_TIME, selectDates.get(0));
            intent.putExtra(AttendanceCalendarActivity.KEY_END_TIME, selectDates.get(selectDates.size() - 1));
            intent.putExtra(AttendanceCalendarActivity.KEY_ATTENDANCE_DAYS, selectDates.size());

            intent.putStringArrayListExtra(AttendanceCalendarActivity.KEY_ATTENDANCE_LIST, (ArrayList<String>) selectDates);

            // The caller receives LEAVE_RESULT_CODE as the result code together with the extras,
            // not RESULT_OK.
            getActivity().setResult(AttendanceCalendarActivity.LEAVE_RESULT_CODE, intent);
            getActivity().finish();
        } else if (dates.size() > 0 && !calendarView.isDatesValid()) {
            ToastUtils.show(R.string.leave_days_cant_choose);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
