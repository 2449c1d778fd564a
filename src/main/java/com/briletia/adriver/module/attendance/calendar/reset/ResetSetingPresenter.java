/*
 * Fetches a driver's attendance calendar for a year and month, and submits a reset request through
 * the injected UserRepository, passing results to ResetSettingFragment. Each call passes
 * getLogTag() and a NetCallback, and onStart and onComplete wrap each request with showLoading and
 * hideLoading. Callbacks that touch the view check getView() for null first, so a response that
 * arrives after the view is gone is dropped. Load failures go to ErrorHandler, while reset
 * outcomes open the view's success or error dialog.
 */
package com.briletia.adriver.module.attendance.calendar.reset;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.AttendaceCalendarEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ResetSetingPresenter extends BasePresenter<ResetSettingFragment> implements ResetSetingContract.Presenter {
    /**
     * Source of both network calls; the constructor sets it once.
     */
    public UserRepository userRepository;

    /**
     * A JSON literal for one month: a dateList of 31 entries, each with dayOfMonth, festivalDesc,
     * dutyType and a festival flag, plus dutyStartDay, dutyEndDay and monthOfYear.
     */
    public String defaultCalendarJson = "{\"dateList\":[{\"dayOfMonth\":1,\"festivalDesc\":null,\"dutyType\":1,\"festival\":false},{\"dayOfMonth\":2,\"festivalDesc\":null,\"dutyType\":1,\"festival\":false},{\"dayOfMonth\":3,\"festivalDesc\":null,\"dutyType\":6,\"festival\":false},{\"dayOfMonth\":4,\"festivalDesc\":null,\"dutyType\":6,\"festival\":false},{\"dayOfMonth\":5,\"festivalDesc\":null,\"dutyType\":6,\"festival\":false},{\"dayOfMonth\":6,\"festivalDesc\":null,\"dutyType\":6,\"festival\":false},{\"dayOfMonth\":7,\"festivalDesc\":null,\"dutyType\":6,\"festival\":false},{\"dayOfMonth\":8,\"festivalDesc\":\"妇女节\",\"dutyType\":6,\"festival\":true},{\"dayOfMonth\":9,\"festivalDesc\":null,\"dutyType\":6,\"festival\":false},{\"dayOfMonth\":10,\"festivalDesc\":null,\"dutyType\":6,\"festival\":false},{\"dayOfMonth\":11,\"festivalDesc\":null,\"dutyType\":6,\"festival\":false},{\"dayOfMonth\":12,\"festivalDesc\":\"植树节\",\"dutyType\":6,\"festival\":true},{\"dayOfMonth\":13,\"festivalDesc\":null,\"dutyType\":6,\"festival\":false},{\"dayOfMonth\":14,\"festivalDesc\":null,\"dutyType\":6,\"festival\":false},{\"dayOfMonth\":15,\"festivalDesc\":null,\"dutyType\":3,\"festival\":false},{\"dayOfMonth\":16,\"festivalDesc\":null,\"dutyType\":3,\"festival\":false},{\"dayOfMonth\":17,\"festivalDesc\":null,\"dutyType\":3,\"festival\":false},{\"dayOfMonth\":18,\"festivalDesc\":null,\"dutyType\":3,\"festival\":false},{\"dayOfMonth\":19,\"festivalDesc\":null,\"dutyType\":3,\"festival\":false},{\"dayOfMonth\":20,\"festivalDesc\":null,\"dutyType\":2,\"festival\":false},{\"dayOfMonth\":21,\"festivalDesc\":null,\"dutyType\":1,\"festival\":false},{\"dayOfMonth\":22,\"festivalDesc\":null,\"dutyType\":1,\"festival\":false},{\"dayOfMonth\":23,\"festivalDesc\":null,\"dutyType\":1,\"festival\":false},{\"dayOfMonth\":24,\"festivalDesc\":null,\"dutyType\":3,\"festival\":false},{\"dayOfMonth\":25,\"festivalDesc\":null,\"dutyType\":2,\"festival\":false},{\"dayOfMonth\":26,\"festivalDesc\":null,\"dutyType\":3,\"festival\":false},{\"dayOfMonth\":27,\"festivalDesc\":null,\"dutyType\":1,\"festival\":false},{\"dayOfMonth\":28,\"festivalDesc\":null,\"dutyType\":1,\"festival\":false},{\"dayOfMonth\":29,\"festivalDesc\":null,\"dutyType\":1,\"festival\":false},{\"dayOfMonth\":30,\"festivalDesc\":null,\"dutyType\":1,\"festival\":false},{\"dayOfMonth\":31,\"festivalDesc\":null,\"dutyType\":1,\"festival\":false}],\"dutyStartDay\":6,\"dutyEndDay\":null,\"monthOfYear\":3}";

    @Inject
    public ResetSetingPresenter(@NotNull ResetSettingFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    @Override
    public void loadCalendar(int year, int month) {
        // Requests the calendar for the given month; the fragment calls this with its tracked
        // curYear/curMonth, so the month on screen decides what loads.
        userRepository.getDriverAttendance(year, month, getLogTag(), new NetCallback<AttendaceCalendarEntity>() {
            @Override
            public void onStart(String logTag) {
                super.onStart(logTag);
                if (getView() != null) {
                    getView().showLoading();
                }

            }

            @Override
            public void onComplete(String logTag) {
                super.onComplete(logTag);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(String logTag, int code, @Nullable AttendaceCalendarEntity data, String msg) {
                if (getView() == null) {
                    return;
                }
               // Success needs both code 200 and a non-null body. For example, code 200 with null
               // data is sent through onError just like a non-200 code.
               if (code == 200 && data != null) {
                   getView().showCalendar(data);
                } else {
                    this.onError(logTag,code, msg);
                }
            }

            @Override
            public void onError(String logTag, int code,@Nullable String msg) {
                // Load failures never reach the view's dialogs; ErrorHandler.handle receives the
                // raw code and message.
                ErrorHandler.handle(code,msg);
            }
        });

    }

    @Override
    public void submitReset(String minDateStr, String maxDateStr, int workingDays, List<String> dates) {
        // Sends the range bounds, the day count and the full date list in one request. The
        // fragment disabled its submit button before calling, and showSuccess and showError turn
        // it back on.
        userRepository.applyReset(minDateStr, maxDateStr, workingDays, dates, getLogTag(), new NetCallback<String>() {
            @Override
            public void onStart(String logTag) {
                super.onStart(logTag);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String logTag) {
                super.onComplete(logTag);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(String logTag,int code, @Nullable String msg,String data) {
                if (getView() == null) {
                    return;
                }
                // Code 200 opens the success dialog and any other code opens the error dialog,
                // both with data as their content.
                if (200 == code ) {
                    getView().showSuccess(data);
                } else {
                    getView().showError(data);
                }
            }

            @Override
            public void onError(String logTag,int code,@Nullable String msg) {
                if (getView() != null) {
                    // TextUtils.isEmpty treats null as empty, so a null or "" msg is replaced with
                    // ErrorHandler.NETWORK_ERROR before the dialog shows it.
                    getView().showError(TextUtils.isEmpty(msg) ? ErrorHandler.NETWORK_ERROR : msg);
                }
            }
        });
    }

}
