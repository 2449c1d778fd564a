/*
 * Declares the leave picker contract: the presenter loads one month's attendance and the view
 * shows the returned calendar entity.
 */
package com.briletia.adriver.module.attendance.calendar.leave;

import com.briletia.lib.data.entity.AttendaceCalendarEntity;

public interface LeaveSelectContract {

    interface View2 {
        void showAttendance(AttendaceCalendarEntity entity);
    }

    interface Presenter {
        void loadAttendance(int year, int month);
    }
}
