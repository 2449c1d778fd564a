/*
 * Shows a month calendar, lets the user pick days, and submits them as an attendance reset through
 * ResetSetingPresenter. The tracked year and month start from the calendar widget's current month
 * and follow month changes. Every reload, whether after a dialog or a month change, uses them.
 * Submitting disables the button until the presenter calls showSuccess or showError.
 */
package com.briletia.adriver.module.attendance.calendar.reset;

import android.os.Bundle;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.AttendaceCalendarEntity;

import dialog.DialogBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.databinding.ResetSettingBinding;

import base.BaseMvpFragment;

public class ResetSettingFragment extends BaseMvpFragment<ResetSetingPresenter> implements ResetSetingContract.View2 {

    public ResetSettingBinding binding;
    /**
     * Year and month now on screen; the reloads after the success and error dialogs read these, so
     * they must track onMonthChanged.
     */
    public int curYear;
    public int curMonth;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_reset_setting;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        binding = ResetSettingBinding.bind(view);
        initData();

    }

    /**
     * Reads binding throughout, so it must run after afterViewCreate has bound the view.
     */
    public final void initData() {
        curYear = binding.calendarView.getCurYear();
        curMonth = binding.calendarView.getCurMonth();

        presenter.loadCalendar(curYear, curMonth);

        binding.btSubmit.setOnClickListener(view -> {
            if (AppExtKt.isFastClick(view)){
                return;
            }
            binding.calendarView.collectSelectedDates();
            List<String> selectedDates = binding.calendarView.getDates();

            // Disabled before the request so a second tap can't send a duplicate; showSuccess and
            // showError enable it again.
            binding.btSubmit.setEnabled(false);
            // The first and last dates in getDates order become the range bounds, and the list
            // size becomes the working-day count. For example, selected dates A, B, C give min A,
            // max C, workingDays 3.
            presenter.submitReset(
                    selectedDates.get(0),
                    selectedDates.get(selectedDates.size() - 1),
                    selectedDates.size(),
                    selectedDates
            );
        });

        binding.calendarView.setOnSelectDayListener(this::onDaySelected);
        binding.calendarView.setOnMonthChangeListener(this::onMonthChanged);
    }

    @Override
    public void showSuccess(String msg) {
        binding.btSubmit.setEnabled(true);
        String content = msg;
        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setContent(content);
        builder.setConfirmText(getString(R.string.dialog_know));
        // Confirming the dialog reloads curYear/curMonth so the calendar shows the state after the
        // reset.
        builder.setOnConfirmListener(this::reloadAfterMessageDialog);
        builder.show();
    }

    @Override
    public void showError(String msg) {
        binding.btSubmit.setEnabled(true);
        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setContent(msg);
        builder.setConfirmText(getString(R.string.dialog_know));
        builder.setOnConfirmListener(this::reloadAfterErrorDialog);
        builder.show();
        binding.btSubmit.setEnabled(true);
    }

    @Override
    public void showCalendar(AttendaceCalendarEntity data) {
        binding.calendarView.setData(data.dateList);
    }

    private void reloadAfterMessageDialog(String s) {
        presenter.loadCalendar(curYear, curMonth);
    }

    private void reloadAfterErrorDialog(String s) {
        presenter.loadCalendar(curYear, curMonth);
    }

    /**
     * Updates the tracked month before loading, so later dialog reloads fetch this month and not
     * the one first shown.
     */
    private void onMonthChanged(int year, int month) {
        curYear = year;
        curMonth = month;
        presenter.loadCalendar(year, month);
    }

    private void onDaySelected(Calendar calendar) {
        // Enables submit only while at least one day is selected; the submit handler's get(0) and
        // get(size - 1) lookups rely on this.
        binding.btSubmit.setEnabled(binding.calendarView.getDates().size() > 0);
    }

    public static ResetSettingFragment newInstance(){
        return new ResetSettingFragment();
    }
}
