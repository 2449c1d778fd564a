/*
 * Declares the paired view and presenter for the attendance reset screen. The presenter loads one
 * month and submits a reset, and the view shows the calendar, a success message or an error.
 */
package com.briletia.adriver.module.attendance.calendar.reset;

import com.briletia.lib.data.entity.AttendaceCalendarEntity;

import java.util.List;

public interface ResetSetingContract {

    interface View2 {

        void showSuccess(String msg);

        void showError(String msg);

        void showCalendar(AttendaceCalendarEntity data);
    }

    interface Presenter {

        void loadCalendar(int year,int month);

        void submitReset(String minDateStr, String maxDateStr, int workingDays, List<String> dates);
    }
}
