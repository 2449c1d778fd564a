package com.briletia.car.driver.home.index.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;

import app.storage.SharedPrefsHelper;
import backend.StandInDriver;
import binding.ApplyBinding;

import com.briletia.adriver.module.attendance.calendar.AttendanceCalendarActivity;
import com.briletia.lib.data.entity.MenuAppDtoEntity;
import com.briletia.lib.data.user.UserRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home's service tab: the menu the back end gives a signed-in driver is laid out, and tapping
 * its 考勤 entry opens the attendance calendar (a native entry names its screen in proxyProperty).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMenuTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void attendanceEntryOpensTheAttendanceCalendar() {
        StandInDriver.login("13800005691");
        Application app = RuntimeEnvironment.getApplication();
        ApplyFragment fragment = new ApplyFragment();
        fragment.presenter = new ApplyPresenter(fragment, new UserRepository(new SharedPrefsHelper(app)));
        fragment.binding = ApplyBinding.inflate(LayoutInflater.from(app));
        fragment.initView();

        fragment.getPresenter().loadApplyConfig();
        StandInDriver.idleUntil(() -> !fragment.menuApps.isEmpty());
        int attendance = -1;
        for (int i = 0; i < fragment.menuApps.size(); i++) {
            MenuAppDtoEntity entry = fragment.menuApps.get(i);
            if ("考勤".equals(entry.getAppName())) {
                attendance = i;
            }
        }
        assertTrue("no 考勤 entry in " + fragment.menuApps.size(), attendance > 0);

        fragment.adapter.getOnItemClickListener().onItemClick(fragment.adapter, null, attendance);
        Intent[] started = new Intent[1];
        StandInDriver.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AttendanceCalendarActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(0, started[0].getIntExtra("ATTENDANCE_TYPE", -1));
    }
}
