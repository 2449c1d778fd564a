/*
 * Loads the driver's attendance for a given month through UserRepository for the leave picker,
 * showing a loading indicator from start to completion. A reply with code 200 and a non-null
 * entity goes to the fragment's showAttendance. Any other reply that arrives while the view is
 * attached goes to onError and on to ErrorHandler.
 */
package com.briletia.adriver.module.attendance.calendar.leave;

import androidx.annotation.Nullable;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.AttendaceCalendarEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class LeaveSelectPresenter extends BasePresenter<LeaveSelectFragment> implements LeaveSelectContract.Presenter {

    public UserRepository userRepository;

    @Inject
    public LeaveSelectPresenter(@NotNull LeaveSelectFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }


    @Override
    public void loadAttendance(int year, int month) {
        userRepository.getDriverAttendance(year, month, getLogTag(), new NetCallback<AttendaceCalendarEntity>() {
            @Override
            public void onStart(String request) {
                // Calls the base onStart first, then shows the indicator only if a view is still
                // attached.
                super.onStart(request);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String request, int code, @Nullable AttendaceCalendarEntity entity, String msg) {
                if (getView() != null) {
                    // A code-200 reply with a null entity is handled as an error as well.
                    if (code == 200 && entity != null) {
                        getView().showAttendance(entity);
                    } else {
                        onError(request, code, msg);
                    }
                }
            }

            @Override
            public void onComplete(String request) {
                // hideLoading here pairs with showLoading in onStart, so the indicator is cleared
                // however the request ends.
                super.onComplete(request);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String request, int code, @Nullable String msg) {
                ErrorHandler.handle(code, msg);
            }
        });
    }
}
