/*
 * Loads a driver's monthly attendance through UserRepository and drives the fragment's loading
 * indicator around the request. A reply counts as success only with code 200 and a non-null
 * entity. Anything else goes to onError, which passes the code and message to ErrorHandler. Every
 * view call is skipped while getView() returns null.
 */
package com.briletia.adriver.module.attendance.calendar.home;

import androidx.annotation.Nullable;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.AttendaceCalendarEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class AttendanceHomePresenter extends BasePresenter<AttendanceHomeFragment> implements AttendanceHomeContract.Presenter {

    public UserRepository userRepository;

    @Inject
    public AttendanceHomePresenter(@NotNull AttendanceHomeFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    @Override
    public void loadAttendance(int year, int month) {
        userRepository.getDriverAttendance(year, month, getLogTag(), new NetCallback<AttendaceCalendarEntity>() {
            // Unlike onComplete, this override does not call the base onStart.
            @Override
            public void onStart(String request) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String request, int code, @Nullable AttendaceCalendarEntity entity, String msg) {
                // With no view attached, a failed reply is dropped here and not passed to onError.
                if (getView() != null) {
                    if (code == 200 && entity != null) {
                        getView().showAttendance(entity);
                    } else {
                        onError(request, code, msg);
                    }
                }
            }

            @Override
            public void onComplete(String request) {
                super.onComplete(request);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String request, int code, @Nullable String msg) {
                // Only the code and message reach ErrorHandler; the request string is not used.
                ErrorHandler.handle(code, msg);
            }
        });
    }


    /**
     * Lets the fragment read the stored driver to decide whether the application entries are
     * shown.
     */
    public DriverEntity getDriverEntity() {
        return userRepository.getDriverEntity();
    }
}
