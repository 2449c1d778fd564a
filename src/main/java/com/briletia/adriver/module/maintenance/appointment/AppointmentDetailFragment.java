/*
 * Drives the appointment form. On creation it reads the order uuid and the accident-repair and
 * change flags, asks the presenter for garages, and binds the first garage in init mode so its
 * time slots load. Tapping the garage or time rows opens selectors over the loaded lists; each
 * pick updates the shown text, the stored garage id or slot code, and whether submit is enabled.
 * Submit sends the garage id, the date part of the time text and the slot code, either as a new
 * booking or, in change mode, as a change keyed by a stored value.
 */
package com.briletia.adriver.module.maintenance.appointment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import databinding.FragmentMaintenanceAppointmentBinding;
import app.storage.SharedPrefsHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.compensation.TypeSelector;
import com.briletia.lib.data.entity.GarageEntity;
import com.briletia.lib.data.entity.MaintainShopTime;

import selector.ShopTimeSelector;

import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

/**
 * 维修保养预约页面：选择服务店与时间并提交预约
 *
 */
@Deprecated
public class AppointmentDetailFragment extends BaseMvpFragment<AppointmentDetailPresenter> implements AppointmentContract.View2 {
    public FragmentMaintenanceAppointmentBinding binding;

    public String uuid;
    public String timeLabel;
    public String timeType;

    /**
     * Filled by presenter callbacks; both lists must be non-empty before either chooser opens.
     */
    public List<GarageEntity> garages = new ArrayList<>();
    public List<MaintainShopTime> shopTimes = new ArrayList<>();
    /**
     * Id of the bound garage, 0 until showGarages binds the first one; bindGarage compares against
     * it to decide whether the chosen time is cleared.
     */
    public long garageId;
    /**
     * Set only by filterShopTimes, and getDaysOfMonth reads it, so that method needs
     * filterShopTimes to have run first.
     */
    public Calendar calendar;
    public boolean isAccidentFix;
    public boolean isChange = false;
    public String changeKey;

    @Inject
    public SharedPrefsHelper storage;

    /**
     * Takes the text before the first colon as an integer, so "09:30" gives 9; text without a
     * colon is parsed whole, and non-numeric text throws NumberFormatException.
     */
    public static int parseHour(String hour) {
        String[] split = hour.split(":");
        return Integer.parseInt(split[0]);
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        binding = FragmentMaintenanceAppointmentBinding.bind(view);
        // getArguments must be non-null here, which newInstance ensures by always setting a
        // bundle.
        Bundle arguments = getArguments();
        uuid = arguments.getString("intent_uuid");
        isAccidentFix = arguments.getBoolean("intent_appoint_type", false);
        isChange = arguments.getBoolean("intent_appoint_change", false);
        presenter.loadGarages(uuid);
        if (isAccidentFix) {
            binding.timeTitle.setText(R.string.accident_fix_time);
        }
        initListener();
    }

    /**
     * Disables the button until a result arrives; only showErrorDialog turns it back on, and both
     * success paths leave it off. The date sent is everything before the first space in timeText,
     * and the slot code is the last timeType set.
     */
    public final void submitAppointment() {
        binding.submitButton.setEnabled(false);
        String timeStr = binding.timeText.getText().toString();
        String[] split = timeStr.split(" ");
        if (isChange) {
            // In change mode the key is read from shared preferences under "maintenance_change" at
            // the moment of submitting.
            changeKey = storage.getString("maintenance_change");
            presenter.changeAppoint(changeKey, garageId + "", split[0], timeType);
        } else {
            presenter.confirmAppoint(uuid, garageId + "", split[0], timeType);
        }
    }

    /**
     * Shown after a booking change succeeds; its positive button finishes the hosting activity,
     * and touching outside the dialog is turned off.
     */
    public void showChangeSuccess(String s) {
        DialogBuilder.Builder commonDialogBuilder = new DialogBuilder.Builder(getActivity());
        commonDialogBuilder.setMessage(s);
        commonDialogBuilder.setPositiveText("我知道了");
        commonDialogBuilder.setCancelable(true);
        commonDialogBuilder.setCanceledOnTouchOutside(false);
        commonDialogBuilder.setOnPositiveClickListener((dialog -> finishActivity(dialog)));
        commonDialogBuilder.show();
    }

    private void finishActivity(String dialog) {
        getActivity().finish();
    }

    @Override
    public void showErrorDialog(String msg) {
        // Re-enables submit so the user can retry after a failed confirm or change.
        binding.submitButton.setEnabled(true);
        DialogBuilder.Builder commonDialogBuilder = new DialogBuilder.Builder(getActivity());
        commonDialogBuilder.setMessage(msg);
        commonDialogBuilder.setPositiveText(getString(R.string.dialog_know));
        commonDialogBuilder.setCancelable(true);
        commonDialogBuilder.show();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_maintenance_appointment;
    }

    /**
     * Submit is allowed only when both a garage name and a time are displayed; after the first
     * bindGarage in init mode the garage text is blank, so it stays disabled until the user picks.
     */
    public final void updateSubmitEnabled() {
        if (TextUtils.isEmpty(binding.garageText.getText().toString()) || TextUtils.isEmpty(binding.timeText.getText().toString())) {
            binding.submitButton.setEnabled(false);
        } else {
            binding.submitButton.setEnabled(true);
        }
    }

    public static AppointmentDetailFragment newInstance(String uuid, boolean isAccidentFix, boolean isChange) {
        AppointmentDetailFragment instance = new AppointmentDetailFragment();
        Bundle b = new Bundle();
        b.putString("intent_uuid", uuid);
        b.putBoolean("intent_appoint_type", isAccidentFix);
        b.putBoolean("intent_appoint_change", isChange);
        instance.setArguments(b);
        return instance;
    }

    /**
     * Converts the zero-based Calendar month to 1 through 12. February asks the calendar-view
     * Calendar whether the year is leap and gives 29, otherwise 28; months 4, 6, 9 and 11 fall to
     * the default 30.
     */
    public final int getDaysOfMonth() {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(this.calendar.get(java.util.Calendar.YEAR));
        calendar.setMonth(this.calendar.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(this.calendar.get(java.util.Calendar.DATE));
        // 返回值在28到31之间
        switch (this.calendar.get(java.util.Calendar.MONTH) + 1) {
            case 2:
                return calendar.isLeapYear() ? 29 : 28;
            case 1:
            case 3:
            case 5:
            case 10:
            case 12:
            case 7:
            case 8:
                return 31;
            default:
                return 30;
        }
    }

    public final void closeActivity() {
        getActivity().finish();
    }

    /**
     * Each of the three handlers ignores rapid repeats via isFastClick, yet reports the click to
     * Sensors Data analytics on both paths.
     */
    public final void initListener() {
        binding.garageLayout.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showGarageChooser();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.timeLayout.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showTimeChooser();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.submitButton.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            submitAppointment();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Requires both garages and time slots to be loaded; with either list empty it only shows a
     * toast.
     */
    public final void showGarageChooser() {
        if (garages.size() < 1 || shopTimes.size() < 1) {
            ToastUtils.showRes(R.string.maintenance_no_shop);
        } else {
            // The selector reports the chosen position, which onGarageSelected uses as an index
            // into garages.
            TypeSelector selector = new TypeSelector(getActivity(), garages, (Garage) -> onGarageSelected(Garage));
            selector.show();
        }
    }

    private void onGarageSelected(Object o) {
        bindGarage(garages.get((Integer) o), false);
    }

    @Override
    public void showToast(String data) {
        ToastUtils.showText(data);
    }

    /**
     * Same guard as the garage chooser; the selector title depends on whether this is an accident
     * repair or maintenance.
     */
    public final void showTimeChooser() {
        if (garages.size() < 1 || shopTimes.size() < 1) {
            ToastUtils.showRes(R.string.maintenance_no_shop);
        } else {
            if (isAccidentFix) {
                timeLabel = getString(R.string.accident_fix_time);
            } else {
                timeLabel = getString(R.string.maintenance_time);
            }
            ShopTimeSelector selector = new ShopTimeSelector(getActivity(), shopTimes, timeLabel, times -> onTimeSelected(times));
            selector.show();
        }
    }


    /**
     * With init true, used for the first garage from showGarages, the id is stored and its slots
     * fetched, but the name and address stay blank. Accident repairs load repair slots and others
     * shop slots; both replies arrive through showShopTimes.
     */
    public final void bindGarage(GarageEntity brand, boolean init) {
        if (garageId != brand.getId()) {
            //如果用户选择的服务店跟上次选择的不一样，则时间清空
            binding.timeText.setText("");
        }
        garageId = brand.getId();
        if (init) {
            binding.garageText.setText("");
            binding.addressText.setText("");
        } else {
            binding.garageText.setText(brand.getGarageName());
            binding.addressText.setText(brand.getAddress());
        }
        if (isAccidentFix) {
            presenter.loadFixTimeList(garageId + "");
        } else {
            presenter.loadShopTimeList(garageId + "");
        }
        updateSubmitEnabled();
    }

    /**
     * times[0] goes on screen and later supplies the submitted date; times[1] becomes the slot
     * code sent with the booking.
     */
    private void onTimeSelected(String[] times) {
        binding.timeText.setText(times[0]);
        timeType = times[1];
        updateSubmitEnabled();
    }

    @Override
    public void showShopTimes(List<MaintainShopTime> times) {
        // Replaces rather than appends, so slots from a previously bound garage are dropped.
        shopTimes.clear();
        shopTimes.addAll(times);
    }

    @Override
    public void showTimeLoadError() {

    }

    @Override
    public void showGarageLoadError() {

    }

    @Override
    public void showGarages(List<GarageEntity> list) {
        // Appends to garages, and binds the first entry in init mode so its slots load before the
        // user chooses.
        garages.addAll(list);
        if (list.size() > 0) {
            GarageEntity garageEntity = list.get(0);
            bindGarage(garageEntity, true);
        }
    }

    /**
     * Copies the slots into the field, then keeps only those still open today: a slot stays if its
     * end hour is later than the current hour.
     */
    public final void filterShopTimes(List<MaintainShopTime> shopTimes) {
        this.shopTimes.clear();
        this.shopTimes.addAll(shopTimes);
        List<MaintainShopTime> canQuery = new ArrayList<>();
        canQuery.addAll(shopTimes);
        if (shopTimes.size() > 0) {
            long curDate, curTimeHour;
            calendar = Calendar.getInstance();
            curDate = calendar.get(java.util.Calendar.DATE);
            curTimeHour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
            for (int i = 0; i < shopTimes.size(); i++) {
                MaintainShopTime shopTime = shopTimes.get(i);
                long startHour = parseHour(shopTime.beginTime);
                long endHour = parseHour(shopTime.endTime);
                // 当前时间点小于结束时间点，则作为可选时间
                long diffEndCur = endHour - curTimeHour;
                // At 14:30, a 09:00–12:00 slot gives 12 - 14 = -2 and is removed; one ending at
                // 14:00 gives 0 and is also removed; a 13:00–18:00 slot gives 4 and stays.
                if (diffEndCur <= 0) {
                    canQuery.remove(shopTime);
                }
            }

            if (canQuery.size() < 1) {//今日全部过期
                // When every slot has ended for today, the full list is restored so a first entry
                // still exists.
                canQuery.addAll(shopTimes);
                int maxDays = getDaysOfMonth();
            }
            curDate = calendar.get(java.util.Calendar.MONTH) + 1;
            long curYear = calendar.get(java.util.Calendar.YEAR);
            String beginTime = canQuery.get(0).beginTime;
            String endTime = canQuery.get(0).endTime;
            // The first remaining slot's code becomes the default timeType before the submit state
            // is refreshed.
            timeType = canQuery.get(0).timeType;
            updateSubmitEnabled();
        }
    }


}
