/*
 * Declares the attendance home contract: the presenter loads one month's attendance and the view
 * renders the returned calendar entity.
 */
package com.briletia.adriver.module.attendance.calendar.home;

import com.briletia.lib.data.entity.AttendaceCalendarEntity;

public interface AttendanceHomeContract {

    public interface View2 {
        public void showAttendance(AttendaceCalendarEntity entity);
    }

    public interface Presenter {
        public void loadAttendance(int year, int month);
    }
}
